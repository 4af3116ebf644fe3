/*
 * Loads the user's task list. A parameter map is built from the request, and the API service's
 * task call is enqueued through APIManager's shared instance. On success the typed
 * GetMyTaskResponse goes straight to the view. On failure the view gets its error callback, plus a
 * toast when the failure carries a message.
 */
package com.zenvetia.meiyu.modules.myHomeWork.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.myHomeWork.model.IMyHomeWorkModel;
import com.zenvetia.meiyu.modules.myHomeWork.model.MyHomeWorkModelImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IMyHomeWorkView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetMyTaskRequest;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 我的活动
 */
public class MyHomeWorkPresenterImpl extends BasePresenter<IMyHomeWorkView> implements IMyHomeWorkPresenter {

    private IMyHomeWorkModel iMyHomeWorkModel;

    public MyHomeWorkPresenterImpl(IMyHomeWorkView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iMyHomeWorkModel = new MyHomeWorkModelImpl();
    }

    @Override
    public void getMyTask(GetMyTaskRequest request) {
        // A null request becomes an empty LinkedHashMap, so the call still goes out, just with no
        // parameters.
        Map params = null;
        if (null != request){
            params = request.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }
        APIManager.getInstance().getAPIService().getMyTask(params).enqueue(new BaseCallBack<GetMyTaskResponse>(mView) {
            @Override
            public void success(GetMyTaskResponse serverData, int id, String method) {
                // The qualified this reads the presenter's view field, not any same-named member
                // the callback class may inherit.
                MyHomeWorkPresenterImpl.this.mView.getMyTaskCallback(serverData);
            }

            @Override
            public void failure(int errorEvent, String errorMsg) {
                // The error callback fires on every failure and comes before the toast; an empty
                // message skips only the toast.
                MyHomeWorkPresenterImpl.this.mView.getMyTaskErrorCallback();
                if (!StringUtils.isEmpty(errorMsg)) {
                    MyHomeWorkPresenterImpl.this.mView.showErrorToast(errorMsg);
                }
            }
        });

    }

}
