/*
 * Serves the shop page with two independent requests built from the same GetShopDetailRequest: one
 * for the shop's detail and one for its course list. Each request goes through the single model
 * created in initModel. Each one parses its JSON into its own response type and reports back
 * through its own pair of success and error view callbacks, so the two results can arrive in
 * either order.
 */
package com.zenvetia.meiyu.modules.musicMap.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.musicMap.model.GetShopDetailModelImp;
import com.zenvetia.meiyu.modules.musicMap.view.GetShopDetailView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetShopCourseResponse;
import com.zenvetia.meiyu.modules.musicMap.vo.GetShopDetailRequest;
import com.zenvetia.meiyu.modules.musicMap.vo.GetShopDetailResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetShopDetailPresentImp extends BasePresenter<GetShopDetailView> {

    /**
     * Shared by both requests; initModel must have set it before either request method is called.
     */
    private GetShopDetailModelImp getShopDetailModelImp;


    public GetShopDetailPresentImp(GetShopDetailView getShopDetailView) {
        super(getShopDetailView);
    }

    @Override
    public void initModel() {
        getShopDetailModelImp = new GetShopDetailModelImp();
    }

    public void getShopDetail(GetShopDetailRequest getShopDetailRequest) {
        // The failure branch is declared before the success branch here, but each callback still
        // reaches the view only through its own method.
        getShopDetailModelImp.getShopDetail(getShopDetailRequest, new TransactionListener() {
            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getShopDetailError();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The reply is parsed into GetShopDetailResponse, whose data field holds the shop
                // detail bean.
                mView.getShopDetailCallBack(JsonUtils.deserializeWithNull(result,GetShopDetailResponse.class));
            }
        });
    }
    //获取商铺课程列表
    public void getShopCourseList(GetShopDetailRequest getShopDetailRequest) {
        // Sends the same request object as getShopDetail but through getShopDetailList, so a
        // caller can pass one shop id to both calls.
        getShopDetailModelImp.getShopDetailList(getShopDetailRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The course list reply is parsed into GetShopCourseResponse rather than the
                // detail type, and is routed to the separate course callback.
                mView.getShopCourseCallBack(JsonUtils.deserializeWithNull(result, GetShopCourseResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getShopCourseError();
            }
        });
    }
}
