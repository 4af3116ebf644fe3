/*
 * Tab positions chained one apart from TAB_HOME, giving 0, 1, 2 and 3, so inserting a tab
 * renumbers all later ones.
 */
package com.zenvetia.meiyu.common.constants;

public class TabFragmentConstants {
    /**
     * 主界面
     */
    public static final int TAB_HOME = 0;

    public static final int TAB_COMMUNICATION = TAB_HOME + 1;
    public static final int TAB_PK = TAB_COMMUNICATION + 1;

    public static final int TAB_PERSONAL = TAB_PK + 1;

    /**
     * 跳转Fragment通用Key
     */
    public static final String FRAGMENTINTENT = "fragmentIntent";

}
