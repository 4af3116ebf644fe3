/*
 * Requests data from the URLs.ZIPPADAGR endpoint by passing a ZipRequest to BaseModel's get, and
 * reports the result to the given TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.ZipRequest;

public class ZipModelImp extends BaseModel{
	public void getZip(ZipRequest request, TransactionListener transactionListener) {
		get(URLs.ZIPPADAGR,request, transactionListener);
	}
}
