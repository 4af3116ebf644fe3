/*
 * Request for a list of practice questions, holding a student id as a string, a grade, a semester
 * and a conf string.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 加载练习题列表的请求对象
 */

public class LoadPracticesRequest extends BaseRequest {

    public String student_id;
    public int grade;
    public int semester;
    public String conf;

    public LoadPracticesRequest(){}


    /**
     * Copies the camelCase studentId argument into the student_id field; the other three arguments
     * map to fields of the same name.
     */
    public LoadPracticesRequest(String studentId, int grade, int semester, String conf) {
        student_id = studentId;
        this.grade = grade;
        this.semester = semester;
        this.conf = conf;
    }
}
