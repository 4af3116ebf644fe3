/*
 * Typed reply to a course detail request; the course itself is carried in data.
 */
package com.zenvetia.meiyu.modules.musicMap.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.musicMap.bean.CourseDetailBean;

public class GetCourseDetailResponse extends CallbackBaseResponse {
    //课程详情获取
    public CourseDetailBean data;
}
