/*
 * Password change response; both constructors only feed the base response, one with message and
 * code.
 */
package com.zenvetia.meiyu.modules.personal.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

/**
 * description：修改密码返回
 * <br>
 */

public class ModifyPasswordResponse extends CallbackBaseResponse {
    public ModifyPasswordResponse(String message, int code) {
        super(message, code);
    }

    public ModifyPasswordResponse() {
    }
}
