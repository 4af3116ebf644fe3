/*
 * Sends the friend-archives request as a GET to the URLs.getNewStudentArchives endpoint through
 * the inherited BaseModel helper, passing the listener on unchanged.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.GetFriendArchivesRequest;

public class GetFriendArchivesModelImpl extends BaseModel {

    public void getFriendArchives(GetFriendArchivesRequest request, TransactionListener listener){
        get(URLs.getNewStudentArchives,request,listener);
    }
}
