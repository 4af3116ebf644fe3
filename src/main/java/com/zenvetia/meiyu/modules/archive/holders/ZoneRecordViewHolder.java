package com.zenvetia.meiyu.modules.archive.holders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CommentsView;
import com.zenvetia.meiyu.common.views.LikesView;
import com.zenvetia.meiyu.common.views.MultiImageView;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.GrewUpCommintEvent;
import com.zenvetia.meiyu.event.GrewUpCommintReplayEvent;
import com.zenvetia.meiyu.event.GrewUpDelCommintEvent;
import com.zenvetia.meiyu.event.GrewUpToInformationEvent;
import com.zenvetia.meiyu.event.SupportEvent;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;
import com.zenvetia.meiyu.modules.archive.event.DelZoneEvent;
import com.zenvetia.meiyu.modules.archive.widget.ExamPreviewPopActivity;
import com.zenvetia.meiyu.modules.archive.widget.VideoActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 成长档案的一条动态：作者、时间、分类、内容、图片或视频、点赞和评论。The taps are posted on the
 * bus with the zone kind (type) and the adapter position, and the screen of that kind sends the
 * request: like (SupportEvent), comment (GrewUpCommintEvent), reply (GrewUpCommintReplayEvent),
 * delete a comment (GrewUpDelCommintEvent), delete the post (DelZoneEvent), open the author
 * (GrewUpToInformationEvent).
 */
public class ZoneRecordViewHolder extends BaseViewHolder<ZoneBean> {
    ImageView iv_head;
    TextView tv_name;
    TextView tv_time;
    TextView tv_tag;
    TextView tv_content;
    MultiImageView multiImageView;
    View fl_video;
    ImageView image_video;
    ImageView iv_unapprove;
    TextView tv_del;
    View ll_operate;
    ImageView image_support;
    ImageView image_comment;
    View ll_comment;
    LikesView likeImageView;
    View line1;
    CommentsView commentImageView;
    int type;

    public ZoneRecordViewHolder(ViewGroup parent, int layoutRes, int type) {
        super(parent, layoutRes);
        this.type = type;
        iv_head = $(R.id.iv_head);
        tv_name = $(R.id.tv_name);
        tv_time = $(R.id.tv_time);
        tv_tag = $(R.id.tv_tag);
        tv_content = $(R.id.tv_content);
        multiImageView = $(R.id.multiImageView);
        fl_video = $(R.id.fl_video);
        image_video = $(R.id.image_video);
        iv_unapprove = $(R.id.iv_unapprove);
        tv_del = $(R.id.tv_del);
        ll_operate = $(R.id.ll_operate);
        image_support = $(R.id.image_support);
        image_comment = $(R.id.image_comment);
        ll_comment = $(R.id.ll_comment);
        likeImageView = $(R.id.likeImageView);
        line1 = $(R.id.line1);
        commentImageView = $(R.id.commentImageView);
    }

