/*
 * Implements IMyHomeWorkModelV6 by sending the task request to the fixed my-task endpoint with a
 * GET and handing the listener to the inherited helper.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.vo.request.V6GetMyTaskRequest;

/**
 * 我的家庭作业
 */
public class MyHomeWorkModelImplV6 extends BaseModel implements
		IMyHomeWorkModelV6 {

	@Override
	public void getMyTask(V6GetMyTaskRequest request, TransactionListener listener) {
		get(URLs.GETMYTASK, request, listener);
	}
}
