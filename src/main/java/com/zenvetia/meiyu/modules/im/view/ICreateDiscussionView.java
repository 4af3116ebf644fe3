/*
 * Callbacks for building and editing a discussion group: creation, adding members and removing
 * members each deliver their own response type.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.response.AddDiscussionUserResponse;
import com.zenvetia.meiyu.modules.im.vo.response.DeleteAndExitDisResponse;
import com.zenvetia.meiyu.modules.im.vo.response.DiscussionResponse;

/**
 * Member removal reuses DeleteAndExitDisResponse, the same type IDiscussionDetailView receives
 * when a discussion is deleted and left.
 */
public interface ICreateDiscussionView extends IBaseView {
    /**
     * 创建讨论组成功后的回调
     */
    void createDiscussionCallback(DiscussionResponse response);

    /**
     * 向讨论组添加成员的回调
     */
    void addDiscussionUserCallback(AddDiscussionUserResponse response);

    /**
     * 向讨论组删除成员的回调
     */
    void deleteDisMembersCallback(DeleteAndExitDisResponse response);

}