    @Override
    public void setData(final ZoneBean data) {
        super.setData(data);
        tv_name.setText(data.getUser_name());
        ImageLoaderUtils.dealPhoto(getContext(), data.getSex(), data.getHead_img(), iv_head);
        tv_time.setText(CommonUtils.parseDateTime6(StringUtils.parseLong(data.getCreate_time()) * 1000));
        // "艺术欣赏-音乐" from type and sub_type, as on the detail page.
        String tag = "1".equals(data.getType()) ? "艺术欣赏-" : "2".equals(data.getType()) ? "艺术特长-" : "";
        tag += "1".equals(data.getSub_type()) ? "音乐" : "2".equals(data.getSub_type()) ? "美术" : "";
        tv_tag.setText(StringUtils.isEmpty(data.getTag_name()) ? tag : tag + " " + data.getTag_name());
        tv_content.setText(data.getContents());
        tv_content.setVisibility(StringUtils.isEmpty(data.getContents()) ? View.GONE : View.VISIBLE);
        bindMedia(data);

        View.OnClickListener toAuthor = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new GrewUpToInformationEvent(type, data.getUser_name(),
                        data.getM_student_id(), data.getSchool_name(), data.getSex(), data.getHead_img()));
            }
        };
        iv_head.setOnClickListener(toAuthor);
        tv_name.setOnClickListener(toAuthor);

        // 活动条目（source 1）点击打开活动，没有点赞和评论
        boolean social = data.getSource() != 1;
        ll_operate.setVisibility(social ? View.VISIBLE : View.GONE);
        boolean mine = String.valueOf(AppContext.getStudentUserId()).equals(data.getM_student_id());
        tv_del.setVisibility(social && mine ? View.VISIBLE : View.GONE);
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new DelZoneEvent(type, getAdapterPosition()));
            }
        });
        image_support.setImageResource(data.getIs_support() == 0 ? R.mipmap.image_un_like : R.mipmap.image_is_like);
        image_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new SupportEvent(type, getAdapterPosition(), data.getIs_support()));
            }
        });
        image_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new GrewUpCommintEvent(type, getAdapterPosition(), bottom(v)));
            }
        });
        bindLikesAndComments(data, social);
    }

    private void bindMedia(final ZoneBean data) {
        multiImageView.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        boolean unapproved = "3".equals(data.getState());
        iv_unapprove.setVisibility(View.GONE);
        if (StringUtils.isEmpty(data.getImg())) {
            return;
        }
        final List<String> images = new ArrayList<>(Arrays.asList(data.getImg().split(",")));
        // 只有 ".mp4" 地址才作为视频，第一张图片作为缩略图
        if (!StringUtils.isEmpty(data.getVideo()) && data.getVideo().toLowerCase().endsWith(".mp4")) {
            fl_video.setVisibility(View.VISIBLE);
            iv_unapprove.setVisibility(unapproved ? View.VISIBLE : View.GONE);
            image_video.setEnabled(!unapproved);
            ImageLoaderUtils.displayImageByGlide2(getContext(), images.get(0) + "_400x800.jpg", image_video);
            image_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("image_url", data.getImg());
                    intent.putExtra("video_url", data.getVideo());
                    getContext().startActivity(intent);
                }
            });
            return;
        }
        List<String> failures = null;
        if (!StringUtils.isEmpty(data.getUnapprove_index())) {
            failures = Arrays.asList(data.getUnapprove_index().split(","));
        }
        multiImageView.setVisibility(View.VISIBLE);
        multiImageView.setList(images, failures);
        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), ExamPreviewPopActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("sheetList", new ArrayList<>(images));
                bundle.putInt("position", position);
                intent.putExtra("bundle", bundle);
                getContext().startActivity(intent);
            }
        });
    }

    private void bindLikesAndComments(ZoneBean data, boolean social) {
        List<ZoneSupportBean> supports = data.getSupport();
        List<CommentsBean> comments = data.getComment();
        boolean hasLikes = social && supports != null && supports.size() > 0;
        boolean hasComments = social && comments != null && comments.size() > 0;
        ll_comment.setVisibility(hasLikes || hasComments ? View.VISIBLE : View.GONE);
        likeImageView.setVisibility(hasLikes ? View.VISIBLE : View.GONE);
        line1.setVisibility(hasLikes && hasComments ? View.VISIBLE : View.GONE);
        commentImageView.setVisibility(hasComments ? View.VISIBLE : View.GONE);
        if (hasLikes) {
            likeImageView.setList(supports);
            likeImageView.notifyDataSetChanged();
        }
        if (hasComments) {
            commentImageView.setList(comments);
            commentImageView.notifyDataSetChanged();
        }
        commentImageView.setOnItemClickListener(new CommentsView.onItemClickListener() {
            @Override
            public void onItemClick(int commentId, CommentsBean commentsBean, TextView tv_name) {
                BusProvider.getBusInstance().post(new GrewUpCommintReplayEvent(type, getAdapterPosition(),
                        bottom(tv_name), commentsBean));
            }

            @Override
            public void onItemDelClick(CommentsBean commentsBean) {
                BusProvider.getBusInstance().post(new GrewUpDelCommintEvent(type, getAdapterPosition(), commentsBean));
            }

            @Override
            public void onNameClick(CommentsBean commentsBean, int commentId) {
            }
        });
    }

    /** 视图底边在屏幕上的 y 坐标，评论框应停在此处 */
    private static int bottom(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] + view.getHeight();
    }
}
