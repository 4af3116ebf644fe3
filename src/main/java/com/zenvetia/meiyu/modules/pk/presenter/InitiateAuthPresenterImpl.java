/*
 * Runs two calls on the API service that APIManager returns for the view: one fetches details into
 * an InitiateAuthResponse, the other saves a SaveInitiateRequest. Each callback reports success or
 * failure to the view. On failure it also shows the server message as a toast when that message is
 * not empty.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.pk.model.InitiateAuthModelImpl;
import com.zenvetia.meiyu.modules.pk.view.InitiateAuthView;
import com.zenvetia.meiyu.modules.pk.vo.request.InitiateAuthRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.SaveInitiateRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.InitiateAuthResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class InitiateAuthPresenterImpl extends BasePresenter<InitiateAuthView> {
	private InitiateAuthModelImpl mInitiateAuthModelImpl;

	public InitiateAuthPresenterImpl(InitiateAuthView initiateAuthView) {
		super(initiateAuthView);
	}

	@Override
	public void initModel() {
		mInitiateAuthModelImpl = new InitiateAuthModelImpl();
	}

	/**
	 * 开始授权
	 *
	 * @param request
	 */
	public void getInitiateAuthDetails(InitiateAuthRequest request) {
		// A null request becomes an empty LinkedHashMap, so the service call gets an empty
		// parameter map instead of null.
		Map<String, Object> mapParams = null;
		if (null != request) {
			mapParams = request.getMapParams();
		} else {
			mapParams = new LinkedHashMap<String, Object>();
		}
		APIManager.getInstance().getAPIService(mView).getInitiateAuthDetails(mapParams).enqueue(new BaseCallBack<InitiateAuthResponse>(mView) {
			@Override
			public void success(InitiateAuthResponse initiateAuthResponse, int code, String msg) {
				mView.getInitiateAuthDetailsCallback(initiateAuthResponse);
			}

			@Override
			public void failure(int code, String msg) {
				mView.getInitiateAuthDetailsErrorCallback();
				// The error callback fires first on every failure; the toast appears only when msg
				// is non-empty.
				if (!StringUtils.isEmpty(msg)) {
					mView.showErrorToast(msg);
				}
			}
		});
	}

	/**
	 * 保存授权
	 *
	 * @param request
	 */
	public void saveInitiate(SaveInitiateRequest request) {
		// Raw BaseCallBack: the success body is ignored and only the message string reaches the
		// view.
		APIManager.getInstance().getAPIService(mView).saveInitiate(request).enqueue(new BaseCallBack(mView) {
			@Override
			public void success(Object object, int code, String msg) {
				mView.saveInitiateCallback(msg);
			}

			@Override
			public void failure(int code, String msg) {
				mView.saveInitiateErrorCallback();
				if (!StringUtils.isEmpty(msg)) {
					mView.showErrorToast(msg);
				}
			}
		});
	}
}
