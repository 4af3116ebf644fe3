/*
 * Request for the detail of one growth entry, chosen by evaluation_id; the no-arg constructor
 * leaves it 0.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetGrowUpDetailRequest extends BaseRequest {
    public int evaluation_id;

    public GetGrowUpDetailRequest() {
    }

    public GetGrowUpDetailRequest(int evaluation_id) {
        this.evaluation_id = evaluation_id;
    }
}
