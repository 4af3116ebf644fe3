/*
 * Home-page presenter contract: fetch page data remotely, then load, insert or update its local
 * database copy described by a request.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.modules.main.vo.request.HomePageBeanRequest;

/**
 * 首页数据请求接口
 *
 */
public interface IGetHomePageDataPresenter {
	void getHomePageData();
	void loadHomePageFromDB(HomePageBeanRequest request);

	void insertHomePageIntoDB(HomePageBeanRequest request);

	void updateHomePageBean(HomePageBeanRequest request);
}
