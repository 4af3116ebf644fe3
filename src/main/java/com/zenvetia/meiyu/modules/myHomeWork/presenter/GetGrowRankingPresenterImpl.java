/*
 * Links the growth ranking model to its view. initModel creates the model, and the request method
 * sends the ranking request through it. On success the reply string is parsed into a
 * GetGrowthRankingResponse for the view; on failure the view gets a bare error notice. The model
 * field stays null until initModel runs, so a request made earlier has no model to call.
 */
package com.zenvetia.meiyu.modules.myHomeWork.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.myHomeWork.model.GetGrowRankingModelImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IGetGrowRankingView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.GetGrowthRankingRequest;
import com.zenvetia.meiyu.modules.myHomeWork.vo.GetGrowthRankingResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 获取排行榜
 */
public class GetGrowRankingPresenterImpl extends BasePresenter<IGetGrowRankingView> {

    private GetGrowRankingModelImpl getGrowRankingModel;

    public GetGrowRankingPresenterImpl(IGetGrowRankingView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getGrowRankingModel = new GetGrowRankingModelImpl();
    }

    public void getGrowthRanking(final GetGrowthRankingRequest request){
        getGrowRankingModel.getGrowthRanking(request, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                // The base listener handles the raw reply before the view receives the parsed
                // ranking.
                super.onSuccess(response);
                mView.getGrowRankingCallBack(JsonUtils.deserialize(response, GetGrowthRankingResponse.class));
            }
            @Override
            public void onFailure(NetWorkException e) {
                // Only the base handling and the view's error notice run here; the exception is
                // not passed to the view.
                super.onFailure(e);
                mView.getGrowRankingError();
            }
        });

    }

}
