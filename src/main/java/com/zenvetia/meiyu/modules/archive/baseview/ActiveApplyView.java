/*
 * Callbacks for two separate requests. One delivers a plain string result and the other delivers
 * an activity detail response. Each request has its own error callback, which carries no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveApplyDetailResponse;

public interface ActiveApplyView extends IBaseView {

    void getActivityApplicationCallback(String content);

    void getActivityApplicationErrorCallback();

    void getActivityProfileListDetailCallback(ActiveApplyDetailResponse content);

    void getActivityProfileListDetailErrorCallback();
}
