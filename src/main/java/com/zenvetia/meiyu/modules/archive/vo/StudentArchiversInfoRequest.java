/*
 * Request filtering a student's archive by class, performance, tag and second-level category ids,
 * a stime-to-etime range, the client side through rt_type, and last_time for paging.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class StudentArchiversInfoRequest extends BaseRequest {
    public int sub_type;//        1	兴趣班ID
    public int e_type;//        1	表现ID
    public int tag_id;//表现ID
    public int type3;//	2级分类
    public String stime;
    public String etime;
    public int rt_type;//	1家长端 2老师端
    public int student_id;
    public int last_time;
    public int school_id;

}
