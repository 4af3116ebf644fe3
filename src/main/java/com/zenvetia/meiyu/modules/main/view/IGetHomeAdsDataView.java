/*
 * View contract for home-page ads: a list of HomeAdsBean on success, or an error notice.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.beans.HomeAdsBean;

import java.util.List;

public interface IGetHomeAdsDataView extends IBaseView{
	void getHomeAdsDataCallback(List<HomeAdsBean> list);
	void getHomeAdsDataError();
}
