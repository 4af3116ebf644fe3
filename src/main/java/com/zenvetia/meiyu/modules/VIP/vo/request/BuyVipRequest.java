/*
 * Holds the parameters of the second payment step, which PayActivity builds once an order number
 * exists; total_fee is the price in hundredths, as text.
 */
package com.zenvetia.meiyu.modules.VIP.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class BuyVipRequest extends BaseRequest {

    /**
     * Starts at 2, and the constructor never changes it.
     */
    public int app_type = 2;
    public int type;
    public String out_trade_no;
    public String subject;
    public String total_fee;
    public String body;

    public BuyVipRequest(int type, String out_trade_no, String subject, String total_fee, String body) {
        this.type = type;
        this.out_trade_no = out_trade_no;
        this.subject = subject;
        this.total_fee = total_fee;
        this.body = body;
    }

}
