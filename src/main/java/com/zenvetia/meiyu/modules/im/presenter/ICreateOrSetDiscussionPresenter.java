package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.modules.im.vo.request.AddDiscussionUserRequest;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteAndExitDisRequest;
import com.zenvetia.meiyu.modules.im.vo.request.DiscussionRequest;

/**
 * 群聊天信息设置
 */

public interface ICreateOrSetDiscussionPresenter {

    /**
     * 添加讨论组成员
     *
     * @param request
     */
    void addDiscussionUser(AddDiscussionUserRequest request);

    /**
     * 创建或修改讨论组信息
     *
     * @param request
     */
    void createOrSetDiscussion(DiscussionRequest request);

    /**
     * 删除讨论组成员
     *
     * @param request 请求对象
     */
    void deleteDisMembers(DeleteAndExitDisRequest request);
}
