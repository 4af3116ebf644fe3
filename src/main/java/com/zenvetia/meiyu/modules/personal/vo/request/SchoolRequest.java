/*
 * School search request that carries the search_key given to the constructor.
 */
package com.zenvetia.meiyu.modules.personal.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class SchoolRequest extends BaseRequest {
    public String search_key;

    public SchoolRequest(String key) {
        this.search_key = key;
    }

    public SchoolRequest() {
    }
}
