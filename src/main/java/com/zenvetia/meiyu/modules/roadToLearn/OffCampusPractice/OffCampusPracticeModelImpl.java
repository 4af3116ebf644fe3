/*
 * A thin model layer: each method forwards its request and listener to BaseModel.get with the same
 * URLs.practice_outside address, so the three calls differ only in the request object passed.
 */
package com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.roadToLearn.request.OffCampusPracticeRequest;
import com.zenvetia.meiyu.modules.roadToLearn.request.TeacherRatingDetailRequest;
import com.zenvetia.meiyu.modules.roadToLearn.request.TeacherRatingRequest;

/**
 * Created by OffCampusPracticePresenterImpl.initModel and held in its mModelImpl field.
 */
public class OffCampusPracticeModelImpl extends BaseModel {
    /**
     * 获取实习报告列表
     * @param request
     * @param listener
     */
    public void getPracticeList(OffCampusPracticeRequest request, TransactionListener listener) {
        get(URLs.practice_outside, request, listener);
    }
    /**
     * 老师评论
     * @param request
     * @param listener
     */
    public void getTeacherRating(TeacherRatingRequest request, TransactionListener listener){
        get(URLs.practice_outside, request, listener);
    }
    /**
     * 获取老师评论详情
     * @param request
     * @param listener
     */
    public void getTeacherRatingDetails(TeacherRatingDetailRequest request, TransactionListener listener){
        get(URLs.practice_outside, request, listener);
    }

}
