/*
 * Sends an add-or-update practice request as a POST to the savePracticeData URL through BaseModel
 * and reports the outcome to the given listener.
 */
package com.zenvetia.meiyu.modules.roadToLearn.addPractice;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.roadToLearn.request.AddPracticeRequest;

/**
 * 添加或修改数据
 */
public class AddPracticeModelImpl extends BaseModel {
    public void savePracticeData(AddPracticeRequest request, TransactionListener listener) {
        post(URLs.savePracticeData, request, listener);
    }
}
