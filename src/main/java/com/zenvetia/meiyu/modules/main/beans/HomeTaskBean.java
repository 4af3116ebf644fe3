package com.zenvetia.meiyu.modules.main.beans;

import java.util.List;

/**
 * The daily tasks (getDayTask): the task groups and whether today's extra gold was taken.
 */
public class HomeTaskBean {
    public List<HomeNewTaskBean> task;
    public boolean is_received_today;

    public static class TaskInfo {
        public String key;
        public String title;
        public int done;
        public int condition;
    }
}
