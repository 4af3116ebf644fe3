/*
 * Typed reply to a shop detail request, with the shop held in data.
 */
package com.zenvetia.meiyu.modules.musicMap.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.musicMap.bean.ShopDetailBean;

public class GetShopDetailResponse extends CallbackBaseResponse {
    //店铺详情获取返回实体
    public ShopDetailBean data;
}
