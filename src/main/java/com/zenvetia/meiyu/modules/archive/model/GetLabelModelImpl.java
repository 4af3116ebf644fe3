/*
 * Requests archive filter tags with a GET to getArchivesFilterTag through the inherited BaseModel
 * helper, forwarding the GrowLabelRequest and listener unchanged.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.GrowLabelRequest;

public class GetLabelModelImpl extends BaseModel{
    public void getLabel(GrowLabelRequest request, TransactionListener listener){
        get(URLs.getArchivesFilterTag,request,listener);
    }
}
