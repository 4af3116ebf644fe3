/*
 * Sends two parameterless GET requests to fixed endpoints, one for the daily sign-in and one for
 * the full-sign reward, each passing its listener to the inherited get.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;

/**
 * 签到
 */
public class DaySignModelImpl extends BaseModel {

	public void daySign(TransactionListener listener) {
		get(URLs.SIGNDAY, listener);
	}
	
	public void fullSignReward(TransactionListener listener) {
		get(URLs.FULLSIGNREWARD, listener);
	}
}
