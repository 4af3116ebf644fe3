/*
 * Holds a student number, a room id and a room name. All three are set by the single constructor
 * and stay public and mutable afterwards.
 */
package com.zenvetia.meiyu.modules.personal.beans;

/**
 * 班级 bean
 */
public class RoomBean {

    public int student_no;
    public int room_id;
    public String room_name;

    public RoomBean(int student_no, int room_id, String room_name) {
        this.student_no = student_no;
        this.room_id = room_id;
        this.room_name = room_name;
    }
}
