/*
 * Submits the two registration forms and reports each one to an IDetailView through the same
 * doneCallback. done sends a RegistRequest and parses the reply with
 * LoginJsonUtils.readRegistResponse. doneP sends a PRegistRequest and parses the reply with
 * JsonUtils.deserialize into PRegistResponse. Both go through the model set in initModel, which
 * must have run first.
 */
package com.zenvetia.meiyu.modules.login.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.login.LoginJsonUtils;
import com.zenvetia.meiyu.modules.login.model.DetailModelImpl;
import com.zenvetia.meiyu.modules.login.model.IDetailModel;
import com.zenvetia.meiyu.modules.login.view.IDetailView;
import com.zenvetia.meiyu.modules.login.vo.request.PRegistRequest;
import com.zenvetia.meiyu.modules.login.vo.request.RegistRequest;
import com.zenvetia.meiyu.modules.login.vo.response.PRegistResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class DetailPresenterImpl extends BasePresenter<IDetailView> implements IDetailPresenter {

	private IDetailModel detailModel;

	public DetailPresenterImpl(IDetailView mView) {
		super(mView);
	}

	@Override
	public void initModel() {
		detailModel = new DetailModelImpl();
	}

	@Override
	public void done(RegistRequest request) {
		detailModel.done(request, new TransactionListener() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// No success code is checked here; the parsed object goes to the view as it is.
				mView.doneCallback(LoginJsonUtils.readRegistResponse(result));
			}

			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				// done and doneP both report a network failure with the same 注册失败 text.
				mView.hideProgressFailure("注册失败");
			}
		});
	}

	@Override
	public void doneP(PRegistRequest request) {
		detailModel.doneP(request, new TransactionListener() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				mView.doneCallback(JsonUtils.deserialize(result, PRegistResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				mView.hideProgressFailure("注册失败");
			}
		});
	}
	
}
