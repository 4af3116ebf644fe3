/*
 * Flat holder of one question's review data: ids, content, scores, answers and explanations as
 * strings, with stype and is_favorite as ints. It has no base class.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

public class ReviewErrorAnalysisResponse {

    public String id;
    public String content;
    public String question_score;
    public String qid;
    public String sub_id;
    public String used_time;
    public String answer;
    public String custom_select;
    public String making_explain;
    public String detail;
    public String accuracy;
    /**
     * Kept as an int, unlike the string fields around it.
     */
    public int stype;
    public String review_id;
    public String upload_answer;
    public String knowledge_article;
    public String correct;
    public String question_type;
    public String answer_parse;
    public String question_answer;
    public String answer_range;
    public int is_favorite; //1:收藏 0:未收藏
}
