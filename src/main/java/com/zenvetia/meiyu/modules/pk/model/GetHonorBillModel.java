package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;

/**
 * 查询试炼等级
 */

public class GetHonorBillModel extends BaseModel {

    //  查询试炼等级
    public void getHonorBill( TransactionListener listener) {
        get(URLs.getGameHonorList, listener);
    }
}
