/*
 * Two view methods for the game list: an error notice without arguments and a callback carrying
 * GetGameListResponse.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameListResponse;

public interface GetGameListView extends IBaseView {
    void getGameListError();

    void getGameListCallBack(GetGameListResponse gameListResponse);
}
