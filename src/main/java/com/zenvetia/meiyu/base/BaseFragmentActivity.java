package com.zenvetia.meiyu.base;

/**
 * 以片段为主体的页面的基类。
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
