/*
 * Shared constants: request codes for the bottom menu, display strings, page sizes and upload
 * limits, server endpoint paths and a few key names. Nothing here computes. Callers join the paths
 * to a base address and append tokens, ids or query values, so the trailing characters of each
 * path matter.
 */
package com.zalbenor.truck;

public class Cst {
	//底部菜单
	public final static int HOT_POST_ACTIVITY=0x1aa1;//1,热点
	/**
	 * Written in upper-case hex but equal to 6818, one above the value before it. The three menu
	 * codes run 6817, 6818 and 6819 and stay distinct from 104 below.
	 */
	public final static int MY_POST_ACTIVITY=0x1AA2;//2，关注
	public final static int MY_JION_ACTIVITY=0x1aa3;//3，互动
	public final static int MSG_BAG=104;//6,信息(邮包)
   //发布的TYPE
	public static final int NVITATION_DEL=2;

	public static final String DEMOTION_TITLE="匿名爆料";
	public static final String DEMOTION_TITLE1="是否废除扣分降级制度";
	public static final String JINWU_TITLE = "版主陈明-货车司机维权人";
	public static final String LAWYER_TITLE = "版主-物流律师周华";
	public static final String LOGIST_TITLE = "专线/运输/仓储/综合/其它";
	public static final String SAO_TITLE = "扫一扫便捷物流联盟";
	public static final String SUGGEST_TITLE = "帮助众卡成长";
	
	public static final String FileNameMian="mianData";
	public static final String IMG_UPDATA_FAIL="上传失败~请检查网络是否畅通";
	public static final String NO_NEXT_PAGER="已加载完毕";
	public static final String LONGIN_TICK="登录后可见";
	/**
	 * General picture limit, four times the two allowed for the licence images on the next line.
	 */
	public static final int PIC_NUMBER = 8;
	public static final int PIC_NUMBER_CARD=2;//驾驶证和行驶证的允许上传的图片最大个数
	/**
	 * Page size of ten rows. The query in MIAN_DATA also asks for ten, but as a literal, so
	 * changing this value leaves that request unchanged.
	 */
	public static final int PAGER_MUNBER=10;
	public static final int PAGER_MUNBER1=20;
	public static final String NiMing_Name="【匿名】";
	public static final String CSS_STYLE="<style>.p1{color:#999999;}</style>";
	/**
	 * Repeats the style block of CSS_STYLE literally instead of reusing it, so an edit to one does
	 * not show in the other. The text ends after the closing head tag, so whatever is appended
	 * supplies the body and the closing html tag.
	 */
	public static final String HREAD="<!DOCTYPE html> <html> <head> <meta charset=\"utf-8\"/><style>.p1{color:#999999;}</style></head>";
	/**
	 * 时间控件
	 */
	public static final String INSU_DATE="--选择截止日期--";
	public static final String TAX_DATE="--选择有效日期--";
	public static final String FIRST_DATE="--选择日期--";
	public static final String UNKNOW_IMG="/v3/style/images/pic/img_photo_mr.jpg";
	public static final String I_KONW="知道了";
	

	
	/**
	 * 登录类型
	 */
	//用户登录	
	public final static String LOGIN_URI = "api/client/member/wx_au_login_new";
	/**
	 * Login paths carry no leading slash, unlike the message-code and anonymous-name paths below.
	 */
	public static final String LOGIN_URI_AUTO = "api/client/member/login_by_token";
	
	
	/**
	 * 获取短信验证码
	 */
	public static final String MESS_CODE="/api/client/smsAPI/getSmsCode";
	/**
	 * 获取匿名
	 */
	public static final String ANONYMOUS_NAME="/api/client/member/anonymous?token=";
	/**
	 * 编辑帖子
	 */
	public static final String PUBLISH_TOPIC = "api/client/community/topic/save?token="; // 发布
    /**
     * Ends in a slash, ready for an identifier to be appended as the last path segment, as do the
     * praise and un-praise paths below.
     */
    public static  final String SHARE_BEAN="api/client/community/info/shareInfo/";//分享赠送
    public static final String  VOLUN_CONTACTS="api/client/car_friend/contact";//志愿者联系人
	/**
	 * 热点
	 */
    public static final String  MIAN_DATA="api/client/community/queryHot?page=1&rows=10";//底部菜单第一次进入时候查询数据
	/**
	 * 互动
	 */
	public static final String COM_INFO="api/client/community/loadTopicList";//查询所有的贴子的首页
	/**
	 * One of the few paths that start with a slash; joined to a base that already ends in one, it
	 * gives a double slash.
	 */
	public static final String COM_INFO1="/api/client/community/loadTopicListTmp";//我发布的帖子
    public static final String PRASIE_DETAILY="api/client/community/praise/";//赞所有帖子
    public static final String TREAD_DETAILY="api/client/community/un_praise/";//踩所有帖子
    public static final String DELETE_COMMUNITY_DETAILY="api/client/community/delete";//删除所有帖子
    public static final String REPORT_DATA="api/client/community/accusation";//举报
    public static final String NVITATION_DETAILY="api/client/community/detail";//查看单个帖子的详情
    public static final String REPLYS_DETAILY="api/client/community/reply/save";//回复帖子
    public static final String REPLYS_DEL_DETAILY="api/client/community/reply/delete";//删除回复  
    public static final String HOTTEST_PEOPLE="api/client/community/geek";//热点人物
    public static final String UP_TOPIC_URL="api/client/community/upload";//图片上传路径
    public static final String REPLYS_LIST_DETAILY="api/client/community/reply/list";//所有的回复
    public static final String REPLYS_PRISE_DETAILY="api/client/community/reply/praise/";//帖子的回复里面的赞
    /**
     * A key name, not an endpoint, as are COMMITY_DETAILY_ID and MEMBER_ID.
     */
    public static final String KEY_DETAILY_ID="keyID";
    public static final String COMMITY_DETAILY_ID="sendId";
    /**
     * Ends with an open token parameter, so the token is appended right after the equals sign.
     */
    public static final String JOIN_CARS_STATUS="api/client/car_friend/view?token=";
    public static final String JOIN_CARS_FRIEND="api/client/car_friend/motorist?token=";//车友会加入
    public static final String BE_VOLUNTEER="api/client/car_friend/volunteer?token=";//申请认证志愿者
    public final static String FRIST_CODE_DATA="api/client/community/index";//用来获取第一个页面的GUID
    public final static String MEMBER_ID="memberId";
    public final static String JOIN_WORD_HELP="api/client/support/urls";
    		/**
	 * 我的互动
	 */
    public static final String MY_JION_TOPICS="api/client/community/member/";//我发过的帖子
    /**
     * The same path as MIAN_DATA without its fixed page and row values, so paging can be chosen
     * per call.
     */
    public static final String HOT_DATA="api/client/community/queryHot";
   
