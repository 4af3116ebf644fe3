/*
 * Binds one lettered option of a choice question whose content is text, image, audio or video,
 * tested in that order so only the first non-null kind is shown. From the adapter it reads the
 * currently playing position, the checked positions, a one-shot scale-animation flag and the
 * previous answer, either single or multiple. Image taps go to OnImagePreivewListener, audio taps
 * to OnPlayClickListener, and a video tap opens VideoActivity directly. Each bind resets
 * visibility, gravity, scale, background and text colour, since the holder is reused for other
 * options.
 */
package com.zenvetia.meiyu.modules.practice.holder;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.modules.archive.widget.VideoActivity;
import com.zenvetia.meiyu.modules.practice.adapter.PracticeOptionAdapter;
import com.zenvetia.meiyu.modules.practice.beans.ItemWrapper;
import com.zenvetia.meiyu.modules.practice.beans.SingleAnswer;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

/**
 * <p> //选择题选项
 */
public class PracticeOptionViewHolder extends BaseViewHolder<ItemWrapper<SingleAnswer.Item>> {
    public RadioButton rb_option;
    public LinearLayout ll_option;
    public TextView tv_item;
    public LinearLayout rl_item;
    public RadioButton rb_music_item;
    public LinearLayout fl_item;
    public SimpleDraweeView iv_item;
    public ProgressBar progress_music;
    public TextView text_down;
    public ImageView image_reload;
    public FrameLayout video_item;
    public OnPlayClickListener onPlayClickListener;
    public OnImagePreivewListener mOnImagePreivewListener;
    private PracticeOptionAdapter adapter;
    public int collection; //为1时历史答案显示为正确样式，否则显示为错误样式
    /**
     * Gravity of the letter badge as laid out, captured once so it can be restored on each bind
     * after an image option switched it to TOP.
     */
    private int defaultOptionGravity;

