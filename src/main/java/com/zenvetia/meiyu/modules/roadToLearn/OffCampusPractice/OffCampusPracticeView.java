/*
 * Callbacks the presenter uses to deliver the results of the three practice queries: each query
 * has one success method and one error method, and IBaseView supplies the rest, such as
 * showErrorToast.
 */
package com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.roadToLearn.response.OffCampusPracticeResponse;
import com.zenvetia.meiyu.modules.roadToLearn.response.TeacherRatingDetailResponse;
import com.zenvetia.meiyu.modules.roadToLearn.response.TeacherRatingResponse;

import java.util.List;

public interface OffCampusPracticeView extends IBaseView {

    void getPracticeListCallback(List<OffCampusPracticeResponse> mList);
    void getPracticeListErrorCallback();
    void getTeacherRatingCallback(TeacherRatingResponse mResponse);
    void getTeacherRatingErrorCallback();
    void getTeaRatingDetailsCallback(TeacherRatingDetailResponse mResponse);
    void getTeaRatingDetailsErrorCallback();
}
