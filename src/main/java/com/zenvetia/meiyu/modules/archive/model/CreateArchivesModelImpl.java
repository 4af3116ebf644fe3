/*
 * Creates an archive by handing the request to the inherited post helper at the createArchives
 * endpoint; the listener passes through unchanged.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.CreateArchivesRequest;

public class CreateArchivesModelImpl extends BaseModel {

    public void createArchives(CreateArchivesRequest request, TransactionListener listener) {
        post(URLs.createArchives, request, listener);
    }
}
