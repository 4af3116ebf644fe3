/*
 * Fetches the user's task list and routes the outcome to the homework view. getMyTask turns the
 * request into a parameter map and enqueues the task call on the shared API service. Later, the
 * parsed response goes to the view on success, or the view's error callback is signalled on
 * failure.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.main.model.IMyHomeWorkModelV6;
import com.zenvetia.meiyu.modules.main.model.MyHomeWorkModelImplV6;
import com.zenvetia.meiyu.modules.main.vo.request.V6GetMyTaskRequest;
import com.zenvetia.meiyu.modules.myHomeWork.view.IMyHomeWorkView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyHomeWorkPresenterImplV6 extends BasePresenter<IMyHomeWorkView> implements IMyHomeWorkPresenterV6 {

	public MyHomeWorkPresenterImplV6(IMyHomeWorkView iView) {
		super(iView);
	}

	@Override
	public void getMyTask(V6GetMyTaskRequest request) {
		// A null request still issues the call, just with an empty parameter map.
		Map<String, String> map = null;
		if(request != null)
			map = request.getMapParams();
		else
			map = new LinkedHashMap<>();
		APIManager.getInstance().getAPIService().getMyTask(map).enqueue(new BaseCallBack<GetMyTaskResponse>(mView) {
			@Override
			public void success(GetMyTaskResponse getMyTaskResponse, int i, String s) {
				mView.getMyTaskCallback(getMyTaskResponse);
			}

			@Override
			public void failure(int i, String s) {
				mView.getMyTaskErrorCallback();
				// The error callback fires first; a toast is shown only when the server gave a
				// non-empty message.
				if(!StringUtils.isEmpty(s)) {
					mView.showErrorToast(s);
				}
			}
		});
	}

	/**
	 * Assigned by initModel.
	 */
	private IMyHomeWorkModelV6 iMyHomeWorkModel;

	@Override
	public void initModel() {
		iMyHomeWorkModel = new MyHomeWorkModelImplV6();
	}
}
