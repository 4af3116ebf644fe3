/*
 * Contract for a version check; the implementation treats the string argument as the URL to GET.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.common.net.TransactionListener;

public interface ICheckUpdateModel {
	
    public void checkUpdate(String uid, TransactionListener listener);
}
