/*
 * Checks for a new app version with a GET to the URL the caller supplies, passing the listener on
 * to the inherited helper.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;

/**
 * 版本检测
 */
public class CheckUpdateModelImpl extends BaseModel implements ICheckUpdateModel {

	@Override
	public void checkUpdate(String url, TransactionListener listener) {
		get(url, listener);
	}
}
