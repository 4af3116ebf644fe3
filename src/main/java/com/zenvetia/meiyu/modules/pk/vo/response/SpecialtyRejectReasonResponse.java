/*
 * Holds a rejection record with ten private string fields; only title and content have getters in
 * this class.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

public class SpecialtyRejectReasonResponse {
    private String id;

    private String tid;

    private String title;

    private String student_id;

    private String type;

    private String tag;

    private String content;

    private String tab;

    private String looked;

    private String opt_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
