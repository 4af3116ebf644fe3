/*
 * Holds two friend-list calls, each handing its request to BaseModel's get with its own endpoint:
 * URLs.REMOVE_FRIEND for removal and URLs.SET_FRIEND_ATTR for friend attributes. Neither call
 * depends on the other.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.RemoveFriendRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SetFirendAttrRequest;

public class RemoveFriendModelImp extends BaseModel{
	public void removeFriend(RemoveFriendRequest request, TransactionListener transactionListener) {
		get(URLs.REMOVE_FRIEND,request, transactionListener);
	}

	public void setFirendAttr(SetFirendAttrRequest request, TransactionListener transactionListener) {
		get(URLs.SET_FRIEND_ATTR,request, transactionListener);
	}
}
