/*
 * Contract for loading schools that match a SchoolRequest, with results arriving through the given
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.vo.request.SchoolRequest;

public interface IModifySchoolModel {
    void loadSchoolByCondition(SchoolRequest request, TransactionListener listener);
}
