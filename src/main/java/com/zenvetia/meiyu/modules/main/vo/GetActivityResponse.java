package com.zenvetia.meiyu.modules.main.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.archive.beans.ZoneActivityBean;

import java.util.List;

/**
 * The answer of getActivityList: one page of activities.
 */
public class GetActivityResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ZoneActivityBean> list;

        public List<ZoneActivityBean> getList() {
            return list;
        }
    }
}
