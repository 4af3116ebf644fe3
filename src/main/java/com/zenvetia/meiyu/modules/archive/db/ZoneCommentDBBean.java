package com.zenvetia.meiyu.modules.archive.db;

import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;

/**
 * A cached comment on an archive post (key: the comment id); time orders the comments of a post.
 */
public class ZoneCommentDBBean extends CommentsBean {
    public long time;
}
