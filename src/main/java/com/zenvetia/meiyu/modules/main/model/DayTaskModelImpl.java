/*
 * Fetches the daily tasks and claims the daily task reward, each with a parameterless GET to a
 * fixed endpoint from URLs, passing the caller's listener on.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;

/**
 * 每日任务与成就
 */
public class DayTaskModelImpl extends BaseModel {

	public void dayTask(TransactionListener listener) {
		get(URLs.DAYTASK, listener);
	}
	
	public void getDayTaskReward(TransactionListener listener) {
		get(URLs.DAYTASKREWARD, listener);
	}
}
