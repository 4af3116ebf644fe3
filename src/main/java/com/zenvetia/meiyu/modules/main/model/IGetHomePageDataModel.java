/*
 * Contract for home page data: one network fetch that reports to a listener, plus three local
 * cache operations that report through a Handler message instead of a return value.
 */
package com.zenvetia.meiyu.modules.main.model;

import android.os.Handler;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.vo.request.HomePageBeanRequest;

public interface IGetHomePageDataModel {

	public void getHomePageData(TransactionListener listener);
	
	public void loadHomePageFromDB(HomePageBeanRequest request, Handler mHandler);
	
	public void insertHomePageIntoDB(HomePageBeanRequest request, Handler mHandler);
	
	public void updateHomePageBean(HomePageBeanRequest request, Handler mHandler);
}
