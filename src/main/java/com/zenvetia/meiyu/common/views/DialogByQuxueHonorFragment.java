/*
 * Shows a dialog announcing a newly earned honor and lets the user share it as an image. initView
 * reads the public fields (honor_url, message, confirm, honor_sub_id, hint), so they must be set
 * before the view is built; it fills the texts and starts loadBitmap, whose Glide callback sets
 * load_bitmap_success and honor_bitmap. Once the image has loaded, the share button posts a
 * ShareNeedInfoEvent, shows a progress message and after 100 ms runs generateShareBitmap on a new
 * thread. That method renders an off-screen layout to a PNG at fileName, and handler then hides
 * the progress and opens the native share for that file.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ShareNeedInfoEvent;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.IOException;

/**
 * 趣学 获得新荣誉时展示的对话框
 */
public class DialogByQuxueHonorFragment extends BaseFragment {

    TextView tv_confirm;
    TextView tv_message;
    TextView tv_hint;
    TextView tv_share;
    ImageView image_honor;

    public String honor_url;
    public String message;
    public String confirm;
    public String honor_sub_id;
    public String hint;
    public Bitmap honor_bitmap;

    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    private String fileName;
    /**
     * Set only by the Glide callbacks in loadBitmap; the share button reads it to choose between
     * sharing and retrying the load.
     */
    boolean load_bitmap_success = false;

    /**
     * The arguments bundle stays empty; the dialog's content comes from the public fields instead.
     */
    public static DialogByQuxueHonorFragment newInstance(String... string) {
        Bundle args = new Bundle();

        DialogByQuxueHonorFragment fragment = new DialogByQuxueHonorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fully transparent background lets the layout's own shape show, and the title feature
        // is dropped before the content view is created, which requestWindowFeature requires.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        WindowManager.LayoutParams params;
        Window window = getDialog().getWindow();
        // The decor view gets space_30 padding on the left and right only, keeping the dialog off
        // the side edges.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        params = window.getAttributes();
        new DisplayUtil(getContext());
        // Screens 800dp wide or more get a fixed width of 540dp. LayoutParams.width is in pixels,
        // so it is converted.
        if (DisplayUtil.getWidthInDp(getContext()) >= 800) {
            params.width = DisplayUtil.dp2px(getContext(), 540);
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_quxue_honor;
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, and the listener gets the button's
                // displayed text, which is the confirm field whenever initView set one.
                dismiss();
                if (onSingleConfirmClickListener != null) {
                    onSingleConfirmClickListener.onConfirmClick(tv_confirm.getText().toString());
                }
            }
        });

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断当前图片是否载入成功 失败则重新载入
                if (load_bitmap_success) {
                    BusProvider.getBusInstance().post(new ShareNeedInfoEvent(StringUtils.parseInt(honor_sub_id), AppContext.getStudentUserId(), 10));
                    // 显示等待提示
                    showProgress("正在生成图片，请稍后...");
                    // This Handler is created inside a click callback, so it uses the main looper;
                    // the delayed runnable runs there after 100 ms and only then starts the worker
                    // thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // 设置分享照片存储位置
                            fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    generateShareBitmap();
                                }
                            }).start();
                        }
                    }, 100);

                } else {
                    loadBitmap();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(this.message)) {
            // The prefix "获得新荣誉：" is 6 characters, so the span from 6 to 6 + length covers exactly
            // the message; a 2-character message colors indices 6 and 7 cyan.
            SpannableString message_str = new SpannableString("获得新荣誉：" + this.message);
            message_str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cyan)), 6,
                    this.message.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_message.setText(message_str);
        }

        // Hint and confirm keep the layout's own texts when their fields are null or empty.
        if (!TextUtils.isEmpty(this.hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(this.confirm)) {
            tv_confirm.setText(confirm);
        }

        loadBitmap();
    }

    private void loadBitmap() {
        // Loads honor_url as a Bitmap without a fade and with DiskCacheStrategy.ALL, so a retry
        // from the share button can be served from the disk cache.
        Glide.with(getContext()).load(this.honor_url).asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                load_bitmap_success = true;
                // The bitmap is kept so generateShareBitmap can draw it into the share layout from
                // the worker thread.
                DialogByQuxueHonorFragment.this.honor_bitmap = resource;
                image_honor.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // Clearing the flag sends the next share tap back into loadBitmap.
                load_bitmap_success = false;
            }
        });
    }

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String s);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. handleMessage ignores the
     * message's contents, so any message it gets hides the progress and shares the file at
     * fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            hideProgress();
            ShareUtil.shareNativeImageWithFriend(getContext(), fileName);
        }
    };

    /**
     * Runs on the worker thread started from the share button and relies on fileName and
     * honor_bitmap having been set beforehand.
     */
    private void generateShareBitmap() {
        View view_content;
        view_content = getLayoutInflater().inflate(R.layout.layout_share_single_honor, null);
        TextView tv_title = (TextView) view_content.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) view_content.findViewById(R.id.image_honor);

        // Positions in this title are fixed by its 15-character prefix: the first span colors
        // indices 2 to 8, and the message starts at index 15, so a 3-character message is yellow
        // over 15 to 17.
        String title = "我在晨星课堂学生端中，趣学获得" + this.message + "，快来和我一起学习吧！！";
        SpannableString message_str = new SpannableString(title);
        message_str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message_str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 15,
                15 + this.message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(message_str);

        imageView.setImageBitmap(honor_bitmap);

        view_content.setDrawingCacheEnabled(true);
        // EXACTLY specs fix the off-screen view at 667 by 375 dp in pixels, independent of the
        // screen. layout must follow measure and precede buildDrawingCache, because a view that
        // has not been laid out has zero size and yields no cache.
        view_content.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(getContext(), 667), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(getContext(), 375), View.MeasureSpec.EXACTLY));
        //设置布局大小
        view_content.layout(0, 0, view_content.getMeasuredWidth(), view_content.getMeasuredHeight());
        view_content.buildDrawingCache();

        Bitmap bitmap = view_content.getDrawingCache();

        try {
            // The handler is passed along so the save can report back; on IOException the progress
            // is hidden instead, posted through handler so it runs on that handler's thread.
            ImageUtils.saveImageToSD(getContext(), fileName, bitmap, 100, handler);
        } catch (IOException ex) {
            ex.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // Below Lollipop the drawing-cache bitmap is recycled right after saving to free its pixel
        // memory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bitmap.recycle();
        }
    }
}
