/*
 * Loads schools with a GET, choosing the endpoint by whether a search request is given, and passes
 * the response to the listener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.personal.vo.request.SchoolRequest;

public class ModifySchoolModelImpl extends BaseModel implements IModifySchoolModel {
    @Override
    public void loadSchoolByCondition(SchoolRequest request, TransactionListener listener) {
        String url = URLs.SCHOOL_SEARCH;
        // A null request means there is no search condition, so URLs.SCHOOL_RECOMMEND is fetched
        // instead of URLs.SCHOOL_SEARCH.
        if (request == null) {
            url = URLs.SCHOOL_RECOMMEND;
        }
        get(url, request, listener);
    }
}
