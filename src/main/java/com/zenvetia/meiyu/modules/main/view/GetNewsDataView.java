/*
 * View contract for the news list: a NewsDataBean on success, or an error notice.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.beans.NewsDataBean;

/**
 * 新闻列表
 *
 */

public interface GetNewsDataView extends IBaseView{
	void getNewsDataCallback(NewsDataBean newsBean);
	void getNewsDataError();
}
