/*
 * Success and error callbacks for getting and for checking a Yzm code.
 */
package com.zenvetia.meiyu.modules.login.view;

import com.zenvetia.meiyu.base.IBaseView;

public interface ILoginView extends IBaseView {


    void checkYzmCallback();
    void checkYzmErrorCallback(String msg);
    void getYzmErrorCallback(String msg);
    void getYzmCallback(String msg);
}
