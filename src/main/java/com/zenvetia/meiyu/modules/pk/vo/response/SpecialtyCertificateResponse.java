package com.zenvetia.meiyu.modules.pk.vo.response;

import java.util.ArrayList;

/**
 * 自己的一张特长证书（student_certificate2?act=getCertificateList）；
 * state "0" 审核中，"1" 通过，"2" 未通过。
 */
public class SpecialtyCertificateResponse {
    private String id;
    private String title;
    private String score;
    private String state;
    private String opt_time;
    private ArrayList<String> imgs;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public String getState() {
        return state;
    }

    public String getOpt_time() {
        return opt_time;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }
}
