package com.zenvetia.meiyu.common.constants;

/**
 * 修改个人信息类型
 */
public class ModifyInfoConstants {


    /**
     * 修改名字
     */
    public static final int MODIFY_NAME = 1;

    /**
     * 修改性别
     */
    public static final int MODIFY_SEX = 2;

    /**
     * 修改头像
     */
    public static final int MODIFY_HEAD = 3;

    /**
     * 修改学校
     */
    public static final int MODIFY_SCHOOL = 4;

    /**
     * 修改学号
     */
    public static final int MODIFY_STUDENT_NO = 5;

    /**
     * 修改学期
     */
    public static final int MODIFY_TERM_SEMESTER = 6;

    /**
     * 选择班级
     */
    public static final int  MODIFY_TEACHER = 7;
    /**
     * 邦定账号
     */
    public static final int MODIFY_BIND_ACCOUNT = 9;
}
