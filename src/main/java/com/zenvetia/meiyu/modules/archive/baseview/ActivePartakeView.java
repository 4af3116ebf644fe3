/*
 * Callbacks for loading the participation list: a list of responses on success, or an error
 * callback with no argument.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.response.ActivePartakeResponse;

import java.util.List;

public interface ActivePartakeView extends IBaseView {

    void getProfileListCallback(List<ActivePartakeResponse> activePartakeResponses);

    void getProfileListErrorCallback();

}
