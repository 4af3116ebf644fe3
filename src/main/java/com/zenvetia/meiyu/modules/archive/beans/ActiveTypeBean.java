package com.zenvetia.meiyu.modules.archive.beans;

import java.util.List;

/**
 * 筛选选择器里的活动类别（assets/active.json）及其状态。
 */
public class ActiveTypeBean {
    public String name;
    public List<String> state;

    public List<String> getState() {
        return state;
    }

    /** 选择器显示类别名称 */
    @Override
    public String toString() {
        return name;
    }
}
