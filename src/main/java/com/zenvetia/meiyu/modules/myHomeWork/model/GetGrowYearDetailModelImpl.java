/*
 * Asks for monthly growth figures through the inherited get helper, sending only the month detail
 * URL and the listener, with no request object.
 */
package com.zenvetia.meiyu.modules.myHomeWork.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;

/**
 * 获取年度（按月）成长详情
 */
public class GetGrowYearDetailModelImpl extends BaseModel {

    public void getGrowthYearDetail(TransactionListener transactionListener) {
        get(URLs.getGrowthMonthDetail, transactionListener);
    }

}
