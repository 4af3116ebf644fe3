/*
 * Groups counters with HomeChildTaskBean rows; the counters aren't derived from the list.
 */
package com.zenvetia.meiyu.modules.main.beans;

import java.util.List;

public class HomeNewTaskBean {

    public int add_reward;
    public int done_num;
    public String name;
    public int num;
    public List<HomeChildTaskBean> detail;


}
