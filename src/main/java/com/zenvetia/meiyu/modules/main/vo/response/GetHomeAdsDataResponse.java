/*
 * Response that carries the ad list in data as HomeAdsBean entries.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.main.beans.HomeAdsBean;

import java.util.List;

/**
 * 首页焦点图Response
 */

public class GetHomeAdsDataResponse extends CallbackBaseResponse {

    public List<HomeAdsBean> data;
}
