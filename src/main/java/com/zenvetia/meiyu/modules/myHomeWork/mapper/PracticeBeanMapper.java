/*
 * Turns the homework question map into the practice question map, keeping both key levels and
 * their iteration order. The outer key is the subject stype and the inner key is the question
 * kind. Each HomeWorkQuestions becomes a new PracticeBean, with its fields copied across one by
 * one.
 */
package com.zenvetia.meiyu.modules.myHomeWork.mapper;

import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkQuestions;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PracticeBeanMapper {
    /**
     * Builds new maps and lists rather than reusing the input ones. Because both levels are
     * LinkedHashMaps filled in the input's iteration order, the output order matches the input
     * order.
     */
    public static LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> mapperLinkedHashMapPracticeBean(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<HomeWorkQuestions>>> beans) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> targets = new LinkedHashMap<>();
        for (Integer type : beans.keySet()) {
            LinkedHashMap<Integer, ArrayList<PracticeBean>> practices = new LinkedHashMap<>();
            for (Integer st : beans.get(type).keySet()) {
                ArrayList<PracticeBean> practiceBeans = new ArrayList<>();
                ArrayList<HomeWorkQuestions> bean = beans.get(type).get(st);
                int size = bean.size();
                for (int i = 0; i < size; i++) {
                    HomeWorkQuestions homeworkQuestion = bean.get(i);
                    PracticeBean practiceBean = new PracticeBean();
                    // question_type arrives as a string and is converted to the int the practice
                    // bean holds.
                    practiceBean.question_type = StringUtils.parseInt(homeworkQuestion.question_type);
                    practiceBean.answer_parse = homeworkQuestion.answer_parse;
                    practiceBean.answer = homeworkQuestion.answer;
                    practiceBean.answer_range = homeworkQuestion.answer_range;
                    practiceBean.content = homeworkQuestion.content;
                    practiceBean.create_account = homeworkQuestion.create_account;
                    practiceBean.create_time = homeworkQuestion.create_time;
                    practiceBean.creator = homeworkQuestion.creator;
                    practiceBean.grade = homeworkQuestion.grade;
                    practiceBean.id = homeworkQuestion.id;
                    practiceBean.is_favorite = homeworkQuestion.is_favorite;
                    practiceBean.paper_range = homeworkQuestion.paper_range;
                    practiceBean.qid = homeworkQuestion.qid;
                    practiceBean.semester = homeworkQuestion.semester;
                    practiceBean.serial_number = homeworkQuestion.serial_number;
                    practiceBean.question_score = homeworkQuestion.question_score;
                    // stype is taken from the outer map key, not from the question, so every bean
                    // in one subject group gets the same stype.
                    practiceBean.stype = type;
                    practiceBean.custom_select = homeworkQuestion.custom_select;
                    practiceBeans.add(practiceBean);
                }
                practices.put(st, practiceBeans);
            }
            targets.put(type, practices);
        }
        return targets;
    }
}
