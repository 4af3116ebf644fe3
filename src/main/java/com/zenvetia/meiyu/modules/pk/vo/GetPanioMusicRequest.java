/*
 * Request object whose only own field is the integer gid.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetPanioMusicRequest extends BaseRequest {

    //关卡id
    public int gid;

}
