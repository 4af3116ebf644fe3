/*
 * Checks a legacy student account with the server and reports the outcome to a
 * CompatibleStudentAccountView. check turns the request into a parameter map and sends it through
 * the shared APIManager service. The callback then hands the typed response, or the error code and
 * message, back to the view.
 */
package com.zenvetia.meiyu.modules.login.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.login.model.CompatibleStudentAccountModelImpl;
import com.zenvetia.meiyu.modules.login.view.CompatibleStudentAccountView;
import com.zenvetia.meiyu.modules.login.vo.request.CompatibleStudentAccountRequest;
import com.zenvetia.meiyu.modules.login.vo.response.CompatibleStudentAccountResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 兼容旧的学生账号校验
 */
public class CompatibleStudentAccountPresenterImpl extends BasePresenter<CompatibleStudentAccountView> {

	CompatibleStudentAccountModelImpl compatibleStudentAccountModel;

	public CompatibleStudentAccountPresenterImpl(CompatibleStudentAccountView mView) {
		super(mView);
	}

	@Override
	public void initModel() {
		compatibleStudentAccountModel = new CompatibleStudentAccountModelImpl();
	}
    /**
     * A null request is not rejected: it becomes an empty LinkedHashMap, so the call is still
     * sent, just with no parameters.
     */
    public void check(CompatibleStudentAccountRequest request) {
        Map<String, String> params = null;
        if (request != null) {
            params = request.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }

		APIManager.getInstance().getAPIService()
				.getCompatibleStudentAccount(params)
				.enqueue(new BaseCallBack<CompatibleStudentAccountResponse>(mView) {

					@Override
					public void success(CompatibleStudentAccountResponse compatibleStudentAccountResponse, int code, String msg) {
						mView.compatibleStudentAccount(compatibleStudentAccountResponse);
					}

					@Override
					public void failure(int code, String msg) {
						// The numeric code is passed on along with the message, so the view can
						// tell kinds of failure apart.
						mView.compatibleStudentAccountError(code, msg);
					}
				});
    }


}
