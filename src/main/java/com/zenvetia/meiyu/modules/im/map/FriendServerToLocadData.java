/*
 * Maps server ListBean items to AddFriendBean without any database lookup. Only head image, name,
 * sex, id (as student_id) and student number are copied, so add_status and the school fields keep
 * whatever the new bean holds. A null input list is allowed, and moreTomore then returns
 * moreTarget unchanged.
 */
package com.zenvetia.meiyu.modules.im.map;

import com.zenvetia.meiyu.modules.im.beans.AddFriendBean;
import com.zenvetia.meiyu.modules.im.beans.AddFriendFromServerBean.ListBean;

import java.util.List;

public class FriendServerToLocadData implements
        ServerToLocalDataByMore<ListBean, AddFriendBean>,
        ServerToLocalDataByOne<ListBean, AddFriendBean>{

    @Override
    public List<AddFriendBean> moreTomore(List<ListBean> moreResult,
            List<AddFriendBean> moreTarget) {
        if (moreResult != null) {
            AddFriendBean afb = null;
            for (ListBean r : moreResult) {
                afb = new AddFriendBean();
                oneToone(r, afb);
                moreTarget.add(afb);
            }
        }
        
        return moreTarget;
    }

    @Override
    public AddFriendBean oneToone(ListBean oneResult, AddFriendBean oneTarget) {
        oneTarget.setHead_img(oneResult.getHead_img());
        oneTarget.setName(oneResult.getName());
        oneTarget.setSex(oneResult.getSex());
        oneTarget.setStudent_id(oneResult.getId());
        oneTarget.setStudent_no(oneResult.getStudent_no());
        return oneTarget;
    }

    
}
