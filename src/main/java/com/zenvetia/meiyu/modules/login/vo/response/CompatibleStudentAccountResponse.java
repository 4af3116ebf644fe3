package com.zenvetia.meiyu.modules.login.vo.response;

/**
 * The data of compatibleStudentAccount: the student behind the account; a student_id of 0 or
 * more means the account is still valid and the login goes on.
 */
public class CompatibleStudentAccountResponse {
    private String student_id;

    public String getStudent_id() {
        return student_id;
    }
}
