/*
 * Plain data holder for one reviewed question's answer and timing, passed by Java serialization;
 * every field except stype is a String.
 */
package com.zenvetia.meiyu.modules.performance.beans;

import java.io.Serializable;

public class ReviewAnanlysisBean implements Serializable {

    public String id;
    public String qid;
    public String answer;
    public String upload_answer;
    public String accuracy;
    public String used_time;
    public String review_id;
    public String question_type;
    public int stype;
}
