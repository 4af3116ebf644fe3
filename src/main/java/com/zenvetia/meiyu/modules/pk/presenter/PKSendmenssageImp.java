/*
 * Posts a PK message through PKSendMessageModel and only tells the view that the post succeeded;
 * the response body is not read. The model comes from initModel, which must run first.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.PKSendMessageModel;
import com.zenvetia.meiyu.modules.pk.model.PKSendMessageModelIMp;
import com.zenvetia.meiyu.modules.pk.view.PKSendMessageView;
import com.zenvetia.meiyu.modules.pk.vo.PostPKMessageRequest;

public class PKSendmenssageImp extends BasePresenter<PKSendMessageView> implements PKSendMessagePresenter {


	PKSendMessageModel pkSendMessageModel;

	public PKSendmenssageImp(PKSendMessageView pkSendMessageView) {
		super(pkSendMessageView);
	}

	@Override
	public void initModel() {
		pkSendMessageModel = new PKSendMessageModelIMp();
	}

	@Override
	public void getPKSendMessageCallBack(PostPKMessageRequest getPKAgainRequest) {
		pkSendMessageModel.getPKSendMessageCallBack(getPKAgainRequest, new TransactionListener() {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				// Signals completion only; the response string goes to the base handler but is not
				// parsed.
				mView.getPKSendMessageCallBack();
			}

			@Override
			public void onFailure(NetWorkException e) {
				// Failure produces no view callback here.
				super.onFailure(e);
			}
		});
	}
}
