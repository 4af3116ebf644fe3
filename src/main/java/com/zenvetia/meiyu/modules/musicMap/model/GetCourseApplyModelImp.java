/*
 * Sends a course-apply request by passing the request and the caller's listener to the inherited
 * get call, with the GET_SHOP_COURSE_APPLY endpoint constant.
 */
package com.zenvetia.meiyu.modules.musicMap.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.musicMap.vo.GetCourseComprimRequest;

public class GetCourseApplyModelImp extends BaseModel {


    public void getCourseApply(GetCourseComprimRequest request, TransactionListener transactionListener) {
        get(URLs.GET_SHOP_COURSE_APPLY, request, transactionListener);
    }
}