    public static final String MY_JION_TOPIC="api/client/community/topic/member_join_reply";//我参与的话题
    /**
	 * 我的收藏列表
	 */
	public static final String CARS="car_list";//车辆
	/**
	 * A bare list name rather than a path, like CARS; LOGISTICS_INFO below is a full endpoint path
	 * instead.
	 */
	public static final String EMPLOY="jobs_list";//招工
	public static final String GOODS="goods_list";//货源
	public static final String JOBS="job_search_list";//找工作
	public static final String LOGISTICS_INFO="api/client/line/list";//物流
	public static final String USE_CARS="used_car_list";//二手车
	public static final String GET_BENA_NUMBER="gbmm";//获取消息的总数量
	public static final String GET_BENA_MESSAGE="gbms";//获取消息的内容
	 public static final String USER_BEANS_ALL="api/client/message/check";
   /**
    * 咔豆信息
    */
    public static final String INFO_BEANS_MESSAGE="api/client/kadou/list";
    /**
     * 车商信息
     */
    public static final String INFO_LEVEN_MESSAGE="api/client/kadou/find_by_member";
    /**
	 * 信息
	 */
	public static final String USER_MESS="api/client/message/list";
    public static final String USER_MESSAGE_ALL="api/client/message/update";
	/**
	 * 删除和完成发布
	 */
	public static final String  MY_CAR_LIST="api/client/cars/member_car_list";//我发布的车信息
	/**
	 * Member listing paths. The delete and finish groups below follow the same order of kinds:
	 * car, goods, job, job search, used car.
	 */
	public static final String  MY_GOODS_LIST="api/client/goods/member_goods_list";//我发布的
	public static final String  MY_EMPLOYS_LIST="api/client/job/member_job_list";//我发布的
	public static final String  MY_JOBS_LIST="api/client/job_search/member_job_search_list";//我发布的求职信息
	public static final String  MY_USED_CAR_LIST="api/client/used_car/member_used_car_list";//我发布的车
	public static final String  MY_LOGISTICS_STATISTICS="api/client/line/list_by_member";//我发布的物流
	
	public static final String  DEL_CAR="api/client/cars/delete_member_car";
	public static final String  DEL_GOODS="api/client/goods/delete";
	public static final String  DEL_JOBS="api/client/job/delete_member_jobs";
	public static final String  DEL_SE_JOB="api/client/job_search/delete_job_search";
	public static final String  DEL_USED_CAR="api/client/used_car/delete_member_used_car";
	public static final String  MY_LOGISTICS_DEL="api/client/line/delete";//删除历史发布的物流
	
	public static final String  COMPLETE_CAR="api/client/cars/finish";
	public static final String  COMPLETE_GOODS="api/client/goods/finish";
	public static final String  COMPLETE_JOB="api/client/job/finish";
	public static final String  COMPLETE_SE_JOB="api/client/job_search/finish";
	public static final String  COMPLETE_USED_CAR="api/client/used_car/finish";
	
	
	/**
	 * Sits under api/code_table rather than the api/client prefix that nearly every other path
	 * uses.
	 */
	public static final String  LOGISTICS_TYPE="api/code_table/queryBasedata";
	/**
	 * Ends with an open key parameter; LOOK_VIEW below ends with an open type parameter in the
	 * same way.
	 */
	public static final String  LOOK_GOODS="api/client/support/update_view_cnt?key=";
	public static final String  LOOK_LOGISTI="api/client/support/update_line_view_cnt";
	public static final String  LOOK_VIEW="api/client/community/update_view_cnt?type=";
	public static final String  MY_INFO_STATISTICS="api/client/member/my_info_cnt";//我主页的统计
	
	/**
	 * The only absolute address here, with its own scheme, host and port, so it must not get the
	 * base address used for the relative paths.
	 */
	public static final String  HELP_JSP="http://help.example:903/webview/club_faq.jsp";
	public static final String  SHARE_BACK="api/client/community/topic/share";
	
	public static final String INVITATION_BACK_KEY="invitation_key";
}
