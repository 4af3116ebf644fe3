/*
 * Holds the request for loading the VIP packages; it adds no fields to BaseRequest.
 */
package com.zenvetia.meiyu.modules.VIP.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class LoadVipPackageRequest extends BaseRequest {

    public LoadVipPackageRequest() {
    }


}
