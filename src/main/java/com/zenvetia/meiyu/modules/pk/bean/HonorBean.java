/*
 * Groups a game's name, code, honor count and type with its HonorImageBean list and HonorTipBean.
 */
package com.zenvetia.meiyu.modules.pk.bean;

import java.util.List;

public class HonorBean {
    public int honor_num;
    public String game_name;
    public String game_unique_code;
    public int honorType;
    public List<HonorImageBean> honor;
    public HonorTipBean honor_tips;

}
