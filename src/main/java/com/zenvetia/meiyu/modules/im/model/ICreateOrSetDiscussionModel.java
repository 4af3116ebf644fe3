/*
 * Contract for server-side discussion changes: creating or updating a discussion, adding users and
 * removing members, each reporting its result to a TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.vo.request.AddDiscussionUserRequest;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteAndExitDisRequest;
import com.zenvetia.meiyu.modules.im.vo.request.DiscussionRequest;

public interface ICreateOrSetDiscussionModel {

    void createOrSetDiscussion(DiscussionRequest request,
            TransactionListener requestCallBack);

    void addDiscussionUser(AddDiscussionUserRequest request,
            TransactionListener transactionListener);

    void deleteDisMembers(DeleteAndExitDisRequest request,
            TransactionListener transactionListener);
}
