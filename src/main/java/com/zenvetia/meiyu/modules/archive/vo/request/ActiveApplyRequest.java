/*
 * Request that submits an application to an activity: activity id, type, applicant, content text,
 * a file reference and an optional earlier application id.
 */
package com.zenvetia.meiyu.modules.archive.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ActiveApplyRequest extends BaseRequest {


    private String a_id;
    private String type;

    /**
     * Defaults to empty rather than null, so a request whose content is never set still carries a
     * non-null value.
     */
    private String apply_content = "";
    private String mobile_student_id;
    private String file;


    /**
     * Empty unless set, like apply_content; file, by contrast, stays null when unset.
     */
    private String apply_id = "";


    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setApply_content(String apply_content) {
        this.apply_content = apply_content;
    }


    public void setFile(String file) {
        this.file = file;
    }
}
