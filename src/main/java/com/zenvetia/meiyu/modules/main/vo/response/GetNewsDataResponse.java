/*
 * Response whose data holds one NewsDataBean on top of the fields of CallbackBaseResponse.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.main.beans.NewsDataBean;

/**
 * 首页Response
 */

public class GetNewsDataResponse extends CallbackBaseResponse {

    public NewsDataBean data;

}
