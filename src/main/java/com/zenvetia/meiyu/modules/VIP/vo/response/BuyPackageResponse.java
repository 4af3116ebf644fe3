/*
 * Holds the reply to creating a package order; PayActivity passes data.out_trade_no to Alipay or
 * to the WeChat prepay request.
 */
package com.zenvetia.meiyu.modules.VIP.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class BuyPackageResponse extends CallbackBaseResponse {

    public Data data;

    public static class Data {

        public String out_trade_no;

        @Override
        public String toString() {
            return "Data{" +
                    "out_trade_no='" + out_trade_no + '\'' +
                    '}';
        }
    }
}