    public PracticeOptionViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        init();
    }

    public PracticeOptionViewHolder(ViewGroup parent, int res, PracticeOptionAdapter adapter, int collection) {
        super(parent, res);
        this.adapter = adapter;
        this.collection = collection;
        init();
    }

    private void init() {
        rb_option = $(R.id.rb_option);
        // Read before any bind changes it, while the params still hold the layout's value.
        defaultOptionGravity = ((LinearLayout.LayoutParams) rb_option.getLayoutParams()).gravity;
        ll_option = $(R.id.ll_option);
        tv_item = $(R.id.tv_item);
        iv_item = $(R.id.iv_item);
        rl_item = $(R.id.rl_item);
        rb_music_item = $(R.id.rb_music_item);
        fl_item = $(R.id.fl_item);
        image_reload = $(R.id.image_reload);
        text_down = $(R.id.text_down);
        progress_music = $(R.id.progress_music);
        video_item = $(R.id.video_item);
    }

    @Override
    public void setData(final ItemWrapper<SingleAnswer.Item> data) {
        super.setData(data);
        // Letter from position: 0 gives A, 1 gives B, 2 gives C.
        rb_option.setText(String.valueOf((char) (getAdapterPosition() + 'A')));
        // The play toggle is checked only for the position the adapter records as playing.
        rb_music_item.setChecked(getAdapterPosition() == adapter.getmPlayCheckPosition());
        final SingleAnswer.Item item = data.item;
        ((LinearLayout.LayoutParams) rb_option.getLayoutParams()).gravity = defaultOptionGravity;

        // Each content branch hides the other three containers, because a recycled holder may
        // still show a previous option's content.
        if (item.text != null) {
            rl_item.setVisibility(View.GONE);
            fl_item.setVisibility(View.GONE);
            video_item.setVisibility(View.GONE);
            tv_item.setVisibility(View.VISIBLE);
            tv_item.setText(item.text);
        } else if (item.image != null) {
            tv_item.setVisibility(View.GONE);
            rl_item.setVisibility(View.GONE);
            video_item.setVisibility(View.GONE);
            fl_item.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) rb_option.getLayoutParams()).gravity = Gravity.TOP;
            iv_item.setTag("0");
            ImageLoaderUtils.displayPlaceholderImageByGlideHaveReLoad(getContext(), item.image, iv_item, R.mipmap.image_loading_new, R.mipmap.image_practice_reload_nokuang);
            // A per-position transition name lets a shared-element preview animate from this
            // particular image.
            ViewCompat.setTransitionName(iv_item, "image" + getAdapterPosition());
            iv_item.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The position is read at tap time rather than bind time, so a moved item
                    // reports its current index.
                    mOnImagePreivewListener.onImageClick(getAdapterPosition(), iv_item, item.image);
                }
            });

        } else if (item.audio != null) {
            tv_item.setVisibility(View.GONE);
            fl_item.setVisibility(View.GONE);
            video_item.setVisibility(View.GONE);
            rb_music_item.setEnabled(false);
            rl_item.setVisibility(View.VISIBLE);
            // The reload icon and play toggle start hidden and are shown again by the status
            // branch below.
            image_reload.setVisibility(View.GONE);
            rb_music_item.setVisibility(View.GONE);
            //按语音文件下载状态显示
            if (data.status == 0) {//音频加载中
                progress_music.setVisibility(View.GONE);
                text_down.setText("音频加载中...   " + data.item.progress + "%");
                text_down.setVisibility(View.VISIBLE);
                image_reload.setVisibility(View.VISIBLE);

            } else if (data.status == 1) { //音频加载成功
                progress_music.setVisibility(View.VISIBLE);
                progress_music.setProgress(data.item.progress);
                text_down.setVisibility(View.GONE);
                image_reload.setVisibility(View.GONE);
                rb_music_item.setVisibility(View.VISIBLE);
                rb_music_item.setEnabled(true);
            } else if (data.status == 2) { //音频加载失败
                progress_music.setVisibility(View.GONE);
                text_down.setText("音频加载失败，重新加载");
                text_down.setVisibility(View.VISIBLE);
                image_reload.setVisibility(View.VISIBLE);
            }
            // A disabled audio row ignores taps, so data.enalbe gates all playback requests from
            // this option.
            if (data.enalbe) {
                rl_item.setEnabled(true);
            } else {
                rl_item.setEnabled(false);
            }

            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A negative position means the holder is no longer bound to an item, so the
                    // tap is ignored.
                    if (position < 0) {
                        return;
                    }
                    // When ready, a tap flips the toggle and reports the new state; otherwise
                    // every tap reports stop, so tapping a failed row sends onPlayClick(position,
                    // false).
                    if (data.status == 1) {//音频已加载
                        if (rb_music_item.isChecked()) { // 正在播放，暂停
                            rb_music_item.setChecked(false);
                            onPlayClickListener.onPlayClick(position, false);
                        } else { //未播放，开始播放
                            rb_music_item.setChecked(true);
                            onPlayClickListener.onPlayClick(position, true);
                        }
                    } else { //音频加载中或音频加载失败
                        rb_music_item.setChecked(false);
                        onPlayClickListener.onPlayClick(position, false);
                    }
                }
            });
            // The toggle is made non-clickable so taps reach the row's listener, which is the only
            // place its checked state changes.
            rb_music_item.setClickable(false);
        } else if (item.video != null) {
            tv_item.setVisibility(View.GONE);
            rl_item.setVisibility(View.GONE);
            fl_item.setVisibility(View.GONE);
            video_item.setVisibility(View.VISIBLE);
            video_item.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("image_url", "");
                    intent.putExtra("video_url", item.video);
                    getContext().startActivity(intent);
                }
            });

        }

        // Scale is reset to 1 before deciding, so a recycled holder that was enlarged does not
        // stay enlarged for an unchecked option.
        rb_option.setScaleY(1);
        rb_option.setScaleX(1);
        if (adapter.getCheckedItems().contains(getAdapterPosition())) {//选中项放大显示
            // The animation plays once: only when canScale is set and this is scalePosition, after
            // which both are cleared, so later rebinds of the same checked option use the static
            // 1.2 scale.
            if (adapter.canScale && adapter.scalePosition == getAdapterPosition()) { //第一次引入动画效果
                // Grows from 0.9 to 1.2 about the badge centre over 500 ms; fillAfter keeps the
                // 1.2 size, and the overshoot tension of 5 briefly passes 1.2 before settling.
                ScaleAnimation sa = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(500);
                sa.setFillAfter(true);
                sa.setInterpolator(new OvershootInterpolator(5));//回弹效果（超过原位置- -）
                rb_option.startAnimation(sa);
                adapter.canScale = false;
                adapter.scalePosition = -1;
            } else {
                rb_option.setScaleY(1.2f);
                rb_option.setScaleX(1.2f);
            }
        }

        // 设置背景
        rb_option.setBackgroundResource(R.drawable.practice_option_item_rb_selector);
        rb_option.setTextColor(Color.parseColor("#70CABE"));
        // Checked options get the checked state and white text; the others go back to the accent
        // colour.
        if (adapter.getCheckedItems().contains(getAdapterPosition())) {
            rb_option.setChecked(true);
            rb_option.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            rb_option.setChecked(false);
            rb_option.setTextColor(Color.parseColor("#70CABE"));
        }

        //加载历史答案
        if (adapter.getMultiPrevSelected() != null) {
            if (adapter.getMultiPrevSelected().contains(getAdapterPosition())) {
                if (collection == 1) {
                    rb_option.setBackgroundResource(R.drawable.practice_option_item_pressed);
                } else {
                    rb_option.setBackgroundResource(R.drawable.practice_analysis_wrong);
                }
                rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
            }
        } else if (adapter.getmPrevSelected() != -1) {
            if (getAdapterPosition() == adapter.getmPrevSelected()) {
                if (collection == 1) {
                    rb_option.setBackgroundResource(R.drawable.practice_option_item_pressed);
                } else {
                    rb_option.setBackgroundResource(R.drawable.practice_analysis_wrong);
                }
                rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
            }
        }
    }

    /**
     * Needed before any audio row is tapped, since the click handler calls the listener directly.
     */
    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    public void setOnImagePreivewListener(OnImagePreivewListener onImagePreivewListener) {
        mOnImagePreivewListener = onImagePreivewListener;
    }

    /**
     * isStart is true to start playback of the option at posiotn and false to stop it, which
     * includes taps on audio that is not ready.
     */
    public interface OnPlayClickListener {
        public void onPlayClick(int posiotn, boolean isStart);
    }

    /**
     * Receives the position, the tapped image view, which is also the shared-element source, and
     * the image URL.
     */
    public interface OnImagePreivewListener {
        void onImageClick(int position, ImageView v, String url);
    }
}
