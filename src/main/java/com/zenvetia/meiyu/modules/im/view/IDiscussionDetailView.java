/*
 * Callbacks for a discussion's details: the detail response, its member list, and the result of
 * deleting and leaving the discussion.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.vo.response.DeleteAndExitDisResponse;
import com.zenvetia.meiyu.modules.im.vo.response.GetDiscussionDetailResponse;

import java.util.List;

/**
 * Members arrive as a plain List of DiscussionMemberBean, the same form IAllDisMemberView receives
 * for text searches, rather than wrapped in a response object.
 */
public interface IDiscussionDetailView extends IBaseView {
    /**
     * 讨论组详情返回回调
     */
    void getDiscussionDetailCallback(GetDiscussionDetailResponse response);

    /**
     * 加载讨论组成员返回回调
     */
    void loadDidMemberCallback(List<DiscussionMemberBean> list);

    /**
     * 删除并退出讨论组后回调
     */
    void deleteAndExitDis(DeleteAndExitDisResponse response);
}
