/*
 * Game level info is delivered to the view as a GetGameLevelInfoResponse, and a separate
 * parameterless method signals failure.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameLevelInfoResponse;

public interface GetGameLevelInfoView extends IBaseView {
    void getGameLevelInfoError();

    void getGameLevelInfoCallBack(GetGameLevelInfoResponse gameLevelInfoResponse);
}
