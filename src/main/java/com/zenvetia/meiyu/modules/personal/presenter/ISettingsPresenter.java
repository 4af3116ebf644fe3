/*
 * Contract for two account actions, logging out and unsubscribing, each taking its own request
 * type. SettingsPresenterImpl implements both.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.modules.personal.vo.request.LogoutRequest;
import com.zenvetia.meiyu.modules.personal.vo.request.UnsubscribeRequest;

public interface ISettingsPresenter {
    /**
     * 退出登录
     */
    public void logout(LogoutRequest request);

    /**
     * 注销
     */
    public void unsubscribe(UnsubscribeRequest request);
}
