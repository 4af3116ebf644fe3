package com.zenvetia.meiyu.modules.pk.bean;

import java.util.List;

/**
 * How the honours of a game are won: a description and one row (level, condition) per honour.
 */
public class HonorTipBean {
    private String desc;
    private List<ListBean> list;

    public String getDesc() {
        return desc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String level;
        private String cond;

        public String getLevel() {
            return level;
        }

        public String getCond() {
            return cond;
        }
    }
}
