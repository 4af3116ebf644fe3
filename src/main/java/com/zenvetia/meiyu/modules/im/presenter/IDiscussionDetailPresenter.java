package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteAndExitDisRequest;
import com.zenvetia.meiyu.modules.im.vo.request.GetDiscussionDetailRequest;

import java.util.List;

/**
 * 群详情 Presenter
 */

public interface IDiscussionDetailPresenter {
    /**
     * 加载讨论组成员
     *
     * @param discussionId
     * @return
     */
    List<DiscussionMemberBean> loadDisMemberById(int discussionId);

    /**
     * 加载讨论组成员（同步版本）
     *
     * @param discussionId
     * @return
     */
    List<DiscussionMemberBean> loadDisMemberSync(int discussionId);

    /**
     * 加载群详情
     *
     * @param discussionId
     * @return
     */
    DiscussionBean loadDisById(String discussionId);

    /**
     * 获取讨论组详情
     *
     * @param request
     */
    void getDiscussionDetail(GetDiscussionDetailRequest request);

    /**
     * 保存讨论组
     */
    void saveOrUpdateDiscussionBean(DiscussionBean bean);

    /**
     * 保存群成员
     */
    void saveOrUpdateDisMembers(List<DiscussionMemberBean> list);

    /**
     * 删除并退出讨论组
     */
    void deleteAndExitDis(DeleteAndExitDisRequest request);

    /**
     * 加载群成员
     *
     * @param discussionId 讨论组ID
     */
    void loadDisMember(int discussionId, int num, boolean flag, boolean isSysEmpty);
}
