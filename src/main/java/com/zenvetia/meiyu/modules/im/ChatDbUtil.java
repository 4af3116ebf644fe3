/*
 * Holds a static query helper for chat records stored through xUtils DbUtils; the helper starts a
 * Selector over the ChatBean table.
 */
package com.zenvetia.meiyu.modules.im;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;

import java.util.List;

/**
 * 描述：聊天记录db
 */

public class ChatDbUtil {

    //查询
    public static List<ChatBean> query(DbUtils dbUtils){
        Selector selector = Selector.from(ChatBean.class);
        return null;
    }
}
