/*
 * Loads the activity list with a single GET to a fixed endpoint, handing the caller's request and
 * listener to the inherited helper.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.GetActivityRequest;

public class GetActivityModelImpl extends BaseModel {
	
    public void getActivity(GetActivityRequest request, TransactionListener listener) {
    	get(URLs.getActivityList, request, listener);
    }
}
