/*
 * Request carrying one textbook_id, set only through its setter and null until then.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ExtraAppreciaMaterialDetailRequest extends BaseRequest{


    private String textbook_id;

    public void setTextbook_id(String textbook_id) {
        this.textbook_id = textbook_id;
    }
}
