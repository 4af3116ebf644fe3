/*
 * Sends a friend mark-name change to the URLs.SETFRIENDMARKNAME endpoint through BaseModel's get
 * helper, and reports the outcome to the caller's TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.ModifyMarkRequest;

public class ModifyMarkModelImpl extends BaseModel implements IModifyMarkModel{
	/**
	 * Unlike the other models here, this one takes an IBaseView and hands it to BaseModel.
	 */
	public ModifyMarkModelImpl(IBaseView baseView) {
		super(baseView);
	}

	@Override
	public void modifyMark(ModifyMarkRequest request, TransactionListener transactionListener) {
		get(URLs.SETFRIENDMARKNAME, request, transactionListener);
	}

}
