/*
 * Submits a practice record through the shared API service and routes the asynchronous reply back
 * to the view: the server message on success, a toast on failure.
 */
package com.zenvetia.meiyu.modules.roadToLearn.addPractice;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.roadToLearn.request.AddPracticeRequest;

public class AddPracticePresenterImpl extends BasePresenter<AddPracticeView> {
    private AddPracticeModelImpl mAddPracticeModel;

    public AddPracticePresenterImpl(AddPracticeView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mAddPracticeModel = new AddPracticeModelImpl();
    }

    /**
     * 新增修改实践评价数据
     */
    public void savePracticeData(AddPracticeRequest request) {
        // The call is enqueued, so this returns at once and the callbacks run later; the failure
        // path only shows the message and does not call getAddpracticeErrorcallback.
        APIManager.getInstance().getAPIService(mView).savePracticeData(request).enqueue(new BaseCallBack(mView) {
            @Override
            public void success(Object result, int id, String msg) {
                mView.getAddpracticeCallback(msg);
            }

            @Override
            public void failure(int id, String message) {
                mView.showToast(message);
            }
        });
    }
}
