/*
 * Home-page view contract: remote data or its NetWorkException, data read from the local database,
 * and a signal that the database insert finished.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.modules.main.beans.HomePageBean;

/**
 * 首页数据返回接口
 *
 */
public interface IGetHomePageDataView extends IBaseView{
	void getHomePageDataCallback(HomePageBean homePageBean);
	void getHomePageDataError(NetWorkException e);

	void loadHomePageFromDBCallback(HomePageBean homePageBean);

	void insertHomePageIntoDBCallback();
}
