package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.vo.request.GetGameConfRequest;

/**
 * 获取小游戏金力配置
 */
public class GetGoldPowerConfModelImp extends BaseModel {
	
	/**
	 * 获取小游戏金力配置
	 * @param request
	 * @param listener
	 */
	public void getGoldPowerConf(GetGameConfRequest request, TransactionListener listener) {
		get(URLs.getGoldPowerConf, request, listener);
	}
}
