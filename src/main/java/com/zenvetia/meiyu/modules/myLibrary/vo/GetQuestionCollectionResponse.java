/*
 * Response holding the collected questions as a list of PracticeBean; data stays null unless the
 * constructor or parsing sets it.
 */
package com.zenvetia.meiyu.modules.myLibrary.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.List;

public class GetQuestionCollectionResponse extends CallbackBaseResponse {

    public List<PracticeBean> data=null;

    public GetQuestionCollectionResponse(List<PracticeBean> data) {
        this.data = data;
    }

    public GetQuestionCollectionResponse() {
    }
}
