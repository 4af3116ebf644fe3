/*
 * Links the growth detail model to its view. initModel creates the model, and the request method
 * sends the request through it. A successful reply string is parsed from JSON into a
 * GetGrowthDetailResponse and given to the view; a network failure only triggers the view's error
 * notice. The model field is set only in initModel, so initModel must run before any request.
 */
package com.zenvetia.meiyu.modules.myHomeWork.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.myHomeWork.model.GetGrowDetailModelImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IGetGrowDetailView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetGrowthDetailRequest;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetGrowthDetailResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 获取成长详情
 */
public class GetGrowDetailPresenterImpl extends BasePresenter<IGetGrowDetailView> {

    private GetGrowDetailModelImpl getGrowDetailModel;

    public GetGrowDetailPresenterImpl(IGetGrowDetailView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getGrowDetailModel = new GetGrowDetailModelImpl();
    }

    public void getGrowthRanking(final GetGrowthDetailRequest request){
        getGrowDetailModel.getGrowthDetail(request, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                // The base listener's own success handling runs first, and only then does the view
                // receive the parsed reply.
                super.onSuccess(response);
                mView.getGrowDetailCallBack(JsonUtils.deserialize(response, GetGrowthDetailResponse.class));
            }
            @Override
            public void onFailure(NetWorkException e) {
                // Base failure handling runs first; the exception itself is not passed on, so the
                // view only learns that the call failed.
                super.onFailure(e);
                mView.getGrowDetailError();
            }
        });

    }

}
