/*
 * Holds a home-page summary as public fields: int counters, the latest exam, unfinished homework
 * and appreciation lists, a growth rank and the newest system message.
 */
package com.zenvetia.meiyu.modules.main.beans;

import com.zenvetia.meiyu.base.BaseBean;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;

import java.util.List;

public class HomePageBean extends BaseBean {

    public String url;
    public int homework_num;//作业总数
    public int done_homework_num;//已完成作业
    /**
     * Two separate ints declared on one line; nothing here keeps task_done_num at or below
     * task_num.
     */
    public int task_num, task_done_num;
    public int exam_num;//测试总数
    public int practice_num;//练习总数
    public int err_question_num;//错题
    public int favorite_question_num;//收藏题
    public int review_num;//复习

    public ExamLast exam_last;//上次测试
    public List<HomeworkUnfinishModel> homework_unfinish;//进行中的作业
    public List<AppreciationUnfinish> appreciation_unfinish;


    /**
     * A String while the other counters are ints, so it needs a parse before any arithmetic.
     */
    public String appreciation_num;
    //我的成长排行
    public GrowthRankBean my_growth_rank;
    //最新一条系统通知
    public SystemMessageBean new_system_msg;

    /**
     * Covers only url and the int counters; exam_last, both unfinished lists, appreciation_num,
     * my_growth_rank and new_system_msg are left out, so a logged string won't show them.
     */
    @Override
    public String toString() {
        return "HomePageBean{" +
                "url=" + url +
                ", homework_num=" + homework_num +
                ", done_homework_num=" + done_homework_num +
                ", err_question_num=" + err_question_num +
                ", favorite_question_num=" + favorite_question_num +
                ", practice_num=" + practice_num +
                ", exam_num=" + exam_num +
                ", review_num=" + review_num +
                ", task_num=" + task_num +
                ", task_done_num=" + task_done_num +
                '}';
    }

    /**
     * A non-static inner class: each instance holds a reference to an enclosing HomePageBean, and
     * creating one with new needs that outer instance.
     */
    public class HomeworkUnfinishModel {

        public String deadline_time;
        public String name;

        public String stype;
        public String homework_id;

    }

    /**
     * Also a non-static inner class, with every value held as a String.
     */
    public class AppreciationUnfinish {

        public String item_id;
        public String name;
        public String duration;
        public String state;
        public String stype;
        public String record_id;
        public String deadline_time;
    }

    public class ExamLast {

        public String name;
        public String exam_id;
        public String start_time;
    }

}
