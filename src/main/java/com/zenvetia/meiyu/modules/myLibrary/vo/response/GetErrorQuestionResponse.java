/*
 * Response holding error questions as an ArrayList of PracticeBean, parsed in
 * ClearErrorPresenterImpl; data stays null until it is set or parsed.
 */
package com.zenvetia.meiyu.modules.myLibrary.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;

public class GetErrorQuestionResponse extends CallbackBaseResponse {

    public ArrayList<PracticeBean> data=null;


    public GetErrorQuestionResponse(ArrayList<PracticeBean> data) {
        this.data = data;
    }

    public GetErrorQuestionResponse() {
    }
}
