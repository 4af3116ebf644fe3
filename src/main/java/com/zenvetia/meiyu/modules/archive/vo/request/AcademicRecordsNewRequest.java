/*
 * Request holding one student identifier for academic records; the field is public, so calling the
 * setter is optional.
 */
package com.zenvetia.meiyu.modules.archive.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

import java.io.Serializable;

public class AcademicRecordsNewRequest extends BaseRequest implements Serializable {
    public String mobile_student_id;


    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }
}
