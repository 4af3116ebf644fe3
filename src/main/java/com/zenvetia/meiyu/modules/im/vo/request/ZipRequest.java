/*
 * Declares no fields of its own and relies only on what BaseRequest defines.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ZipRequest extends BaseRequest {



}
