/*
 * Carries one homework record, with its ids, timing, score and contained questions, all as public
 * fields with no logic. Questions are grouped under two levels of integer keys. The nested Item
 * and QuestionConf types hold lists of entries with question_type, number, total and score
 * strings.
 */
package com.zenvetia.meiyu.modules.myHomeWork.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @description 作业记录
 */
public class HomeWorkRecordBean {

    /**
     * id : 23
     * student_id : 20
     * homeworks_id : 1
     * system_paper_id : 3
     * state : 2
     * score : 210
     * unit : 2
     * art_unit :
     * school_id : 1
     * room_id :
     * accuracy : 17.05
     * stype :
     * deadline_time : 2019-02-25 11:30:00
     * start_time : 2019-02-25 11:30:00
     * end_time : 2019-03-10 11:30:00
     * submit_time :
     * homeworks_record_id : 4
     * create_time : 2019-02-25 14:15:25
     * update_time : 2019-02-25 14:15:25
     * homework_name : rst
     * homework_type : 1
     * analytical : 无法读取
     * used_time : 01:44:17
     * uid : asdef
     * name : sdf
     * grade : e
     * semester : 1
     * paper_range : 中文阅读
     * pass_score : 99
     * contents : "在全国各地考区的高考录取工作中，各省（自治区、直辖市）第一批次有7个省（自治区、直辖市）采用“平行志愿投档经Z-Score调整后方式”模式进行投档录取，13个省（自治区、直辖市）增至60个志愿，
     * 此举置百年高等统招制度于不顾，置百千国民福利于不顾，严重侵犯了考生、家长、高校和社会的利益，破坏了高校统招录取、为国育材的良性生态。"
     * update_time : 2019-02-25 06:17:37.0
     */
    public int stype;

    public String id;
    public String student_id;
    public String homeworks_id;
    public String system_paper_id;
    public String state;
    /**
     * Score, accuracy and the other numbers are kept as strings, as the sample above shows, so
     * readers must parse them and expect empty values like art_unit's.
     */
    public String score;
    public String unit;
    public String art_unit;
    public String school_id;
    public String room_id;
    public String accuracy;
    public String deadline_time;
    public String start_time;
    public String end_time;
    public String submit_time;
    public String homeworks_record_id;
    public String create_time;
    public String update_time;
    public String homework_name;
    public String homework_type;
    public String analytical;
    public String used_time;
    public String uid;
    public String name;
    public String grade;
    public String semester;
    public String paper_range;
    public String pass_score;
    /**
     * Both map levels are LinkedHashMap, so iteration follows the order entries were put in, not
     * key order.
     */
    public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<HomeWorkQuestions>>> questions;
    public String contents;

    /**
     * A non-static inner class, so creating an instance needs an enclosing HomeWorkRecordBean.
     */
    public class Item {
        public String question_type;
        public String number;
        public String total;
        public String score;
    }


    /**
     * Also non-static; it keeps Item entries in two separate lists, music_conf and art_conf.
     */
    public class QuestionConf{
        public List<Item> music_conf;
        public List<Item> art_conf;
    }
}
