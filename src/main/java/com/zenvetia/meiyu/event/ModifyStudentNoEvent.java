/*
 * Carries five class details: student number, room id, room name, student name and teacher name.
 * The no-argument constructor leaves every string null and room_id at 0.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 加入新班级后   通知  ArchivesFragment 刷新
 */

public class ModifyStudentNoEvent extends BaseEvent {

    public String student_no;
    public int room_id;
    public String room_name;
    public String name;
    public String teacher_name;

    public ModifyStudentNoEvent(String student_no, int room_id,String room_name,String name,String teacher_name) {
        this.student_no = student_no;
        this.room_id = room_id;
        this.room_name = room_name;
        this.name = name;
        this.teacher_name = teacher_name;
    }

    public ModifyStudentNoEvent() {
    }

}
