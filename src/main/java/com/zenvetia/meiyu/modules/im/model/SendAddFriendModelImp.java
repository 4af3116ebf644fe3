/*
 * Issues friend-request calls through BaseModel's get, and sendAddFriendMessage targets
 * URLs.SEND_ADD_FRIEND_MESSAGE.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.SendAddFriendMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;

public class SendAddFriendModelImp extends BaseModel{
	public void sendAddFriendMessage(SendAddFriendMessageRequest request, TransactionListener transactionListener) {
		get(URLs.SEND_ADD_FRIEND_MESSAGE,request, transactionListener);
	}

	/**
	 * Uses the same endpoint and request type as NewFriendAgreeModelImp.agreeNewFriend, so either
	 * class can make this call.
	 */
	public void agreeNewFriend(RefuseOrAgreeNewFriendRequest request, TransactionListener transactionListener) {
		get(URLs.FRIEDN_APPLY,request, transactionListener);
	}
}
