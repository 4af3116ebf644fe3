package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetActivityRequest extends BaseRequest {

    /**
     * stype 活动组别  0：戏剧 1：人文
     * level 级别
     */
    public String level;
    public int stype;
    public int stage;
    public String keyword;
    public int page;
}
