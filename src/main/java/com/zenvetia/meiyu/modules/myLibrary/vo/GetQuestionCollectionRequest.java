/*
 * Request fields for one page of a student's collected questions, filtered by stype.
 */
package com.zenvetia.meiyu.modules.myLibrary.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetQuestionCollectionRequest extends BaseRequest {
    public int student_id;
    public int stype;        //1-音乐 2-美术
    public int page;
}
