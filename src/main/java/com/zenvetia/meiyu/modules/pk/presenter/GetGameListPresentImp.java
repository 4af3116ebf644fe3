/*
 * Loads the game list. getGameList hands a GetThroughGameListRequest to GetGameListModelImp. The
 * result comes back to GetGameListView either as a parsed GetGameListResponse or as an error call.
 * initModel builds the model and has to come first.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GetGameListModelImp;
import com.zenvetia.meiyu.modules.pk.view.GetGameListView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetThroughGameListRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameListResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetGameListPresentImp extends BasePresenter<GetGameListView> {

    /**
     * Null until initModel assigns it; getGameList uses it directly.
     */
    GetGameListModelImp modelImp;

    public GetGameListPresentImp(GetGameListView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp = new GetGameListModelImp();
    }

    public void getGameList(GetThroughGameListRequest request){
        modelImp.getGameList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // Base success handling runs before the string is parsed and delivered.
                super.onSuccess(result);
                mView.getGameListCallBack(JsonUtils.deserialize(result,GetGameListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getGameListError();
            }
        });
    }
}
