package com.zenvetia.meiyu.base;

/**
 * 学生端页面中的片段的基类。
 */
public abstract class StudentBaseFragment extends BaseFragment {
}
