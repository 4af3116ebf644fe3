/*
 * Describes one question-type entry: its name, how many questions it holds, and three array
 * positions for grade, type and term, with a toString for logging.
 */
package com.zenvetia.meiyu.modules.practice.beans;

public class PracticeTypeBean {
    /**
     * Starts as "" rather than null; only the five-argument constructor or a direct assignment can
     * make it null.
     */
    public String name ="";  //题型名称
    public int count; //题目个数
    public int gradeIndex; //年级数组角标
    public int typeIndex; //题型数组角标
    public int termIndex; //学期数组角标

    public PracticeTypeBean() {
    }

    public PracticeTypeBean(String name, int count, int gradeIndex, int typeIndex, int termIndex) {
        this.name = name;
        this.count = count;
        this.gradeIndex = gradeIndex;
        this.typeIndex = typeIndex;
        this.termIndex = termIndex;
    }

    @Override
    public String toString() {
        return "PracticeTypeBean{" +
                "name='" + name + '\'' +
                ", count=" + count +
                ", gradeIndex=" + gradeIndex +
                ", typeIndex=" + typeIndex +
                ", termIndex=" + termIndex +
                '}';
    }
}
