/*
 * Pairs a question type with an Integer-to-Integer map; the two-argument constructor stores the
 * caller's own map, not a copy, so the caller's later changes to it show here.
 */
package com.zenvetia.meiyu.modules.practice.beans;

import java.util.HashMap;

//记录答题卡
public class ScantronBean{

   public int question_type;//题目类型

   public HashMap<Integer, Integer> hashMap;

    public ScantronBean(int question_type, HashMap<Integer, Integer> hashMap) {
        this.question_type = question_type;
        this.hashMap = hashMap;
    }

    public ScantronBean() {
    }

    @Override
    public String toString() {
        return "ScantronBean{" +
                "question_type=" + question_type +
                ", hashMap=" + hashMap + "" +
                '}';
    }
}
