/*
 * Task list response that holds the homework records plus a count, a correct rate and a question
 * total, all three kept as strings.
 */
package com.zenvetia.meiyu.modules.myHomeWork.vo.response;

import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkRecordBean;

import java.util.ArrayList;

public class GetMyTaskResponse {
    public ArrayList<HomeWorkRecordBean> list;
    public String cnt;
    public String correct_rate;
    public String question_total;


}
