/*
 * Receives a course detail result: a parsed response on success, or a notice with no arguments on
 * failure.
 */
package com.zenvetia.meiyu.modules.musicMap.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetCourseDetailResponse;

public interface GetCourseDetailView extends IBaseView {

    void getCourseDetailCallBack(GetCourseDetailResponse getCourseDetailResponse);

    void getCourseDetailError();
}
