/*
 * A listener with two callbacks: one receives a Config, the other an error string.
 */
package com.zenvetia.meiyu.interfaces;

import com.zenvetia.meiyu.common.Config;

public interface InitListen {
	void initSuccess(Config mConfig);
	void initFailed(String error);
}
