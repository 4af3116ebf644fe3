package com.zenvetia.meiyu.modules.practice.beans;

import java.util.List;

/**
 * 配色题的一组，含要涂色的区域。
 */
public class MatchColorGroupBean {
    public String group_name;
    public List<MatchColorGroupOptionBean> optionBeanList;
}
