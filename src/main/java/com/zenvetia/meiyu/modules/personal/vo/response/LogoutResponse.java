/*
 * Logout response with no fields of its own; one constructor forwards message and code to the
 * base.
 */
package com.zenvetia.meiyu.modules.personal.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class LogoutResponse extends CallbackBaseResponse {
    public LogoutResponse(String message, int code) {
        super(message, code);
    }

    public LogoutResponse() {
    }
}
