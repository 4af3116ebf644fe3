/*
 * Carries just the shop id sent by both shop page requests.
 */
package com.zenvetia.meiyu.modules.musicMap.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetShopDetailRequest extends BaseRequest {
    //商店详情和商店课程列表请求合并
    public String shop_id;
}
