package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

/**
 * The answer of getResource: the game resource zip and when it last changed.
 */
public class GetResouceResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url_file;
        private String update_time;

        public String getUrl_file() {
            return url_file;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
