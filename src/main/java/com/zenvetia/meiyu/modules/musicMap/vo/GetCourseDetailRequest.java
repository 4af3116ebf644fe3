/*
 * Identifies one course within one shop for a detail lookup.
 */
package com.zenvetia.meiyu.modules.musicMap.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetCourseDetailRequest extends BaseRequest {
    public String shop_id;//获取课程详情请求
    public String subject_id;
}
