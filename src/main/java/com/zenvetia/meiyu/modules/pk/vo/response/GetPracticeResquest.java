package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 练习
 */
public class GetPracticeResquest extends BaseRequest {

    /**
     * Every filter is a String and starts null. time_type takes the codes listed below.
     */
    public String page; // 当前页 默认1
    public String state; // 状态 0未做 1已做 2正确 3错误
    public String stype; // 科目
    public String item_id; // 科目ID
    public String time_type; // 日期格式：""/1天 3最近一周 4本月 5上月 6半年
}
