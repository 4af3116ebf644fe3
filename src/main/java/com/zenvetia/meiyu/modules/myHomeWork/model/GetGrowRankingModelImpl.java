/*
 * Forwards a growth ranking request and its listener to the inherited get helper with the ranking
 * URL; the listener receives the outcome.
 */
package com.zenvetia.meiyu.modules.myHomeWork.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.myHomeWork.vo.GetGrowthRankingRequest;

/**
 * 获取排行榜
 */
public class GetGrowRankingModelImpl extends BaseModel {

    public void getGrowthRanking(GetGrowthRankingRequest request, TransactionListener transactionListener) {
        get(URLs.getGrowthRanking, request, transactionListener);
    }

}
