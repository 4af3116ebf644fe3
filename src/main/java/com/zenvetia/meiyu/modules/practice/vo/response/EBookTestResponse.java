package com.zenvetia.meiyu.modules.practice.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Exercises of an electronic book (getTextbookQuestion), keyed by question type.
 */
public class EBookTestResponse extends CallbackBaseResponse {
    public Data data;

    public static class Data {
        public LinkedHashMap<Integer, ArrayList<PracticeBean>> questions;
    }
}
