package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

/**
 * 闯关游戏某一关的题目（getThroughLevelInfo）。
 */
public class GetGameLevelInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PracticeBean question;

        public PracticeBean getQuestion() {
            return question;
        }
    }
}
