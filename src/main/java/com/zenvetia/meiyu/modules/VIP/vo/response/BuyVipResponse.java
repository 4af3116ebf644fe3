/*
 * Holds the prepay reply; PayActivity copies each data field into a WeChat PayReq and turns
 * timestamp into text there.
 */
package com.zenvetia.meiyu.modules.VIP.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class BuyVipResponse extends CallbackBaseResponse {

    public Data data;

    public class Data {

        public String prepayid;
        public String nonceStr;
        public int timestamp;
        public String sign;
    }
}
