/*
 * Contract for a single discussion's details. Server requests (fetching details and exiting)
 * report to a TransactionListener; the discussion record and its members are saved and loaded
 * locally.
 */
package com.zenvetia.meiyu.modules.im.model;

import android.os.Handler;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteAndExitDisRequest;
import com.zenvetia.meiyu.modules.im.vo.request.GetDiscussionDetailRequest;

import java.util.List;

public interface IDiscussionDetailModel {

    void getDiscussionDetail(GetDiscussionDetailRequest request,
            TransactionListener requestCallBack);

    void saveOrUpdateDiscussionBean(DiscussionBean dbean);

    DiscussionBean loadDisById(String disId);

    /**
     * The member list is delivered through the Handler rather than returned.
     */
    void loadDisMember(int disId, int uuid, Handler handler,
            boolean openInMyFragment, boolean isFormDiscussionMessage);

    List<DiscussionMemberBean> loadDisMemberById(int disId);

    void saveOrUpdateDisMembers(List<DiscussionMemberBean> list);

    void deleteAndExitDis(DeleteAndExitDisRequest request,
            TransactionListener transactionListener);

}
