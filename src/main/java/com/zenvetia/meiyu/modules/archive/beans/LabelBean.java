package com.zenvetia.meiyu.modules.archive.beans;

/**
 * A selectable filter label (record kind, subject, textbook, grade ...) with its selection state.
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

    /** A tag under a label. */
    public static class ChildLabelBean {
        public String tag_name;
        public boolean isSelected;
    }
}
