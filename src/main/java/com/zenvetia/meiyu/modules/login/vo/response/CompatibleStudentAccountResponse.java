package com.zenvetia.meiyu.modules.login.vo.response;

/**
 * compatibleStudentAccount 的数据：账号对应的学生；student_id 不小于 0 表示账号仍有效，继续登录。
 */
public class CompatibleStudentAccountResponse {
    private String student_id;

    public String getStudent_id() {
        return student_id;
    }
}
