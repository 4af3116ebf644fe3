/*
 * Stand-in for the WeChat SDK's API handle (com.tencent.mm.sdk, not served).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    void unregisterApp();

    boolean sendReq(PayReq req);

    int getWXAppSupportAPI();
}
