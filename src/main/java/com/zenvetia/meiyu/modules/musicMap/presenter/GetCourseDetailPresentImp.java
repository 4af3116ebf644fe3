/*
 * Fetches one course's detail through the model, turns the JSON reply into a
 * GetCourseDetailResponse and hands it to the view; on failure the view gets a bare error
 * callback. The model is created in initModel, so that must run before getCourseList is called.
 */
package com.zenvetia.meiyu.modules.musicMap.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.musicMap.model.GetCourseDetailModelImp;
import com.zenvetia.meiyu.modules.musicMap.view.GetCourseDetailView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetCourseDetailRequest;
import com.zenvetia.meiyu.modules.musicMap.vo.GetCourseDetailResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetCourseDetailPresentImp extends BasePresenter<GetCourseDetailView> {

    /**
     * Detail model created in initModel; the request method uses it without a null check.
     */
    private GetCourseDetailModelImp getShopModelImp;

    public GetCourseDetailPresentImp(GetCourseDetailView getCourseDetailView) {
        super(getCourseDetailView);
    }

    @Override
    public void initModel() {
        getShopModelImp = new GetCourseDetailModelImp();
    }

    /**
     * Despite its name, this asks for a single course's detail through getCourseDetail, keyed by
     * the shop id and subject id in the request.
     */
    public void getCourseList(GetCourseDetailRequest getCourseDetailRequest) {
        getShopModelImp.getCourseDetail(getCourseDetailRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The raw JSON is mapped to GetCourseDetailResponse here, so the view receives the
                // typed object with its data bean rather than the string.
                mView.getCourseDetailCallBack(JsonUtils.deserializeWithNull(result,
                        GetCourseDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getCourseDetailError();
            }
        });
    }
}
