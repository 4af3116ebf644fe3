/*
 * Holds a review result. Accuracy, time, analysis and growth score are strings, gold counts and
 * the limit flag are ints, and the questions are grouped by an integer key in insertion order.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import com.zenvetia.meiyu.modules.performance.beans.ReviewAnanlysisBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GetReviewResultResponse implements Serializable {

    public String review_accuracy ;
    public String used_time ;
    public String analytical ;
    public String growth_score ;
    public int add_gold_num ;
    public int mine_gold_num ;
    public int is_limit ;
    public LinkedHashMap<Integer,ArrayList<ReviewAnanlysisBean>> questions ;
}
