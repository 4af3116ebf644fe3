/*
 * Delete-comment response adding no fields to those of BaseResponse.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseResponse;

public class DelCommentResponse extends BaseResponse {


}
