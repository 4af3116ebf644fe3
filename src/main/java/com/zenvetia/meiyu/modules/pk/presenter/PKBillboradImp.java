/*
 * Fetches billboard list data through the PKBillboradModel interface and hands the parsed
 * GetPKBillboradRespose to the view. initModel creates the model, and getPKBillboradList needs it
 * to have run.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.PKBillboradModel;
import com.zenvetia.meiyu.modules.pk.model.PKBillboradModelImp;
import com.zenvetia.meiyu.modules.pk.view.IPKBillboradView;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboradRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboradRespose;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PKBillboradImp extends BasePresenter<IPKBillboradView> implements PKBillboradPresenter {

	/**
	 * Public and typed as the interface, so outside code can read or replace the model that
	 * initModel sets.
	 */
	public PKBillboradModel pkBillboradModel;

	public PKBillboradImp(IPKBillboradView iPKBillboradView) {
		super(iPKBillboradView);
	}

	@Override
	public void initModel() {
		pkBillboradModel = new PKBillboradModelImp();
	}

	@Override
	public void getPKBillboradList(GetPKBillboradRequest getPKBillboradRequest) {
		pkBillboradModel.getPKBillboradList(getPKBillboradRequest, new TransactionListener(mView) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				// Parsed with deserializeWithNull; the view is called only on success.
				mView.getPKBillboradCallback(JsonUtils.deserializeWithNull(response, GetPKBillboradRespose.class));

			}

			@Override
			public void onFailure(NetWorkException e) {
				// There is no view callback on failure beyond the base handler.
				super.onFailure(e);
			}
		});
	}
}
