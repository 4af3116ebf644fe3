/*
 * Sends discussion-group requests to the server through BaseModel and passes each result to the
 * caller's TransactionListener. Creating or updating a discussion uses post. Adding users and
 * removing members use get.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.AddDiscussionUserRequest;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteAndExitDisRequest;
import com.zenvetia.meiyu.modules.im.vo.request.DiscussionRequest;

public class CreateOrSetDiscussionModelImpl extends BaseModel implements
        ICreateOrSetDiscussionModel {

    public CreateOrSetDiscussionModelImpl(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void createOrSetDiscussion(DiscussionRequest request,
            TransactionListener requestCallBack) {
        post(URLs.SETDISCUSSION, request, requestCallBack);
    }

    @Override
    public void addDiscussionUser(AddDiscussionUserRequest request,
            TransactionListener transactionListener) {
        get(URLs.ADDDISCUSSIONUSER, request, transactionListener);
    }

    /**
     * Removing members calls the same EXITDISCUSSION endpoint that
     * DiscussionDetailModelImpl.deleteAndExitDis uses.
     */
    @Override
    public void deleteDisMembers(DeleteAndExitDisRequest request,
            TransactionListener transactionListener) {
        get(URLs.EXITDISCUSSION, request, transactionListener);
    }

}
