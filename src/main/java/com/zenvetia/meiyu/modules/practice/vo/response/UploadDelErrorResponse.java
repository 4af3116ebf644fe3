package com.zenvetia.meiyu.modules.practice.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

/**
 * Answer to one question of the daily error clearing (uploadErrorQuestionResult). done is the
 * number cleared today, add_gold the reward just earned; correct is 1 passed, 2 not passed.
 */
public class UploadDelErrorResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int done;
        private int add_gold;
        private int mine_gold_num;
        private int correct;
        private int question_accuracy;
        private int pass_accuracy;

        public int getDone() {
            return done;
        }

        public int getAdd_gold() {
            return add_gold;
        }

        public int getMine_gold_num() {
            return mine_gold_num;
        }

        public int getCorrect() {
            return correct;
        }

        public int getQuestion_accuracy() {
            return question_accuracy;
        }

        public int getPass_accuracy() {
            return pass_accuracy;
        }
    }
}
