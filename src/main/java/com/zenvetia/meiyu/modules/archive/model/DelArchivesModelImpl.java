/*
 * Deletes an archive through a GET, not a POST, to archivesDelete via the inherited BaseModel
 * helper, passing the request and listener straight through.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.DelArchivesRequest;

public class DelArchivesModelImpl extends BaseModel {
    public void delArchive(DelArchivesRequest request, TransactionListener listener) {
        get(URLs.archivesDelete, request, listener);
    }
}
