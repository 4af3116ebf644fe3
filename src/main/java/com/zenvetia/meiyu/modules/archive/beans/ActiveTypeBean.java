package com.zenvetia.meiyu.modules.archive.beans;

import java.util.List;

/**
 * An activity category of the filter picker (assets/active.json) with its states.
 */
public class ActiveTypeBean {
    public String name;
    public List<String> state;

    public List<String> getState() {
        return state;
    }

    /** The picker shows the category name. */
    @Override
    public String toString() {
        return name;
    }
}
