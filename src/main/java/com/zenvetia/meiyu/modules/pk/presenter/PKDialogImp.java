/*
 * Fetches dialog data whose parsing and view callback depend on an int type fixed at construction.
 * The constructor passes the same type to PKDialogModelImp and creates the model itself, so
 * initModel does nothing here.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.PKDialogModel;
import com.zenvetia.meiyu.modules.pk.model.PKDialogModelImp;
import com.zenvetia.meiyu.modules.pk.view.PKDialogView;
import com.zenvetia.meiyu.modules.pk.vo.GetJiexiResponse;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboardDialogRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboardDialogRespose;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PKDialogImp extends BasePresenter<PKDialogView> implements PKDialogPresenter {

	private PKDialogModel  pkDialogModel;
	/**
	 * Selects the response shape; onSuccess handles only the values 1 and 2.
	 */
	int type;


	public PKDialogImp(PKDialogView pkDialogView,int type) {
		super(pkDialogView);
		this.type =type;
	   pkDialogModel =new PKDialogModelImp(type);
	}


	@Override
	public void initModel() {

	}

	@Override
	public void getPKDialogData(GetPKBillboardDialogRequest getPKBillboardDialogRequest) {

		pkDialogModel.getPKData(getPKBillboardDialogRequest, new TransactionListener() {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				// Example: type 1 parses GetPKBillboardDialogRespose for getClassBillboardData,
				// and type 2 parses GetJiexiResponse for getJiexiData. Any other type reaches no
				// view callback.
				if (type==1){
					mView.getClassBillboardData(JsonUtils.deserializeWithNull(response, GetPKBillboardDialogRespose.class));
				}else if (type==2){
					mView.getJiexiData(JsonUtils.deserializeWithNull(response,GetJiexiResponse.class));
				}

			}

			@Override
			public void onFailure(NetWorkException e) {
				// Failure stays in the base handler for every type.
				super.onFailure(e);
			}
		});
	}
}
