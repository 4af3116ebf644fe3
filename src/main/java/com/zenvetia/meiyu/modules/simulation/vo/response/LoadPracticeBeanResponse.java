/*
 * Typed form of a paper's detail response: the paper id plus questions grouped under two integer
 * key levels, and each LinkedHashMap keeps its entries in insertion order.
 */
package com.zenvetia.meiyu.modules.simulation.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LoadPracticeBeanResponse extends CallbackBaseResponse {
    public int paper_id;
    public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions;
}
