/*
 * Filter set for the shop list request; country is the only numeric field, and all the others are
 * strings.
 */
package com.zenvetia.meiyu.modules.musicMap.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetMusicShopRequest extends BaseRequest {
    //获取音乐店的信息
    public String category;
    public int country;
    public String attr;
    public String sort;
    public String key;
    public String range;
    public String id;
    public String geo;
}
