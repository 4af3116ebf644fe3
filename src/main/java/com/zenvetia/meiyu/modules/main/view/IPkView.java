/*
 * PK view contract: PkPresenterImpl calls the list or reward callback with the deserialized
 * response, or the matching error method when its request fails.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.vo.response.GetGameRewardResponse;
import com.zenvetia.meiyu.modules.main.vo.response.GetPkGameListResponse;

public interface IPkView extends IBaseView {
	/**
	 * 获取PK游戏列表
	 * @param data 信息
	 */
	void getPkGameListCallback(GetPkGameListResponse data);

	/**
	 * 获取PK游戏列表错误
	 */
	void getPkGameListError();

	void getRewardCallBack(GetGameRewardResponse getGameRewardResponse);
	void getRewardError();
}
