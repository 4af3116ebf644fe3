package com.zenvetia.meiyu.modules.practice.vo.response;

/**
 * Result of a submitted review (data of uploadReviewResultNew). correct is 1 when the review was
 * passed and 2 when not; the accuracies are percentages.
 */
public class ReviewResponse {
    private int correct;
    private int avg_accuracy;
    private int question_accuracy;
    private int pass_accuracy;
    private int add_gold_num;
    private String mine_gold_num;
    private String record_id;

    public int getCorrect() {
        return correct;
    }

    public int getAvg_accuracy() {
        return avg_accuracy;
    }

    public int getQuestion_accuracy() {
        return question_accuracy;
    }

    public int getPass_accuracy() {
        return pass_accuracy;
    }

    public int getAdd_gold_num() {
        return add_gold_num;
    }

    public String getMine_gold_num() {
        return mine_gold_num;
    }

    public String getRecord_id() {
        return record_id;
    }
}
