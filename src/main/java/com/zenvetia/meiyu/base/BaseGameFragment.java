package com.zenvetia.meiyu.base;

/**
 * 游戏页面中的片段的基类。
 */
public abstract class BaseGameFragment extends BaseFragment {
}
