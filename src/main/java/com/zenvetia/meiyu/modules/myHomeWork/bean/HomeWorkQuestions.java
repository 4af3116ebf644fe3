/*
 * Holds one homework question as plain public fields with no logic. Every field except is_favorite
 * is a String, so numeric values such as sort or question_score have to be parsed by whoever reads
 * them.
 */
package com.zenvetia.meiyu.modules.myHomeWork.bean;

public class HomeWorkQuestions {

    /**
     * id : 1
     * paper_range : 习作表达
     * type : 1
     * question_type : 1
     * sort : 5
     * state : 1
     * creator : 102
     * create_time : 2109-03-03 10:23:32
     * create_account : xxxx
     */

    public String id;
    public String paper_range;
    public String type;
    public String question_type;
    public String sort;
    public String state;
    public String creator;
    public String create_time;
    public String create_account;

    public String homeworks_id;
    public String answer;
    public String answer_range;
    public String answer_parse;
    public String custom_select;
    public String serial_number;
    public String question_score;
    public String semester;
    public String grade;
    /**
     * Unlike the String fields, this one defaults to 0 rather than null when never assigned.
     */
    public int is_favorite;
    public String student_vip_package;
    public String vip_package;
    public String qid;
    public String content;


}
