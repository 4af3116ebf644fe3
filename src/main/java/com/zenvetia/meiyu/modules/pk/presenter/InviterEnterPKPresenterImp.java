/*
 * Sends an InvitedPKRequest through the inviteFriendPK method of InviterPKModelImp and routes the
 * outcome to the view. Success is parsed as an InviterEnterPKResponse, and failure becomes an
 * error callback. The model is set only in initModel.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.InviterPKModelImp;
import com.zenvetia.meiyu.modules.pk.view.InviterEnterPKView;
import com.zenvetia.meiyu.modules.pk.vo.request.InvitedPKRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.InviterEnterPKResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * Presenter for entering a PK from an invitation.
 */
public class InviterEnterPKPresenterImp extends BasePresenter<InviterEnterPKView> {

	InviterPKModelImp inviterPKModelImp;

	public InviterEnterPKPresenterImp(InviterEnterPKView inviteFriendPKView) {
		super(inviteFriendPKView);
	}

	@Override
	public void initModel() {
		inviterPKModelImp = new InviterPKModelImp();
	}

	public void inviteEnterPK(InvitedPKRequest request) {
		// The model method is named inviteFriendPK but takes the InvitedPKRequest given here; the
		// listener is built without a view.
		inviterPKModelImp.inviteFriendPK(request, new TransactionListener(){
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				mView.inviterEnterPKCallback(JsonUtils.deserialize(response, InviterEnterPKResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				// Runs after the base failure handling and passes on no exception details.
				mView.inviterEnterPKError();
			}

		});
	}
}
