/*
 * Holds one off-campus practice record as strings plus a list of image URLs; it exposes only
 * getters and no setters or constructor, so its fields are set from outside its own code.
 */
package com.zenvetia.meiyu.modules.roadToLearn.beans;

import java.util.ArrayList;

public class OffCampusPracticeBeans {
    private String pra_id;
    /**
     * The type is a string code, so anything that checks it has to compare string values.
     */
    private String type;
    private String pra_time;
    private String pra_addr;
    private String pra_name;
    private String pra_organi;
    private String parent_score;
    private String pra_context;
    /**
     * Stays null until set from outside, since no default list is assigned.
     */
    private ArrayList<String> pra_imgs;


    public String getPra_id() {
        return pra_id;
    }

    public String getType() {
        return type;
    }

    public String getPra_time() {
        return pra_time;
    }

    public ArrayList<String> getPra_imgs() {
        return pra_imgs;
    }

    public String getPra_addr() {
        return pra_addr;
    }

    public String getPra_context() {
        return pra_context;
    }

    public String getPra_organi() {
        return pra_organi;
    }

    public String getPra_name() {
        return pra_name;
    }

    public String getParent_score() {
        return parent_score;
    }
}
