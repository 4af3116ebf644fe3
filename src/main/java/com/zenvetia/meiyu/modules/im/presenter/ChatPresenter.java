/*
 * Reads chat history from the IM SQLite database opened in the constructor and turns each row into
 * a ChatBean for display. One-to-one chats join the chat table with the friends table. Discussion
 * chats first collect the discussion's member uids, then join the chat table with the member
 * table, so each message carries its sender's avatar, sex and names. Every query returns at most
 * 20 rows: a newest page, an older page before a given message's createTime, or a page from a
 * searched message's createTime onward. The LoginInfo passed in supplies the signed-in uid, which
 * limits rows to that user's records.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import android.content.Context;
import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录从数据库读取相关
 */
public class ChatPresenter {

    /**
     * Set once in the constructor and used by every load method; nothing reassigns it afterwards.
     */
    private DbUtils imDb;

    public ChatPresenter(Context context) {

        imDb = DBUtil.initIM_DB(context);
    }

    /**
     * 加载好友数据
     *
     * @param info
     * @param fromId
     * @return
     */
    public List<ChatBean> loadFriendChatList(LoginInfo info, int fromId) {

        // Builds the newest page of a one-to-one chat. A DbException is caught here rather than
        // thrown, so callers get a list in every case.
        List<ChatBean> list = new ArrayList<>();
        // The implicit join pairs each message with the friends row whose id is the signed-in uid,
        // an underscore and the friend's id (uid 7 and fromId 42 give '7_42'), and whose UserID
        // equals the message's uid. is_dis = 0 keeps discussion messages out. Rows sort newest
        // createTime first, ties broken by ascending msgId, and LIMIT 20 OFFSET 0 keeps the first
        // 20.
        String sql = "SELECT cb.*,fb.[url] header_url,fb.gender FROM " + TableUtils.getTableName(ChatBean.class) + " cb , " + TableUtils.getTableName(FriendsBean.class) +
                " fb   WHERE cb.[uid] = fb.[UserID]  and cb.uid = " + info.uid + " AND cb.fromId = " + fromId + " AND cb.is_dis = 0 and fb.[id] = '" + info.uid + "_" + fromId + "'" +
                " order BY cb.createTime DESC,cb.msgId ASC LIMIT 20 OFFSET 0 ";
        try {
            Cursor cursor = imDb.execQuery(sql);
            // The inner try/finally closes the cursor even if reading a column throws partway
            // through the loop.
            try {
            while (cursor.moveToNext()) {
                ChatBean cb = new ChatBean();

                // fromId and uid are taken from the arguments, not the row, because the WHERE
                // clause already forces them to match. Integer.valueOf throws
                // NumberFormatException for a non-numeric uid, and the DbException catch below
                // does not handle that.
                cb.fromId = fromId;
                cb.uid = Integer.valueOf(info.uid);
                cb.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
                cb.content = cursor.getString(cursor.getColumnIndex("content"));
                cb.content_type = cursor.getInt(cursor.getColumnIndex("content_type"));
                cb.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
                cb.friend_name = cursor.getString(cursor.getColumnIndex("friend_name"));
                cb.id = cursor.getString(cursor.getColumnIndex("id"));
                cb.image_height = cursor.getInt(cursor.getColumnIndex("image_height"));
                cb.image_width = cursor.getInt(cursor.getColumnIndex("image_width"));
                cb.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
                cb.image_size = cursor.getInt(cursor.getColumnIndex("image_size"));
                cb.image_thumbnail = cursor.getString(cursor.getColumnIndex("image_thumbnail"));
                // The flag is stored as 0/1, and any value other than 1 counts as a received
                // message.
                cb.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
                // Own messages use the signed-in user's avatar and sex from LoginInfo. Received
                // ones use the friend's url and gender, which the SELECT exposes as header_url and
                // gender.
                cb.headerUrl = cb.isMine ? info.head_img : cursor.getString(cursor.getColumnIndex("header_url"));
                if (cb.isMine) {
                    cb.sex = info.sex;
                } else {
                    cb.sex = cursor.getString(cursor.getColumnIndex("gender"));
                }
                cb.mark_name = cursor.getString(cursor.getColumnIndex("mark_name"));
                cb.isUploaded = cursor.getShort(cursor.getColumnIndex("isUploaded")) == 1;
                cb.msgId = cursor.getInt(cursor.getColumnIndex("msgId"));
                cb.message_send_status = cursor.getInt(cursor.getColumnIndex("message_send_status"));
                cb.timeLog = cursor.getLong(cursor.getColumnIndex("timeLog"));
                cb.progress = cursor.getInt(cursor.getColumnIndex("progress"));
                cb.type = cursor.getInt(cursor.getColumnIndex("type"));
                cb.is_dis = cursor.getShort(cursor.getColumnIndex("is_dis")) == 1;
                list.add(cb);
            }
            } finally {
                cursor.close();
            }
        } catch (DbException e) {
            // The error is only printed. The list is returned empty, because execQuery is the call
            // that raises DbException here.
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 加载讨论组聊天显示数据
     *
     * @param info
     * @param disId
     * @return
     */
    public List<ChatBean> loadDiscussionChatList(LoginInfo info, int disId) {
        // Builds the newest page of a discussion chat in two steps: first the member list, then
        // the joined message query.
        List<ChatBean> list = new ArrayList<>();
        Selector mSelector = Selector.from(DiscussionMemberBean.class);
        mSelector.where("dis_id", "=", disId);

        try {
            // Every member row of this discussion is loaded so that its uids can form the IN list
            // that limits messages to current members.
            List<DiscussionMemberBean> dbList = imDb.findAll(mSelector);
            StringBuilder builder = new StringBuilder();
            for (DiscussionMemberBean bean : dbList) {
                builder.append(bean.uid);
                builder.append(",");
            }
            // Each uid is followed by a comma, so members 3, 5 and 9 give "3,5,9,", and the last
            // comma is then removed to give "3,5,9". The length check skips the removal when there
            // are no members, because lastIndexOf would return -1 and deleteCharAt(-1) throws. The
            // IN list is then empty, which in SQLite matches no message.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.lastIndexOf(","));
            }
            // The join on dis_id and on member uid = fromId attaches the sender's member row,
            // supplying head_url, disMakeName, nickName, name and db_sex. cb.uid limits rows to
            // the signed-in user's records. Rows sort newest createTime first, then by msgId, with
            // 20 rows at most.
            String sql = "SELECT cb.*,db.[head_img] head_url,db.[disMakeName],db.[nickName],db.[name],db.nickName,db.dis_id,db.sex db_sex FROM " + TableUtils.getTableName(ChatBean.class) + " cb join " + TableUtils.getTableName(DiscussionMemberBean.class) + " db on db.[dis_id] = cb.[disId]" +
                    " and db.[uid] = cb.[fromId] WHERE cb.disId = " + disId + " and cb.[uid] = " + info.uid + " and cb.fromId in (" + builder + ") " +
                    " ORDER BY cb.createTime DESC,msgId limit 20 offset 0";
            Cursor cursor = imDb.execQuery(sql);
            try {
            while (cursor.moveToNext()) {
                ChatBean cb = new ChatBean();
                // Unlike the friend loaders, uid and fromId are read from the row, since fromId
                // differs per sender in a discussion.
                cb.uid = cursor.getInt(cursor.getColumnIndex("uid"));
                cb.message_send_status = cursor.getInt(cursor.getColumnIndex("message_send_status"));
                cb.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
                cb.image_height = cursor.getInt(cursor.getColumnIndex("image_height"));
                cb.image_width = cursor.getInt(cursor.getColumnIndex("image_width"));
                cb.content = cursor.getString(cursor.getColumnIndex("content"));
                cb.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
                cb.headerUrl = cursor.getString(cursor.getColumnIndex("head_url"));
                // Set to true without reading the column, because the join only returns messages
                // tied to a discussion.
                cb.is_dis = true;
                cb.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
                // The thumbnail reuses the full image path, since this loader does not read
                // image_thumbnail.
                cb.image_thumbnail = cb.imagePath;
                // mark_name and friend_name come from the sender's member row (nickName and name),
                // not from the friends table.
                cb.mark_name = cursor.getString(cursor.getColumnIndex("nickName"));
                cb.friend_name = cursor.getString(cursor.getColumnIndex("name"));
                cb.disId = cursor.getInt(cursor.getColumnIndex("dis_id"));
                cb.sex = cursor.getString(cursor.getColumnIndex("db_sex"));
                cb.content_type = cursor.getInt(cursor.getColumnIndex("content_type"));
                cb.type = cursor.getInt(cursor.getColumnIndex("type"));
                cb.id = cursor.getString(cursor.getColumnIndex("id"));
                cb.timeLog = cursor.getLong(cursor.getColumnIndex("timeLog"));
                cb.fromId = cursor.getInt(cursor.getColumnIndex("fromId"));

                //处理成员在讨论组的名字
                String disMakeName = cursor.getString(cursor.getColumnIndex("disMakeName"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
                // Display-name priority is the name set inside the discussion, then nickName, then
                // name. For example, an empty disMakeName with nickName "Lee" gives "Lee". If all
                // three are empty, disMarkName keeps the value a new ChatBean starts with.
                if (!StringUtils.isEmpty(disMakeName)) {
                    cb.disMarkName = disMakeName;
                } else if (!StringUtils.isEmpty(nickName)) {
                    cb.disMarkName = nickName;
                } else if (!StringUtils.isEmpty(name)) {
                    cb.disMarkName = name;
                }
                list.add(cb);
            }
            } finally {
                cursor.close();
            }
        } catch (DbException e) {
            // As in the friend loader, a failure is printed and an empty list is returned.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Loads a one-to-one page anchored at a message chosen from search results. Unlike
     * loadFriendChatList, any DbException reaches the caller.
     */
    public List<ChatBean> loadChatListFromSearch(LoginInfo info, ChatBean bean, int fromId) throws DbException {
        List<ChatBean> list = new ArrayList<>();
        // Uses the same join as loadFriendChatList plus createTime >= the searched message's time.
        // With the descending order and LIMIT 20, this yields the newest 20 messages at or after
        // that time, so the searched message is included only when at most 20 rows match.
        String sql = "SELECT cb.*,fb.[url] header_url,fb.gender FROM " + TableUtils.getTableName(ChatBean.class) + " cb , " + TableUtils.getTableName(FriendsBean.class) +
                " fb   WHERE cb.[uid] = fb.[UserID]  and cb.uid = " + info.uid + " AND cb.fromId = " + fromId + " AND cb.is_dis = 0 and fb.[id] = '" + info.uid + "_" + fromId + "'" +
                " and createTime >= " + bean.createTime + " order BY cb.createTime DESC,cb.msgId ASC LIMIT 20 OFFSET 0 ";
        Cursor cursor = imDb.execQuery(sql);
        // The cursor is closed in finally, and the exception still propagates to the caller.
        try {
        while (cursor.moveToNext()) {
            ChatBean cb = new ChatBean();

            cb.fromId = fromId;
            cb.uid = StringUtils.parseInt(info.uid);
            cb.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
            cb.content = cursor.getString(cursor.getColumnIndex("content"));
            cb.content_type = cursor.getInt(cursor.getColumnIndex("content_type"));
            cb.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
            cb.friend_name = cursor.getString(cursor.getColumnIndex("friend_name"));
            cb.id = cursor.getString(cursor.getColumnIndex("id"));
            cb.image_height = cursor.getInt(cursor.getColumnIndex("image_height"));
            cb.image_width = cursor.getInt(cursor.getColumnIndex("image_width"));
            cb.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
            cb.image_size = cursor.getInt(cursor.getColumnIndex("image_size"));
            cb.image_thumbnail = cursor.getString(cursor.getColumnIndex("image_thumbnail"));
            cb.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
            // Same avatar and sex rule as the other friend loaders: own messages use LoginInfo,
            // received ones use the friends-table columns.
            cb.headerUrl = cb.isMine ? info.head_img : cursor.getString(cursor.getColumnIndex("header_url"));
            if (cb.isMine) {
                cb.sex = info.sex;
            } else {
                cb.sex = cursor.getString(cursor.getColumnIndex("gender"));
            }
            cb.mark_name = cursor.getString(cursor.getColumnIndex("mark_name"));
            cb.isUploaded = cursor.getShort(cursor.getColumnIndex("isUploaded")) == 1;
            cb.msgId = cursor.getInt(cursor.getColumnIndex("msgId"));
            cb.message_send_status = cursor.getInt(cursor.getColumnIndex("message_send_status"));
            cb.timeLog = cursor.getLong(cursor.getColumnIndex("timeLog"));
            cb.progress = cursor.getInt(cursor.getColumnIndex("progress"));
            cb.type = cursor.getInt(cursor.getColumnIndex("type"));
            cb.is_dis = cursor.getShort(cursor.getColumnIndex("is_dis")) == 1;
            list.add(cb);
        }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 加载从搜索结果跳转过来的聊天记录
     *
     * @param info
     * @param bean
     * @return
     * @throws DbException
     */
    public List<ChatBean> loadDisChatListFromSearch(LoginInfo info, ChatBean bean) throws DbException {
        List<ChatBean> list = new ArrayList<>();

        Selector mSelector = Selector.from(DiscussionMemberBean.class);
        mSelector.where("dis_id", "=", bean.disId);
        // The member uids are collected and joined exactly as in loadDiscussionChatList, keyed by
        // the searched message's disId.
        List<DiscussionMemberBean> dbList = imDb.findAll(mSelector);

        StringBuilder builder = new StringBuilder();
        for (DiscussionMemberBean bean2 : dbList) {
            builder.append(bean2.uid);
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.lastIndexOf(","));
        }
        // Filters to createTime >= the searched message's time but sorts createTime ascending,
        // with msgId descending within one time. The 20 rows returned are therefore the oldest
        // ones from the searched message onward, already in oldest-first order.
        String sql = "SELECT cb.*,db.[head_img] head_url,db.[disMakeName],db.[nickName],db.[name],db.nickName,db.dis_id,db.sex db_sex FROM " + TableUtils.getTableName(ChatBean.class) + " cb join " + TableUtils.getTableName(DiscussionMemberBean.class) + " db on db.[dis_id] = cb.[disId]" +
                " and db.[uid] = cb.[fromId] WHERE cb.disId = " + bean.disId + " and cb.[uid] = " + info.uid + " and cb.fromId in (" + builder + ")" +
                " and createTime >= " + bean.createTime + " ORDER BY cb.createTime,msgId DESC limit 20";
        Cursor cursor = imDb.execQuery(sql);
        try {
        while (cursor.moveToNext()) {
            ChatBean cb = new ChatBean();
            cb.uid = cursor.getInt(cursor.getColumnIndex("uid"));
            cb.message_send_status = cursor.getInt(cursor.getColumnIndex("message_send_status"));
            cb.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
            cb.image_height = cursor.getInt(cursor.getColumnIndex("image_height"));
            cb.image_width = cursor.getInt(cursor.getColumnIndex("image_width"));
            cb.content = cursor.getString(cursor.getColumnIndex("content"));
            cb.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
            cb.headerUrl = cursor.getString(cursor.getColumnIndex("head_url"));
            cb.is_dis = true;
            // This loader does not read content_type, timeLog or image_thumbnail, so those keep a
            // new ChatBean's initial values.
            cb.mark_name = cursor.getString(cursor.getColumnIndex("nickName"));
            cb.friend_name = cursor.getString(cursor.getColumnIndex("name"));
            cb.disId = cursor.getInt(cursor.getColumnIndex("dis_id"));
            cb.sex = cursor.getString(cursor.getColumnIndex("db_sex"));
            cb.type = cursor.getInt(cursor.getColumnIndex("type"));
            cb.id = cursor.getString(cursor.getColumnIndex("id"));
            cb.fromId = cursor.getInt(cursor.getColumnIndex("fromId"));
            cb.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));

            //处理成员在讨论组的名字
            String disMakeName = cursor.getString(cursor.getColumnIndex("disMakeName"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
            // Same display-name priority as loadDiscussionChatList: disMakeName, then nickName,
            // then name.
            if (!StringUtils.isEmpty(disMakeName)) {
                cb.disMarkName = disMakeName;
            } else if (!StringUtils.isEmpty(nickName)) {
                cb.disMarkName = nickName;
            } else if (!StringUtils.isEmpty(name)) {
                cb.disMarkName = name;
            }
            list.add(cb);
        }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 加载更多讨论组聊天记录
     *
     * @param bean
     * @param info
     * @return
     * @throws DbException
     */
    public List<ChatBean> loadMoreDiscussionChatList(ChatBean bean, LoginInfo info) throws DbException {
        List<ChatBean> list = new ArrayList<>();
        Selector mSelector = Selector.from(DiscussionMemberBean.class);
        mSelector.where("dis_id", "=", bean.disId);
        // The member lookup uses the anchor bean's disId, and any DbException propagates to the
        // caller.
        List<DiscussionMemberBean> dbList = imDb.findAll(mSelector);
        StringBuilder builder = new StringBuilder();
        for (DiscussionMemberBean bean2 : dbList) {
            builder.append(bean2.uid);
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.lastIndexOf(","));
        }
        // Pages backwards: createTime < the anchor's time returns the next 20 older messages,
        // newest first. Passing the oldest message currently shown continues from it. The
        // comparison is strict, so messages with exactly the anchor's createTime are not returned.
        String sql = "SELECT cb.*,db.[head_img] head_url,db.[disMakeName],db.[nickName],db.[name],db.dis_id,db.sex db_sex FROM " + TableUtils.getTableName(ChatBean.class) + " cb join " + TableUtils.getTableName(DiscussionMemberBean.class) + " db on db.[dis_id] = cb.[disId]" +
                " and db.[uid] = cb.[fromId] WHERE cb.disId = " + bean.disId + " and cb.[uid] = " + info.uid + " and cb.fromId in (" + builder + ") " +
                "and createTime < " + bean.createTime + " ORDER BY cb.createTime DESC,msgId limit 20";
        Cursor cursor = imDb.execQuery(sql);
        try {
        while (cursor.moveToNext()) {
            ChatBean cb = new ChatBean();
            // Fields are filled as in loadDisChatListFromSearch plus content_type. timeLog and
            // image_thumbnail are still not read.
            cb.content_type = cursor.getInt(cursor.getColumnIndex("content_type"));
            cb.uid = cursor.getInt(cursor.getColumnIndex("uid"));
            cb.message_send_status = cursor.getInt(cursor.getColumnIndex("message_send_status"));
            cb.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
            cb.image_height = cursor.getInt(cursor.getColumnIndex("image_height"));
            cb.image_width = cursor.getInt(cursor.getColumnIndex("image_width"));
            cb.content = cursor.getString(cursor.getColumnIndex("content"));
            cb.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
            cb.headerUrl = cursor.getString(cursor.getColumnIndex("head_url"));
            cb.is_dis = true;
            cb.mark_name = cursor.getString(cursor.getColumnIndex("nickName"));
            cb.friend_name = cursor.getString(cursor.getColumnIndex("name"));
            cb.disId = cursor.getInt(cursor.getColumnIndex("dis_id"));
            cb.sex = cursor.getString(cursor.getColumnIndex("db_sex"));
            cb.type = cursor.getInt(cursor.getColumnIndex("type"));
            cb.id = cursor.getString(cursor.getColumnIndex("id"));
            cb.fromId = cursor.getInt(cursor.getColumnIndex("fromId"));
            cb.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));

            //处理成员在讨论组的名字
            String disMakeName = cursor.getString(cursor.getColumnIndex("disMakeName"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
            if (!StringUtils.isEmpty(disMakeName)) {
                cb.disMarkName = disMakeName;
            } else if (!StringUtils.isEmpty(nickName)) {
                cb.disMarkName = nickName;
            } else if (!StringUtils.isEmpty(name)) {
                cb.disMarkName = name;
            }
            list.add(cb);
        }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 加载更多好友聊天记录
     *
     * @param bean
     * @param info
     * @return
     * @throws DbException
     */
    public List<ChatBean> loadMoreFriendChatList(ChatBean bean, LoginInfo info) throws DbException {
        // Pages a one-to-one chat backwards from bean. A bean whose createTime is 0 gets the
        // newest page, the same rows loadFriendChatList returns.
        List<ChatBean> list = new ArrayList<>();

        // The ternary picks the time filter. With createTime 0 no filter is added. With createTime
        // 1500, "and cb.createTime < 1500" is added, returning the 20 newest messages older than
        // that. The join and ordering match loadFriendChatList.
        String sql = "SELECT cb.*,fb.[url] header_url,fb.gender FROM " + TableUtils.getTableName(ChatBean.class) + " cb , " + TableUtils.getTableName(FriendsBean.class) +
                " fb   WHERE cb.[uid] = fb.[UserID]  and cb.uid = " + info.uid + " AND cb.fromId = " + bean.fromId + " AND cb.is_dis = 0 and fb.[id] = '" + info.uid + "_" + bean.fromId + "'" +
                ((bean.createTime == 0) ? " order BY cb.createTime DESC,cb.msgId ASC LIMIT 20 OFFSET 0 " : " and cb.createTime < " + bean.createTime + " order BY cb.createTime DESC,cb.msgId ASC LIMIT 20 OFFSET 0 ") + "";

        // Although the signature declares DbException, the query is wrapped here, so a failure is
        // printed and an empty list is returned rather than thrown.
        try {
            Cursor cursor = imDb.execQuery(sql);
            try {
            while (cursor.moveToNext()) {
                ChatBean cb = new ChatBean();

                // fromId comes from the anchor bean, and uid comes from LoginInfo, which the WHERE
                // clause already matched.
                cb.fromId = bean.fromId;
                cb.uid = Integer.valueOf(info.uid);
                cb.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
                cb.content = cursor.getString(cursor.getColumnIndex("content"));
                cb.content_type = cursor.getInt(cursor.getColumnIndex("content_type"));
                cb.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
                cb.friend_name = cursor.getString(cursor.getColumnIndex("friend_name"));
                cb.id = cursor.getString(cursor.getColumnIndex("id"));
                cb.image_height = cursor.getInt(cursor.getColumnIndex("image_height"));
                cb.image_width = cursor.getInt(cursor.getColumnIndex("image_width"));
                cb.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
                cb.image_size = cursor.getInt(cursor.getColumnIndex("image_size"));
                cb.image_thumbnail = cursor.getString(cursor.getColumnIndex("image_thumbnail"));
                cb.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
                // Own messages take avatar and sex from LoginInfo, and received ones take them
                // from the friends-table columns.
                cb.headerUrl = cb.isMine ? info.head_img : cursor.getString(cursor.getColumnIndex("header_url"));
                if (cb.isMine) {
                    cb.sex = info.sex;
                } else {
                    cb.sex = cursor.getString(cursor.getColumnIndex("gender"));
                }
                cb.mark_name = cursor.getString(cursor.getColumnIndex("mark_name"));
                cb.isUploaded = cursor.getShort(cursor.getColumnIndex("isUploaded")) == 1;
                cb.msgId = cursor.getInt(cursor.getColumnIndex("msgId"));
                cb.message_send_status = cursor.getInt(cursor.getColumnIndex("message_send_status"));
                cb.timeLog = cursor.getLong(cursor.getColumnIndex("timeLog"));
                cb.progress = cursor.getInt(cursor.getColumnIndex("progress"));
                cb.type = cursor.getInt(cursor.getColumnIndex("type"));
                cb.is_dis = cursor.getShort(cursor.getColumnIndex("is_dis")) == 1;
                list.add(cb);
            }
            } finally {
                cursor.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }


}
