package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;

import java.util.List;

/**
 * The answer of archivesAddSupport: the post, the like's id and the post's likes.
 */
public class SupportArchivesResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String evaluation_id;
        private int id;
        private List<ZoneSupportBean> list;

        public String getEvaluation_id() {
            return evaluation_id;
        }

        public int getId() {
            return id;
        }

        public List<ZoneSupportBean> getList() {
            return list;
        }
    }
}
