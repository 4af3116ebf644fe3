package com.zenvetia.meiyu.modules.im.vo;

import com.zenvetia.meiyu.modules.im.beans.FriendsBean;

/**
 * @功能描述:修改讨论组会用到
 */
public class Select2DiscussionVo extends FriendsBean {
    /**
     * 是否在讨论组中
     */
    public boolean isDisMember;
}
