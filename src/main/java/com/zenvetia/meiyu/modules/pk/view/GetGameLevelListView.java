/*
 * Game level list results arrive as a GetGameLevelListResponse, while failure is reported through
 * a separate method that carries no details.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameLevelListResponse;

public interface GetGameLevelListView extends IBaseView {
    void getGameLevelListError();

    void getGameLevelListCallBack(GetGameLevelListResponse gameLevelListResponse);
}
