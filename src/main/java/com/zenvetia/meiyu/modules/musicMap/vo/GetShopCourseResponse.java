/*
 * Typed reply to a shop course list request, with the payload held in data.
 */
package com.zenvetia.meiyu.modules.musicMap.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.musicMap.bean.CourseBean;

public class GetShopCourseResponse extends CallbackBaseResponse {
    //店铺课程列表
    public CourseBean data;
}
