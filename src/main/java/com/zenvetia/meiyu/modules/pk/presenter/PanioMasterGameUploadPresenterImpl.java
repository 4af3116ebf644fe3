/*
 * Sends a game result upload through the model built in initModel and reports back to an
 * UploadPanioMasterResultView. A reply string is parsed into
 * GetUploadPanioMasterGameResultResponse and passed to the view. A NetWorkException ends in
 * uploadPanioMasterGameResultError.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IPanioMasterGameUploadModel;
import com.zenvetia.meiyu.modules.pk.model.PanioMasterGameUploadModelImpl;
import com.zenvetia.meiyu.modules.pk.view.UploadPanioMasterResultView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUploadPanioMasterGameResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUploadPanioMasterGameResultResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PanioMasterGameUploadPresenterImpl extends
		BasePresenter<UploadPanioMasterResultView> implements
		IPanioMasterGameUploadPresenter {

	/**
	 * Null until initModel assigns it, so initModel must precede uploadPanioMasterGameResult.
	 */
	private IPanioMasterGameUploadModel mIPanioMasterGameUploadModel;

	public PanioMasterGameUploadPresenterImpl(UploadPanioMasterResultView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mIPanioMasterGameUploadModel = new PanioMasterGameUploadModelImpl();
	}

	@Override
	public void uploadPanioMasterGameResult(
			GetUploadPanioMasterGameResultRequest request) {
		mIPanioMasterGameUploadModel.uploadPanioMasterGameResult(request,
				new TransactionListener(mView) {
					@Override
					public void onSuccess(String result) {
						// super.onSuccess runs before parsing, so the base listener sees the raw
						// reply ahead of the view callback.
						super.onSuccess(result);
						mView.uploadPanioMasterGameResultCallback(JsonUtils
								.deserializeWithNull(result,
										GetUploadPanioMasterGameResultResponse.class));
					}

					@Override
					public void onFailure(NetWorkException exception) {
						super.onFailure(exception);
						// The error callback takes no arguments, so the exception's details stop
						// here.
						mView.uploadPanioMasterGameResultError();
					}
				});
	}

}
