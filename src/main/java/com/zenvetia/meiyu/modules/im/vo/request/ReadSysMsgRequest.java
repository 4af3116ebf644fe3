/*
 * Request body carrying a single ids string, set directly by callers.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ReadSysMsgRequest extends BaseRequest {


    public String ids;
}
