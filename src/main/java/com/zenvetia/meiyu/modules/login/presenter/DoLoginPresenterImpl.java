/*
 * Logs in by posting a LoginRequest through the shared APIManager service and passing the
 * resulting LoginInfo, or the error code and message, to an IDoLoginView. Unlike the map-based
 * presenters, this one sends the request object as it is, with no null check and no conversion to
 * parameters.
 */
package com.zenvetia.meiyu.modules.login.presenter;

import android.os.Handler;
import android.os.Message;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.model.DoLoginModelImpl;
import com.zenvetia.meiyu.modules.login.model.IDoLoginModel;
import com.zenvetia.meiyu.modules.login.view.IDoLoginView;
import com.zenvetia.meiyu.modules.login.vo.request.LoginRequest;

/**
 * 登录
 */
public class DoLoginPresenterImpl extends BasePresenter<IDoLoginView> implements IDoLoginPresenter {

	private IDoLoginModel iDoLoginModel;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
		}
	};

	public DoLoginPresenterImpl(IDoLoginView mView) {
		super(mView);
	}

	@Override
	public void login(LoginRequest request) {
		// This call uses getAPIService() without the view, whereas the message-code and reset
		// requests pass mView to getAPIService.
		APIManager.getInstance().getAPIService()
				.postMobileLogin(request)
				.enqueue(new BaseCallBack<LoginInfo>(mView) {
					@Override
					public void success(LoginInfo loginInfo, int code, String msg) {
						mView.loginCallback(loginInfo);
					}

					@Override
					public void failure(int code, String msg) {
						mView.loginErrorCallback(code, msg);
					}
				});
	}

	@Override
	public void initModel() {
		iDoLoginModel= new DoLoginModelImpl();
	}
}
