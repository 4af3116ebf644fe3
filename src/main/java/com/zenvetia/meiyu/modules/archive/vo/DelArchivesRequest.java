/*
 * Request naming the archive entry to delete by evaluation_id; the no-arg constructor leaves it 0.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class DelArchivesRequest extends BaseRequest {
    public int evaluation_id;

    public DelArchivesRequest() {
    }

    public DelArchivesRequest(int evaluation_id) {
        this.evaluation_id = evaluation_id;
    }
}
