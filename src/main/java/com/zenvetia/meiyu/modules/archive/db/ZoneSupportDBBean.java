package com.zenvetia.meiyu.modules.archive.db;

import com.lidroid.xutils.db.annotation.Id;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;

/**
 * A cached like on an archive post (key "postId_studentId": one like per student and post).
 */
public class ZoneSupportDBBean extends ZoneSupportBean {
    @Id
    public String key;
}
