/*
 * Loads the list of levels for a game. getGameLevelList forwards a GetGameLevelListRequest to
 * GetGameLevelListModelImp. The listener then either parses a success into
 * GetGameLevelListResponse for getGameLevelListCallBack, or calls getGameLevelListError on
 * failure. The model is created by initModel, which must run first.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GetGameLevelListModelImp;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelListView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGameLevelListRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameLevelListResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetGameLevelListPresentImp extends BasePresenter<GetGameLevelListView> {


    GetGameLevelListModelImp modelImp;

    public GetGameLevelListPresentImp(GetGameLevelListView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp = new GetGameLevelListModelImp();
    }

    public void getGameLevelList(GetGameLevelListRequest levelListRequest) {
        // mView also goes to the listener's constructor, so the base handling has the view too.
        modelImp.getGameLevelList(levelListRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getGameLevelListCallBack(JsonUtils.deserialize(result, GetGameLevelListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                // Base failure handling runs before the view's own error hook.
                super.onFailure(error);
                mView.getGameLevelListError();
            }
        });
    }
}
