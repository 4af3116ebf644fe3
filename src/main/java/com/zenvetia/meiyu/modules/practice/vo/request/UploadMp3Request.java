/*
 * Declares no fields of its own, carrying only what BaseRequest provides.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class UploadMp3Request extends BaseRequest {

}
