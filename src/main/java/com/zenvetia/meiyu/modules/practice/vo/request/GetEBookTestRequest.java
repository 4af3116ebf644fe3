/*
 * Request identifying an item by integer id; the no-argument constructor leaves item_id at 0.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetEBookTestRequest extends BaseRequest {
    public int item_id;

    public GetEBookTestRequest(int item_id) {
        this.item_id = item_id;
    }

    public GetEBookTestRequest() {
    }
}
