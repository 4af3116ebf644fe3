/*
 * Loads the user's weekly tasks. It follows the same steps as the task presenter: build a map from
 * the request, enqueue the API service's weekly call through APIManager, and route the result to
 * the view. The weekly reply is typed as the same GetMyTaskResponse used for the general task
 * list. initModel creates a weekly model, but the request goes through APIManager.
 */
package com.zenvetia.meiyu.modules.myHomeWork.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.myHomeWork.model.MyWeekHomeWorkModelImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IMyWeekHomeWorkView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetMyWeekTaskRequest;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 我的周目标
 */
public class MyWeekHomeWorkPresenterImpl extends BasePresenter<IMyWeekHomeWorkView> {

    private MyWeekHomeWorkModelImpl iMyHomeWorkModel;

    public MyWeekHomeWorkPresenterImpl(IMyWeekHomeWorkView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iMyHomeWorkModel = new MyWeekHomeWorkModelImpl();
    }

    public void getMyWeekTask(GetMyWeekTaskRequest request) {
        // The request is optional: a null request becomes an empty map, and the weekly call is
        // sent with no parameters.
        Map params = null;
        if (null != request){
            params = request.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }
        APIManager.getInstance().getAPIService().getMyTaskByWeek(params).enqueue(new BaseCallBack<GetMyTaskResponse>(mView) {

            @Override
            public void success(GetMyTaskResponse serverData, int id, String method) {
                // The qualified this reaches the presenter's weekly view, not any field inside the
                // callback.
                MyWeekHomeWorkPresenterImpl.this.mView.getMyWeekTaskCallback(serverData);
            }

            @Override
            public void failure(int errorEvent, String errorMsg) {
                // The view is always told of the failure first; the toast follows only when the
                // message is not empty.
                MyWeekHomeWorkPresenterImpl.this.mView.getMyWeekTaskErrorCallback();
                if (!StringUtils.isEmpty(errorMsg)) {
                    MyWeekHomeWorkPresenterImpl.this.mView.showErrorToast(errorMsg);
                }
            }
        });

    }

}
