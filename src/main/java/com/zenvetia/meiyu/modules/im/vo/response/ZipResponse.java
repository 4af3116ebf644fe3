/*
 * Response whose data holds one ZipBean, with no other fields added.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.im.beans.ZipBean;

public class ZipResponse extends CallbackBaseResponse {


    public ZipBean data;

}
