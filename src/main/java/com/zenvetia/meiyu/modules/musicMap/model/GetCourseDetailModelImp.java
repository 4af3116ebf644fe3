/*
 * Requests course detail by passing the request and the caller's listener to the inherited get
 * call, with the GET_SHOP_COURSE_DETAIL endpoint constant.
 */
package com.zenvetia.meiyu.modules.musicMap.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.musicMap.vo.GetCourseDetailRequest;

public class GetCourseDetailModelImp extends BaseModel {

    public void getCourseDetail(GetCourseDetailRequest request, TransactionListener transactionListener) {
        get(URLs.GET_SHOP_COURSE_DETAIL, request, transactionListener);
    }

}
