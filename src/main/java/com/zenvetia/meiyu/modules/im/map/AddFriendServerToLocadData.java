/*
 * Converts server add-friend search results (ListBean) into AddFriendBean items and sets each
 * item's add_status from the local friend table. moreTomore creates one new AddFriendBean per
 * input item, fills it through oneToone and appends it to the caller's list. oneToone copies the
 * profile fields, then looks up a FriendsBean by a key built from the uid and the result's id. The
 * uid and DbUtils given to the constructor are therefore shared by every conversion.
 */
package com.zenvetia.meiyu.modules.im.map;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.modules.im.beans.AddFriendBean;
import com.zenvetia.meiyu.modules.im.beans.AddFriendFromServerBean.ListBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;

import java.util.List;

public class AddFriendServerToLocadData implements
        ServerToLocalDataByMore<ListBean, AddFriendBean>,
        ServerToLocalDataByOne<ListBean, AddFriendBean> {

    /**
     * Current user's id: the first half of each friend-table key, and the value that marks the
     * user's own entry.
     */
    String uid;
    DbUtils friendDB;

    public AddFriendServerToLocadData(String uid, DbUtils friendDB) {
        this.uid = uid;
        this.friendDB = friendDB;
    }

    @Override
    public List<AddFriendBean> moreTomore(List<ListBean> moreResult,
                                          List<AddFriendBean> moreTarget) {
        AddFriendBean afb = null;
        // moreResult must not be null because it is iterated directly; results are appended in
        // input order, and the same moreTarget list is returned.
        for (ListBean r : moreResult) {
            afb = new AddFriendBean();
            oneToone(r, afb);
            moreTarget.add(afb);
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
        oneTarget.setSchool_name(oneResult.getSchool_name());
        oneTarget.setVip_id(oneResult.getVip_id());
        oneTarget.setSchool_id(oneResult.getSchool_id());
        oneTarget.setRoom_name(oneResult.getRoom_name());
        oneTarget.setGrade(oneResult.getGrade());

        // Example: uid "7" and id "42" give the key "7_42", the same uid + "_" + fid form that
        // FriendServerToLocal uses for FriendsBean ids.
        String key = uid + "_" + oneResult.getId();
        try {
            FriendsBean fb = friendDB.findById(FriendsBean.class, key);
            // Status 0 when there is no local record or its state is "1"; status 1 when a record
            // exists with any other state.
            if (null == fb) {
                oneTarget.setAdd_status(0);
            } else {
                if (!"1".equals(fb.getState())) {
                    oneTarget.setAdd_status(1);
                } else {
                    oneTarget.setAdd_status(0);
                }
            }
            // Runs after the lookup so that it overrides it, and the user's own entry gets status
            // 2; if findById throws, both steps are skipped and add_status keeps its previous
            // value.
            if (uid.equals(oneResult.getId())) {
                oneTarget.setAdd_status(2);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return oneTarget;
    }

}
