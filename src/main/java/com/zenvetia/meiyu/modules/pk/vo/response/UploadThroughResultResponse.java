/*
 * Models an upload-result response for Gson: a DataBean holding counts, accuracy values, title
 * codes and names, a type and a star count, plus a nested ReturnBean under the JSON key "return".
 * Getters and setters only copy fields. Field names and types must match the JSON keys and value
 * types.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.google.gson.annotations.SerializedName;
import com.zenvetia.meiyu.base.BaseResponse;

public class UploadThroughResultResponse extends BaseResponse {


    /**
     * Stays null if the JSON has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Maps the JSON key "return" onto returnX, because return is a Java keyword and cannot be
         * a field name.
         */
        @SerializedName("return")
        private ReturnBean returnX;
        /**
         * An int here, while ReturnBean.correct is a String, so the two keys must arrive with
         * different JSON types. Missing int keys stay at 0.
         */
        private int correct;
        private int pass_accuracy;
        private int accuracy;
        private int mine_gold_num;
        private String fame_unique_code;// 称号码
        private String pre_fame_name;// 上一个称号名字
        private String curr_fame_name;// 当前称号名字
        private int type;
        /**
         * A float, so values such as 2.5 stars are kept.
         */
        private float fame_star_num;

        public float getFame_star_num() {
            return fame_star_num;
        }

        public void setFame_star_num(float fame_star_num) {
            this.fame_star_num = fame_star_num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFame_unique_code() {
            return fame_unique_code;
        }

        public void setFame_unique_code(String fame_unique_code) {
            this.fame_unique_code = fame_unique_code;
        }

        public String getPre_fame_name() {
            return pre_fame_name;
        }

        public void setPre_fame_name(String pre_fame_name) {
            this.pre_fame_name = pre_fame_name;
        }

        public String getCurr_fame_name() {
            return curr_fame_name;
        }

        public void setCurr_fame_name(String curr_fame_name) {
            this.curr_fame_name = curr_fame_name;
        }

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public ReturnBean getReturnX() {
            return returnX;
        }

        public void setReturnX(ReturnBean returnX) {
            this.returnX = returnX;
        }

        public int getPass_accuracy() {
            return pass_accuracy;
        }

        public void setPass_accuracy(int pass_accuracy) {
            this.pass_accuracy = pass_accuracy;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public int getMine_gold_num() {
            return mine_gold_num;
        }

        public void setMine_gold_num(int mine_gold_num) {
            this.mine_gold_num = mine_gold_num;
        }

        /**
         * The object found under the JSON key "return": a correct value as text and an integer
         * score.
         */
        public static class ReturnBean {

            private String correct;
            private int score;

            public String getCorrect() {
                return correct;
            }

            public void setCorrect(String correct) {
                this.correct = correct;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
