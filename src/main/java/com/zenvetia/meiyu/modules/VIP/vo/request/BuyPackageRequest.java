/*
 * Holds the request that creates an order for one VIP package, identified by vip_id; toString
 * prints only that id.
 */
package com.zenvetia.meiyu.modules.VIP.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class BuyPackageRequest extends BaseRequest {

    public int vip_id;

    public BuyPackageRequest(int vip_id) {
        this.vip_id = vip_id;
    }

    @Override
    public String toString() {
        return "BuyPackageRequest{" +
                "vip_id=" + vip_id +
                '}';
    }
}
