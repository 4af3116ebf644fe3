package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;

import java.util.List;

/**
 * 联系人
 */

public interface IAllDisMemberPresenter {

    /**
     * 加载讨论组成员
     *
     * @param discussionId
     * @return
     */
    List<DiscussionMemberBean> loadAllDisMember(int discussionId);

    /**
     * 按文本加载讨论组成员
     *
     * @param discussionId
     * @param userIds
     */
    void loadDisMemberByText(int discussionId, String userIds);
}
