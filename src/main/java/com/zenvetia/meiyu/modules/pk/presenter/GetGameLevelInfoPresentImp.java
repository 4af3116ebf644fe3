/*
 * Fetches information about a game level. getThroughLevelInfo sends a GetGameLevelInfoRequest
 * through GetGameLevelInfoModelImp. It then returns either a parsed GetGameLevelInfoResponse or an
 * error signal to GetGameLevelInfoView. initModel creates the model and must run before the
 * request.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GetGameLevelInfoModelImp;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGameLevelInfoRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameLevelInfoResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetGameLevelInfoPresentImp extends BasePresenter<GetGameLevelInfoView> {

    /**
     * Created only in initModel, so it is null before that.
     */
    GetGameLevelInfoModelImp modelImp;

    public GetGameLevelInfoPresentImp(GetGameLevelInfoView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp = new GetGameLevelInfoModelImp();
    }

    public void getThroughLevelInfo(GetGameLevelInfoRequest request){
        // The view is also passed to the listener's constructor, which gives the base listener its
        // own reference to it.
        modelImp.getThroughLevelInfo(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getGameLevelInfoCallBack(JsonUtils.deserialize(result, GetGameLevelInfoResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getGameLevelInfoError();
            }
        });
    }
}
