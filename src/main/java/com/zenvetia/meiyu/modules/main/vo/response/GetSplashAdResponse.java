/*
 * Splash-image response carrying SplashAdBean entries in data, which stays null until it is
 * filled.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.main.beans.SplashAdBean;

import java.util.List;

/**
 * 获取启动页图片Response
 */

public class GetSplashAdResponse extends CallbackBaseResponse {

    public List<SplashAdBean> data;

}
