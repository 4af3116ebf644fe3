package com.zenvetia.meiyu.modules.im.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.FaceTextView;
import com.zenvetia.meiyu.common.views.SwipeView;
import com.zenvetia.meiyu.event.OnCloseEvent;
import com.zenvetia.meiyu.event.OnItemClickEvent;
import com.zenvetia.meiyu.event.OnItemDeleteEvent;
import com.zenvetia.meiyu.event.OnOpenEvent;
import com.zenvetia.meiyu.event.OnSwipingEvent;
import com.zenvetia.meiyu.modules.im.adapter.MessageListAdapter;
import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.FaceData;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

/**
 * Conversation list row. Binds one MessageListBean and passes this row's SwipeView open, close and
 * swiping changes on to the hosting BaseActivity as events.
 */
public class MessageListViewHolder extends BaseViewHolder<MessageListBean> implements SwipeView.OnSwipeStatusChangeListener {

    CircleImageView iv_head;
    TextView tv_name;
    TextView tv_time;
    FaceTextView tv_content;
    SwipeView swipeView;
    TextView delete;
    RelativeLayout content;
    TextView red_new_message;
    View red_sys;

    private MessageListAdapter adapter;
    Context context;

    /**
     * The passed context is used for header images. Click and swipe events cast getContext() to
     * BaseActivity, so the row must live inside one.
     */
    public MessageListViewHolder(ViewGroup parent, int layoutRes, MessageListAdapter adapter, Context context) {
        super(parent, layoutRes);
        this.adapter = adapter;
        this.context = context;

        iv_head = $(R.id.iv_head);
        tv_name = $(R.id.tv_name);
        tv_time = $(R.id.tv_time);
        tv_content = $(R.id.tv_content);
        swipeView = $(R.id.swipeView);
        delete = $(R.id.delete);
        content = $(R.id.content);
        red_new_message = $(R.id.red_new_message);
        red_sys = $(R.id.red_sys);
    }

    /**
     * 设置数据
     *
     * @param data
     */
    @Override
    public void setData(final MessageListBean data) {
        super.setData(data);
        // When the content has no parsed message or no datas list, none of the row's views are set
        // by this call.
        if (null != MessageUtil.parseMessage(data.content) && null != MessageUtil.parseMessage(data.content).datas) {
            List<BaseData> datas = MessageUtil.parseMessage(data.content).datas;
            StringBuilder sb = new StringBuilder();
            // Builds a one-line preview. Text parts go in as they are; images, shares and PK
            // become bracketed tags; faces become "[face_N]" markup for FaceTextView; other types
            // add nothing. For example, text "hi" then face 3 gives "hi[face_3]".
            for (BaseData scData : datas) {
                switch (scData.type) {
                    case 0:
                        SimpleData simpleData = (SimpleData) scData;
                        sb.append(StringUtils.isEmpty(simpleData.content) ? "" : simpleData.content);
                        break;
                    case 1:
                        sb.append("[图片]");
                        break;
                    case 2:
                        sb.append("[face_" + ((FaceData) scData).sysfaceindex + "]");
                        break;
                    case 3:
                        //分享
                        sb.append("[分享]");
                        break;
                    case 6:
                        sb.append("[PK]");
                        break;
                    default:
                        break;
                }
            }
            tv_content.setTextString(sb.toString(), true, data.send_status);

            // The name source depends on type: 1 uses mark_name, 0 uses name, 2 uses a fixed
            // system label. Any other type leaves the name blank.
            tv_name.setText("");
            if (data.type == 1) {
                if (!StringUtils.isEmpty(data.mark_name)) {
                    tv_name.setText(data.mark_name);
                } else {
                    tv_name.setText("");
                }
            } else if (data.type == 0) {
                if (!StringUtils.isEmpty(data.name)) {
                    tv_name.setText(data.name);
                } else {
                    tv_name.setText("");
                }
            } else if (data.type == 2) {
                tv_name.setText("系统消息");
            }

            String parseTimeStr = CommonUtils.parseDateTimeToxinzhi(data.time);
            tv_time.setText("" + parseTimeStr);


            // The header follows the same type split as the name. Any other type sets no header
            // image here.
            if (data.type == 1) {
                //讨论组
                ImageLoaderUtils.displayDisHeaderByGlide(context, data.imagePath, iv_head);
            } else if (data.type == 0) {
                ImageLoaderUtils.displayFriendHeaderByGlide(context, data.imagePath, data.getGender(), iv_head);
            } else if (data.type == 2) {
                //系统消息
                iv_head.setImageResource(R.mipmap.image_sys_message);
            }

            // The listener is set again and the row is closed without animation on every bind, so
            // a reused row starts closed.
            swipeView.setOnSwipeStatusChangeListener(this);
            swipeView.fastClose();

            // Both badges are hidden first, then at most one is shown: the red_sys dot for system
            // rows, or the counter for other rows.
            red_sys.setVisibility(View.GONE);
            red_new_message.setVisibility(View.GONE);

            if (data.type == 2) {
                //系统消息
                if (data.isRed > 0) {
                    red_sys.setVisibility(View.VISIBLE);
                } else {
                    red_sys.setVisibility(View.GONE);
                }
            } else {
                if (data.isRed > 0) {
                    red_new_message.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped at the text "99", so 150 unread shows as "99".
                    if (data.isRed > 99) {
                        red_new_message.setText("99");
                    } else {
                        red_new_message.setText(data.isRed + "");
                    }

                } else {
                    red_new_message.setVisibility(View.GONE);
                }
            }


            // Both listeners read getAdapterPosition() when clicked, so the event carries the
            // row's current position, not the position it had when bound.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)getContext()).sendEvent(new OnItemDeleteEvent(getAdapterPosition()));
                }
            });
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)getContext()).sendEvent(new OnItemClickEvent(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Sends an OnOpenEvent carrying this row's SwipeView through the activity.
     */
    @Override
    public void onOpen(SwipeView direction) {
        ((BaseActivity) getContext()).sendEvent(new OnOpenEvent(direction));
    }

    @Override
    public void onClose(SwipeView direction) {
        ((BaseActivity) getContext()).sendEvent(new OnCloseEvent(direction));
    }

    @Override
    public void onSwiping(SwipeView direction) {
        ((BaseActivity) getContext()).sendEvent(new OnSwipingEvent(direction));
    }
}
