/*
 * Removes an archive comment with a GET to archivesDelComment via the inherited BaseModel helper;
 * the request and listener pass through unchanged.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.DelCommentRequest;

public class DelCommentModelImpl extends BaseModel {

    public void delComment(DelCommentRequest request, TransactionListener listener){
        get(URLs.archivesDelComment,request,listener);
    }


}
