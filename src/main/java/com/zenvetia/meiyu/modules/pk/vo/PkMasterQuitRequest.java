/*
 * Request object adding the integers type and room_id to BaseRequest.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class PkMasterQuitRequest extends BaseRequest {
    public int type;
    public int room_id;

}
