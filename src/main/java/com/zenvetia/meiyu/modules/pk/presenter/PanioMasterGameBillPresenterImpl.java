/*
 * Fetches a game bill for a PanioMasterBillView. initModel builds the model, and
 * getPanioMasterGameBill hands the request to that model with a listener. The listener turns the
 * JSON reply into a GetPanioMasterGameBillResponse for the view, or tells the view that the call
 * failed.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IPanioMasterGameBillModel;
import com.zenvetia.meiyu.modules.pk.model.PanioMasterGameBillModelImpl;
import com.zenvetia.meiyu.modules.pk.view.PanioMasterBillView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterGameBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMasterGameBillResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PanioMasterGameBillPresenterImpl extends BasePresenter<PanioMasterBillView>
		implements IPanioMasterGameBillPresenter {

	/**
	 * Null until initModel runs; getPanioMasterGameBill dereferences it, so initModel must have
	 * been called first.
	 */
	private IPanioMasterGameBillModel mIPanioMasterGameBillModel;

	public PanioMasterGameBillPresenterImpl(PanioMasterBillView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mIPanioMasterGameBillModel = new PanioMasterGameBillModelImpl();
	}

	@Override
	public void getPanioMasterGameBill(GetPanioMasterGameBillRequest request) {
		mIPanioMasterGameBillModel.getPanioMasterGameBill(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// Parses with deserializeWithNull, unlike the list presenter's deserialize, and
				// passes the result to the view without checking it here.
				mView.getPanioMasterGameBillCallback(JsonUtils.deserializeWithNull(result,
						GetPanioMasterGameBillResponse.class));
			}

			@Override
			public void onFailure(NetWorkException exception) {
				super.onFailure(exception);
				// The exception is not forwarded; the view only learns that the call failed.
				mView.getPanioMasterGameBillError();
			}
		});
	}

}
