/*
 * View contract for game configuration, delivered as a GoldPowerConfBean, with an error callback
 * when loading fails.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;

/**
 * 获取游戏配置信息
 *
 */

public interface IGetGameConfView extends IBaseView {
	void getGameConfViewCallBack(GoldPowerConfBean goldPowerConfBean);
	void getGameConfViewError();
}
