package com.zenvetia.meiyu.modules.practice.beans;

import java.util.List;

/**
 * A group of the match-colour question with the areas to colour.
 */
public class MatchColorGroupBean {
    public String group_name;
    public List<MatchColorGroupOptionBean> optionBeanList;
}
