package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

/**
 * 评论列表：每条一行 “名字：内容”，回复写成 “名字 回复 对方：内容”。
 * 点名字回调 onNameClick，点一行回调 onItemClick，长按自己的评论回调 onItemDelClick（删除）。
 */
public class CommentsView extends LinearLayout {

    private static final int NAME_COLOR = Color.parseColor("#6bc5b8");
    private List<CommentsBean> list;
    private onItemClickListener listener;

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<CommentsBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            addView(itemView(i, list.get(i)));
        }
    }

    private View itemView(final int position, final CommentsBean bean) {
        final TextView tv = new TextView(getContext());
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#333333"));
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendName(sb, bean.getUser_name(), bean, position);
        if ("3".equals(bean.getType()) && !StringUtils.isEmpty(bean.getTo_user_name())) {
            sb.append(" 回复 ");
            appendName(sb, bean.getTo_user_name(), bean, position);
        }
        sb.append("：").append(bean.getContext() == null ? "" : bean.getContext());
        tv.setText(sb);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, bean, tv);
                }
            }
        });
        tv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null && String.valueOf(AppContext.getStudentUserId()).equals(bean.getM_student_id())) {
                    listener.onItemDelClick(bean);
                    return true;
                }
                return false;
            }
        });
        return tv;
    }

    private void appendName(SpannableStringBuilder sb, String name, final CommentsBean bean, final int position) {
        int start = sb.length();
        sb.append(name == null ? "" : name);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                widget.cancelPendingInputEvents(); // 点的是名字：撤下这一下已排队的整行点击
                if (listener != null) {
                    listener.onNameClick(bean, position);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(NAME_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface onItemClickListener {
        void onItemClick(int position, CommentsBean commentsBean, TextView tv_name);

        void onItemDelClick(CommentsBean commentsBean);

        void onNameClick(CommentsBean commentsBean, int position);
    }
}
