/*
 * Declares a success and an error callback for each of two steps, sending the code and binding.
 * All four methods take no arguments.
 */
package com.zenvetia.meiyu.modules.personal.view;

import com.zenvetia.meiyu.base.IBaseView;

/**
 * 用于获取验证码、绑定手机-view
 */

public interface IBindPhoneView extends IBaseView{
    void sendYZMCallBack();
    void sendYZMCallBackError();
    void bindPhoneCallBack();
    void bindPhoneCallBackError();
}
