/*
 * Callbacks for loading the activity centre list: a list of responses on success, or an error
 * callback with no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveCenterResponse;

import java.util.List;

public interface ActiveCenterView extends IBaseView {

    void getActivityProfileListCallback(List<ActiveCenterResponse> content);

    void getActivityProfileListErrorCallback();
}
