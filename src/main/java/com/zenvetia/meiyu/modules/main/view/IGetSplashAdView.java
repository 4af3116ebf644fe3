/*
 * View contract for splash ads: a list of SplashAdBean on success, or an error notice.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.beans.SplashAdBean;

import java.util.List;

public interface IGetSplashAdView extends IBaseView{
	void getSplashAdCallback(List<SplashAdBean> list);
	void getSplashAdError();
}
