/*
 * Request body of id, type and key, set together by the three-argument constructor or left at
 * their defaults by the empty one.
 */
package com.zenvetia.meiyu.modules.personal.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ModifyInfo extends BaseRequest {
    public int id;
    public int type;
    public String key;

    public ModifyInfo(int id, int type, String key) {
        this.id = id;
        this.type = type;
        this.key = key;
    }

    public ModifyInfo() {
    }
}
