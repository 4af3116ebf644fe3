package com.zenvetia.meiyu.modules.pk.bean;

/**
 * Every field is a string, so state codes compare as strings such as "0", not as ints.
 */
public class ExaminationRecordBean {
    public String id;
    public String room_id_str;//测试id
    public String exam_type;//exam_type':1-模拟测试
    public String offline_state;//线下考试状态 0-未测试 1-教师认定 2-认证失败 3-待学生消息
    public String offline_type;//线下考试类型 1-普通，2-12指，3-过级测试不发送,4-开启过级测试的开关（前提offline_state = 1,老师认证通过）
    public String name;
    public String state;//测试状态：0-开始 1-进行中 2-结束
    public String start_time;
    public String time;
    public String student_num;
    public String score;
    public String classroom_name;
    public String year_grade;


}
