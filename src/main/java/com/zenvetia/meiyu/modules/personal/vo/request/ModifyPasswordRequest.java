/*
 * Password change request keyed by student_id, carrying the new password, its repeat and
 * optionally the old password.
 */
package com.zenvetia.meiyu.modules.personal.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ModifyPasswordRequest extends BaseRequest {
    public String student_id;
    public String new_passwd;
    public String re_passwd;
    public String old_pwd;

    /**
     * Leaves old_pwd null; only the four-argument constructor sets it.
     */
    public ModifyPasswordRequest(String userId, String newPassword, String reNewPassword) {
        this.student_id = userId;
        this.new_passwd = newPassword;
        this.re_passwd = reNewPassword;
    }

    public ModifyPasswordRequest(String userId, String newPassword, String reNewPassword, String oldPassword) {
        this.student_id = userId;
        this.new_passwd = newPassword;
        this.re_passwd = reNewPassword;
        this.old_pwd = oldPassword;
    }

    public ModifyPasswordRequest() {
    }
}
