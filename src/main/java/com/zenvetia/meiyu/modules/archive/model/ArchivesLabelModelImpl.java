/*
 * Loads archive labels with the inherited two-argument get, which takes no request object, so only
 * the listener goes with the GETARCHIVESLABEL endpoint.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;

public class ArchivesLabelModelImpl extends BaseModel {

    public void getArchivesLabel(TransactionListener listener){
        get(URLs.GETARCHIVESLABEL,listener);
    }
}
