/*
 * Event object that bundles a comment, the id of the space it belongs to, and two integer codes,
 * all set together by the one constructor.
 */
package com.zenvetia.meiyu.modules.archive.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;

public class RefreshCommentEvent extends BaseEvent {
    /**
     * Kept apart from comment_type: both codes are stored as given, with no range checks.
     */
    public int type;
    public int comment_type;
    public String zone_id;//空间id
    public CommentsBean commentsBean;//评论体

    public RefreshCommentEvent(int type, int comment_type, String zone_id, CommentsBean commentsBean) {
        this.type = type;
        this.comment_type = comment_type;
        this.zone_id = zone_id;
        this.commentsBean = commentsBean;
    }

}
