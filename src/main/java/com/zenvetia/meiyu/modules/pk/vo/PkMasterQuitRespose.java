/*
 * Response adding no fields of its own; everything comes from BaseResponse.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseResponse;

public class PkMasterQuitRespose extends BaseResponse {



}
