/*
 * Passes a friend-apply decision to the URLs.FRIEDN_APPLY endpoint through BaseModel's get, and
 * the result goes to the given TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;

/**
 * 同意添加
 */
public class NewFriendAgreeModelImp extends BaseModel{
	public void agreeNewFriend(RefuseOrAgreeNewFriendRequest request, TransactionListener transactionListener) {
		get(URLs.FRIEDN_APPLY,request, transactionListener);
	}
}
