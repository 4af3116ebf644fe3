/*
 * Splash-image request that sends type preset to 2 on top of the fields of BaseRequest.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取启动页图片Request
 */

public class GetSplashAdRequest extends BaseRequest {
    public int type = 2;
}
