/*
 * Connects each view field of the growth-record detail screen to its layout view by id, and clears
 * those fields again on unbind. bind looks up every id as a required view and casts it to the
 * field's declared type. unbind sets the same fields back to null. The two methods therefore share
 * one field list, and it must stay in step with the activity's fields and with the ids in the
 * layout passed as source.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

/**
 * Implements ButterKnife's ViewBinder for GrowUpDetailActivity. The generic T lets the same binder
 * fill these fields on any subclass of that activity.
 */
public class GrowUpDetailActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.archive.widget.GrowUpDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every field goes through the same two steps. findRequiredView looks the id up in source and
     * fails with the given field description if the view is absent, and castView casts the result
     * to the field's type. Because every lookup is required, the layout must contain all of these
     * ids, including the comment input views that the activity hides when hideInput is set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, so it only ever holds the view most recently
        // found.
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        view = finder.findRequiredView(source, R.id.scoll_grow_up, "field 'scoll_grow_up'");
        target.scoll_grow_up = finder.castView(view, R.id.scoll_grow_up, "field 'scoll_grow_up'");
        view = finder.findRequiredView(source, R.id.img_grow_up_type, "field 'img_grow_up_type'");
        target.img_grow_up_type = finder.castView(view, R.id.img_grow_up_type, "field 'img_grow_up_type'");
        view = finder.findRequiredView(source, R.id.tv_grow_up_sender, "field 'tv_grow_up_sender'");
        target.tv_grow_up_sender = finder.castView(view, R.id.tv_grow_up_sender, "field 'tv_grow_up_sender'");
        view = finder.findRequiredView(source, R.id.tv_grow_up_tag, "field 'tv_grow_up_tag'");
        target.tv_grow_up_tag = finder.castView(view, R.id.tv_grow_up_tag, "field 'tv_grow_up_tag'");
        view = finder.findRequiredView(source, R.id.tv_grow_up_content, "field 'tv_grow_up_content'");
        target.tv_grow_up_content = finder.castView(view, R.id.tv_grow_up_content, "field 'tv_grow_up_content'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
        target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
        view = finder.findRequiredView(source, R.id.image_support, "field 'image_support'");
        target.image_support = finder.castView(view, R.id.image_support, "field 'image_support'");
        view = finder.findRequiredView(source, R.id.tv_good, "field 'tv_good'");
        target.tv_good = finder.castView(view, R.id.tv_good, "field 'tv_good'");
        view = finder.findRequiredView(source, R.id.ll_comment_num, "field 'll_comment_num'");
        target.ll_comment_num = finder.castView(view, R.id.ll_comment_num, "field 'll_comment_num'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
        target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
        view = finder.findRequiredView(source, R.id.multiImageView, "field 'multiImageView'");
        target.multiImageView = finder.castView(view, R.id.multiImageView, "field 'multiImageView'");
        view = finder.findRequiredView(source, R.id.image_jiantou, "field 'image_jiantou'");
        target.image_jiantou = finder.castView(view, R.id.image_jiantou, "field 'image_jiantou'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
        target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
        view = finder.findRequiredView(source, R.id.likeImageView, "field 'likeImageView'");
        target.likeImageView = finder.castView(view, R.id.likeImageView, "field 'likeImageView'");
        // line1 is declared as a plain View, so the found view is assigned directly with no cast.
        view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.commentImageView, "field 'commentImageView'");
        target.commentImageView = finder.castView(view, R.id.commentImageView, "field 'commentImageView'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        view = finder.findRequiredView(source, R.id.ib_send, "field 'ib_send'");
        target.ib_send = finder.castView(view, R.id.ib_send, "field 'ib_send'");
        view = finder.findRequiredView(source, R.id.ll_input, "field 'll_input'");
        target.ll_input = finder.castView(view, R.id.ll_input, "field 'll_input'");
        view = finder.findRequiredView(source, R.id.fl_video, "field 'fl_video'");
        target.fl_video = finder.castView(view, R.id.fl_video, "field 'fl_video'");
        view = finder.findRequiredView(source, R.id.image_video, "field 'image_video'");
        target.image_video = finder.castView(view, R.id.image_video, "field 'image_video'");
        view = finder.findRequiredView(source, R.id.iv_unapprove, "field 'iv_unapprove'");
        target.iv_unapprove = finder.castView(view, R.id.iv_unapprove, "field 'iv_unapprove'");
    }

    /**
     * Sets every field bound above back to null so the activity no longer refers to its views. Any
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.rel_tool_bar = null;
        target.scoll_grow_up = null;
        target.img_grow_up_type = null;
        target.tv_grow_up_sender = null;
        target.tv_grow_up_tag = null;
        target.tv_grow_up_content = null;
        target.tv_time = null;
        target.ll_like = null;
        target.image_support = null;
        target.tv_good = null;
        target.ll_comment_num = null;
        target.tv_comment = null;
        target.multiImageView = null;
        target.image_jiantou = null;
        target.ll_comment = null;
        target.likeImageView = null;
        target.line1 = null;
        target.commentImageView = null;
        target.et_content = null;
        target.ib_send = null;
        target.ll_input = null;
        target.fl_video = null;
        target.image_video = null;
        target.iv_unapprove = null;
    }
}
