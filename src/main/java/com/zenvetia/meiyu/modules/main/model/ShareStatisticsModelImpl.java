/*
 * Sends share-statistics data to the server by passing the request and listener to the inherited
 * get call, together with the shareStatistics URL.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.vo.request.ShareStatisticsRequest;

/**
 * 分享数据统计
 */
public class ShareStatisticsModelImpl extends BaseModel {
    public void shareStatistics(ShareStatisticsRequest sr, TransactionListener tl) {
        get(URLs.shareStatistics, sr, tl);
    }
}
