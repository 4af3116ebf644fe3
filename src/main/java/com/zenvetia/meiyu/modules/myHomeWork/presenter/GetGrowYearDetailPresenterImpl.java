/*
 * Links the yearly (by month) growth model to its view. initModel creates the model, and the
 * request method asks for the monthly figures without any request object. A successful reply is
 * parsed into a GetGrowthYearDetailResponse for the view; a failure triggers the view's error
 * notice. initModel must run first, because the model field is set nowhere else.
 */
package com.zenvetia.meiyu.modules.myHomeWork.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.myHomeWork.model.GetGrowYearDetailModelImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IGetGrowYearDetailView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 获取年度（按月）成长详情
 */
public class GetGrowYearDetailPresenterImpl extends BasePresenter<IGetGrowYearDetailView> {

    private GetGrowYearDetailModelImpl getGrowYearDetailModel;

    public GetGrowYearDetailPresenterImpl(IGetGrowYearDetailView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getGrowYearDetailModel = new GetGrowYearDetailModelImpl();
    }

    /**
     * Takes no arguments because the model call it wraps sends no request object, only the URL and
     * listener.
     */
    public void getGrowthYearDetail(){
        getGrowYearDetailModel.getGrowthYearDetail(new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The year view's callback shares its name with the detail view's, but here it
                // receives the yearly response type.
                mView.getGrowDetailCallBack(JsonUtils.deserialize(response, GetGrowthYearDetailResponse.class));
            }
            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getGrowDetailError();
            }
        });

    }

}
