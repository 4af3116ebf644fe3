/*
 * Settings callbacks for unsubscribe and logout, each receiving its own parsed response; neither
 * has an error counterpart.
 */
package com.zenvetia.meiyu.modules.personal.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.personal.vo.response.LogoutResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UnsubscribeResponse;

public interface ISettingsView extends IBaseView {
    void unsubscribeCallback(UnsubscribeResponse response);

    void logoutCallback(LogoutResponse response);
}
