/*
 * Reads discussion members from the local IM database, counting only rows with the given dis_id
 * and del = 0. loadDisMemberByText can narrow these rows by text and sends the list to a Handler
 * as message what = 1. loadAllDisMember returns the list directly. On a DbException both print it
 * and yield a null list; the Handler message is sent even then.
 */
package com.zenvetia.meiyu.modules.im.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

public class AllDisMemberModelImpl implements IAllDisMemberModel {

    private DbUtils im_db;

    public AllDisMemberModelImpl(Context context) {
        this.im_db = DBUtil.initIM_DB(context);
    }

    @Override
    public void loadDisMemberByText(int disId, String text, Handler handler) {
        List<DiscussionMemberBean> list = null;
        Selector selector = Selector.from(DiscussionMemberBean.class);
        selector.where("dis_id", "=", disId).and("del", "=", 0);
        if (!StringUtils.isEmpty(text)) {
            // The "(" placed in the first column name and the closing expr(")") group the three
            // LIKE tests. For text "li" this gives: ... and (disMakeName like '%li%' or nickName
            // like '%li%' or name like '%li%').
            selector.and("(disMakeName", "like", "%" + text + "%").or(
                    "nickName", "like", "%" + text + "%").or("name", "like",
                    "%" + text + "%").expr(")");
        }
        try {
            list = im_db.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        Message msg = handler.obtainMessage(1);
        msg.obj = list;
        handler.sendMessage(msg);
    }

    @Override
    public List<DiscussionMemberBean> loadAllDisMember(int disId) {
        List<DiscussionMemberBean> list = null;
        Selector s = Selector.from(DiscussionMemberBean.class);
        s.where("dis_id", "=", disId).and("del", "=", 0);
        try {
            list = im_db.findAll(s);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

}
