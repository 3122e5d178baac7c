package com.zalbenor.truck.minebiz;

import com.zalbenor.truck.register.PersionInfo;

/**
 * 基本资料的请求体 (api/client/member/update_base): memberName, memberSysNickName, token.
 */
public class MyInfo extends PersionInfo {
}
