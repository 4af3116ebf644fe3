package com.zenvetia.meiyu.modules.main.beans;

import java.util.List;

/**
 * How the game honours are won: a text and the honour of each game.
 */
public class HonorTipsBean {
    private String desc;
    private List<ListBean> list;

    public String getDesc() {
        return desc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String game_name;
        private String honor_name;

        public String getGame_name() {
            return game_name;
        }

        public String getHonor_name() {
            return honor_name;
        }
    }
}
