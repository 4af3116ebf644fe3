package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;

import java.util.List;

/**
 * The answer of archivesAddComment: the new comment's id and the post's comments.
 */
public class AddCommentResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private List<CommentsBean> list;

        public int getId() {
            return id;
        }

        public List<CommentsBean> getList() {
            return list;
        }
    }
}
