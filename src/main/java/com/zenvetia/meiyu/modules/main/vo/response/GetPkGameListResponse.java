package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.main.beans.HonorTipsBean;
import com.zenvetia.meiyu.modules.main.beans.PkBean;

import java.util.List;

/**
 * The answer of getPkGameList: one page of games, the time left in this ranking, the resource zip
 * and the student's newest honour.
 */
public class GetPkGameListResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PkBean> list;
        private String rest_time;
        private String update_time;
        private String url_file;
        private Honor honor;
        private HonorTipsBean honor_tips;

        public List<PkBean> getList() {
            return list;
        }

        public String getRest_time() {
            return rest_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUrl_file() {
            return url_file;
        }

        public Honor getHonor() {
            return honor;
        }

        public HonorTipsBean getHonor_tips() {
            return honor_tips;
        }
    }

    public static class Honor {
        private String honor_name;
        private String icon;

        public String getHonor_name() {
            return honor_name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
