package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;

/**
 * 获取学生档案 积分数量
 */
public class GetStudentArchivesScoreModelImpl extends BaseModel {
    /**
     * No request parameters; only the listener is passed to get.
     */
    public void getStudentArchivesScore(TransactionListener listener){
        get(URLs.getStudentArchivesScore,listener);
    }
}
