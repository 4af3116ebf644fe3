/*
 * Contract for reading a discussion's members locally, either filtered by text and sent to a
 * Handler, or returned directly.
 */
package com.zenvetia.meiyu.modules.im.model;

import android.os.Handler;

import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;

import java.util.List;

public interface IAllDisMemberModel {

    void loadDisMemberByText(int disId, String text, Handler handler);

    List<DiscussionMemberBean> loadAllDisMember(int disId);
}
