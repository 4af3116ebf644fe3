/*
 * Presenter contract for requesting news data with request parameters.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.modules.main.vo.request.GetNewsDataRequest;

public interface IGetNewsDataPresenter {
	void getNewsData(GetNewsDataRequest request);
}
