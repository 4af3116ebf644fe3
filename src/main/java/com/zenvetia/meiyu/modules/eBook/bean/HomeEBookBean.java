/*
 * Plain data holder for the home e-book payload: two EBookBean lists and two chart lists. Only the
 * book lists have accessors, and all four public fields stay null until set.
 */
package com.zenvetia.meiyu.modules.eBook.bean;

import java.util.List;

public class HomeEBookBean {
    public List<EBookBean> my_list;
    public List<EBookBean> other_list;
    public List<String> chart_date_arr;
    public List<Float> chart_data_arr;

    public List<EBookBean> getMy_list() {
        return my_list;
    }

    public void setMy_list(List<EBookBean> my_list) {
        this.my_list = my_list;
    }

    public List<EBookBean> getOther_list() {
        return other_list;
    }

    public void setOther_list(List<EBookBean> other_list) {
        this.other_list = other_list;
    }
}
