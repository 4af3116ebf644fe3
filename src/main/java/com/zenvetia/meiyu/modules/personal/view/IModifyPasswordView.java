/*
 * Success and error callbacks for a password change; success passes no response object, and error
 * passes only a String key.
 */
package com.zenvetia.meiyu.modules.personal.view;

import com.zenvetia.meiyu.base.IBaseView;

public interface IModifyPasswordView extends IBaseView {
    void modifyCallback();
    void modifyErrorCallback(String key);
}
