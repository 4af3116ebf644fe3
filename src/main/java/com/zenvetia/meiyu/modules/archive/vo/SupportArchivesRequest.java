/*
 * Request setting a support state on the entry chosen by evaluation_id; both fields are 0 after
 * the no-arg constructor.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class SupportArchivesRequest extends BaseRequest {
    public int evaluation_id;

    public int state;

    public SupportArchivesRequest() {
    }

    public SupportArchivesRequest(int evaluation_id, int state) {
        this.evaluation_id = evaluation_id;
        this.state = state;
    }
}
