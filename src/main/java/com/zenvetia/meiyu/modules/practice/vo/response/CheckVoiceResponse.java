package com.zenvetia.meiyu.modules.practice.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

/**
 * Volume check of an uploaded recording: result 1 normal, 2 file missing, 3 too quiet.
 */
public class CheckVoiceResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int result;

        public int getResult() {
            return result;
        }
    }
}
