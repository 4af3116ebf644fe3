/*
 * Screen contract for the appointment presenter: one callback for each outcome of an apply
 * request.
 */
package com.zenvetia.meiyu.modules.musicMap.view;

import com.zenvetia.meiyu.base.IBaseView;

public interface GetCourseComView extends IBaseView {

    void applyCourseCallBack();

    void applyCourseError();
}
