/*
 * Two operations, each with its own success and error methods: loading details delivers an
 * InitiateAuthResponse, while saving delivers only a String message.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.InitiateAuthResponse;

public interface InitiateAuthView extends IBaseView {
    void getInitiateAuthDetailsCallback(InitiateAuthResponse response);

    void saveInitiateCallback(String msg);

    void getInitiateAuthDetailsErrorCallback();

    void saveInitiateErrorCallback();
}
