/*
 * Sends a PK invitation through InviteFriendPKModelImp and reports the result to the view: a
 * parsed InviteFriendPKResponse on success, a bare error callback on failure. initModel must run
 * before inviteFriendPK, which dereferences the model.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.InviteFriendPKModelImp;
import com.zenvetia.meiyu.modules.pk.view.InviteFriendPKView;
import com.zenvetia.meiyu.modules.pk.vo.request.InviteFriendPKRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.InviteFriendPKResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class InviteFriendPKPresenterImp extends BasePresenter<InviteFriendPKView> {

	InviteFriendPKModelImp inviteFriendPKModelImp;

	public InviteFriendPKPresenterImp(InviteFriendPKView inviteFriendPKView) {
		super(inviteFriendPKView);
	}

	@Override
	public void initModel() {
		inviteFriendPKModelImp = new InviteFriendPKModelImp();
	}

	public void inviteFriendPK(InviteFriendPKRequest request) {
		// No view is passed to this listener.
		inviteFriendPKModelImp.inviteFriendPK(request, new TransactionListener() {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				// Parsed with deserialize after the base success handling has run.
				mView.inviteFriendPKCallback(JsonUtils.deserialize(response, InviteFriendPKResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				// Follows the base failure handling; the view gets no exception details.
				mView.inviteFriendPKError();
			}
		});
	}
}
