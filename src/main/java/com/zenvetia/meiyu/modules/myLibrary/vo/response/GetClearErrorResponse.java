package com.zenvetia.meiyu.modules.myLibrary.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class GetClearErrorResponse extends CallbackBaseResponse {

    /**
     * num : 1200 需要完成的数量
     * done : 2 已经完成的数量
     * reward : 1.2 奖励金币个数
     * error_question_total : 100 错题总数
     * rhythm_accuracy : 84.05 节奏完成正确率
     * sing_accuracy : 64.05 唱名完成正确率
     */

    public Conf data;

    /**
     * Every value arrives as a String, including counts and percentages such as 84.05. Callers
     * must parse them before doing any arithmetic.
     */
    public class Conf {
        public String num;
        public String done;
        public String reward;
        public String error_question_total;
        public String rhythm_accuracy;
        public String sing_accuracy;
    }
}
