package com.zenvetia.meiyu.modules.archive.beans;

/**
 * 可选的筛选标签（记录类型、学科、教材、年级……）及其选中状态。
 */
public class LabelBean {
    public String id;
    public String name;
    public boolean isSelected;

    public LabelBean(String name, String id, boolean isSelected) {
        this.name = name;
        this.id = id;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /** 标签下的一项 */
    public static class ChildLabelBean {
        public String tag_name;
        public boolean isSelected;
    }
}
