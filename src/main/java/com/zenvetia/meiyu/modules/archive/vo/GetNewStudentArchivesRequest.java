package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * Every filter is an int that defaults to 0, and keyword defaults to null when left unset.
 */
public class GetNewStudentArchivesRequest extends BaseRequest {
    public int sub_type; // 一级分类ID
    public int type3; // 二级分类ID
    public int e_type; // 表现ID
    public int tag_id; // 标签ID
    public int last_id;//    最后ID
    public int last_time;//    最后一条时间
    public int type;//    1是向前 2是向后
    public String keyword;//    搜索关键字
    public int m_student_id;//查看老人的孩子ID

}
