/*
 * Appointment form, filled from the user's input and the screen's shop and course ids before it is
 * sent.
 */
package com.zenvetia.meiyu.modules.musicMap.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetCourseComprimRequest extends BaseRequest {
    //预约请求
    public String content;
    public String shop_id;
    public String subject_id;
    public String tel;
    public String name;
}
