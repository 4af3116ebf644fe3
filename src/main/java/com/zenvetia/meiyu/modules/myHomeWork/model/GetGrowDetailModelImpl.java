/*
 * Forwards a growth detail request and its listener to the inherited get helper with the growth
 * detail URL, keeping no state of its own.
 */
package com.zenvetia.meiyu.modules.myHomeWork.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetGrowthDetailRequest;

/**
 * 获取成长详情
 */
public class GetGrowDetailModelImpl extends BaseModel {

    public void getGrowthDetail(GetGrowthDetailRequest request, TransactionListener transactionListener) {
        get(URLs.getGrowthDetail, request, transactionListener);
    }

}
