/*
 * Contract for submitting finished answer sheets of four kinds: practice, homework, review and
 * weekly homework. practiceSubmit takes a plain BaseRequest, so ScantronModelImpl picks the
 * endpoint from the request's runtime type.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.base.BaseRequest;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.vo.request.HomeworkRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.WeekHomeworkRequest;

public interface IScantronModel {
    void practiceSubmit(BaseRequest request, TransactionListener listener);
    void homeworkSubmit(HomeworkRequest request, TransactionListener listener);
    void reviewSubmit(ReviewRequest request, TransactionListener listener);
    void weekHomeworkSubmit(WeekHomeworkRequest request, TransactionListener listener);
}
