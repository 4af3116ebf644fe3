/*
 * Sends a course appointment request through the model and reports only success or failure to the
 * view, without reading the reply body. initModel must run before getCourseApply, because it
 * creates the model that the request goes through. The view given to the constructor is held by
 * the base presenter and reached here as mView.
 */
package com.zenvetia.meiyu.modules.musicMap.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.musicMap.model.GetCourseApplyModelImp;
import com.zenvetia.meiyu.modules.musicMap.view.GetCourseComView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetCourseComprimRequest;

public class GetCourseApplyPresentImp extends BasePresenter<GetCourseComView> {

    /**
     * Model that performs the apply call; it stays null until initModel has run.
     */
    private GetCourseApplyModelImp getShopModelImp;

    public GetCourseApplyPresentImp(GetCourseComView getCourseComView) {
        super(getCourseComView);
    }

    @Override
    public void initModel() {
        getShopModelImp = new GetCourseApplyModelImp();
    }

    public void getCourseApply(GetCourseComprimRequest getCourseComprimRequest) {
        getShopModelImp.getCourseApply(getCourseComprimRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The view only learns that the request succeeded, because the result string is
                // never parsed or passed on.
                mView.applyCourseCallBack();
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.applyCourseError();
            }
        });
    }
}
