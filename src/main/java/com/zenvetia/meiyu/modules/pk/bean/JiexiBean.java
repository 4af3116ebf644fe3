package com.zenvetia.meiyu.modules.pk.bean;

/**
 * A student's accuracy in a PK analysis list.
 */
public class JiexiBean {
    private String student_id;
    private String name;
    private int accuracy;

    public String getStudent_id() {
        return student_id;
    }

    public String getName() {
        return name;
    }

    public int getAccuracy() {
        return accuracy;
    }
}
