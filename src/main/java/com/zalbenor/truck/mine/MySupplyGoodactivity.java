package com.zalbenor.truck.mine;

import com.ab.activity.AbActivity;

/**
 * 我的好货 (只作为 MyinfoActivity 末行的去处, 现有 7 行时不会打开)
 */
public class MySupplyGoodactivity extends AbActivity {
}
