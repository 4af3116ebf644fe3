/*
 * Sends the archive support request as one GET to archivesAddSupport via the inherited BaseModel
 * helper, passing the request and listener straight through.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.SupportArchivesRequest;

public class SupportStudentArchivesModelImpl extends BaseModel {
    public void supportArchives(SupportArchivesRequest request, TransactionListener listener) {
        get(URLs.archivesAddSupport, request, listener);
    }
}
