/*
 * Request of four public fields; the three ints start at 0 and number starts as null.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetResourceRequest extends BaseRequest {
    public int type;
    public int client;
    public String number;
    public int game_type;
}
