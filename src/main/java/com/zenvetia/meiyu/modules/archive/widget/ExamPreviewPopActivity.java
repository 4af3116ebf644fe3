/*
 * Shows a full-screen, swipeable set of answer-sheet images from a given start page with an
 * "n/total" counter, and lets a long-pressed image be saved locally or forwarded as a chat
 * picture. A ReviewImageLongClickEvent asks for storage permission, then opens a dialog whose
 * choice leads to saveArchiveImage or transpondImage. Saving loads the bitmap with Glide, writes
 * it on a background HandlerThread through mDLoadHandler, and reports to the main-thread handler,
 * which ends the progress display. mRunnable marks a posted write whose result has not come back,
 * and onProgressDismiss and onDestroy use it to cancel that work.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.MessageSendStatus;
import com.zenvetia.meiyu.common.views.HomeWorkTakePhotoDialog;
import com.zenvetia.meiyu.event.ReviewImageLongClickEvent;
import com.zenvetia.meiyu.modules.archive.adapter.SingleAnswerViewPagerSheet;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.PictureData;
import com.zenvetia.meiyu.modules.im.widget.ForwardActivity;
import com.zenvetia.meiyu.utils.FileUtil;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

import widget.MyViewPager;

public class ExamPreviewPopActivity extends StudentBaseActivity {

    private TextView text_pager_num;
    private MyViewPager viewpager_answer;
    private ArrayList<String> sheet_list;
    private int position;

    private String mFileName;

    private PhotoViewAttacher attacher;
    /**
     * Non-null only from the moment a bitmap's write is posted until handler receives its result.
     */
    private Runnable mRunnable;
    private Handler mDLoadHandler;

    /**
     * Created on the activity's thread, so results from the background write are handled where the
     * progress display can change; the write runnable sends 0 on success and 1 on failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared before hiding the progress so the write no longer counts as pending for
            // onProgressDismiss and onDestroy.
            mRunnable = null;
            switch (msg.what) {
                case 0:
                    hideProgressSuccess("图片下载成功");
                    break;
                case 1:
                    hideProgressFailure("图片下载失败");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One background thread per activity instance runs the file writes; its looper is quit in
        // onDestroy, after which mDLoadHandler takes no more work.
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        mDLoadHandler = new Handler(handlerThread.getLooper()) {
        };
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_exam_preview_pop);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both values come from the "bundle" extra; a missing sheetList leaves sheet_list null and
        // initView then fails on its size.
        sheet_list = getIntent().getBundleExtra("bundle").getStringArrayList("sheetList");
        position = getIntent().getBundleExtra("bundle").getInt("position");
    }

    @Override
    public void initView() {
        text_pager_num = (TextView) findViewById(R.id.text_pager_num);
        viewpager_answer = (MyViewPager) findViewById(R.id.viewpager_answer);
        // Starts at "1/N" whatever the start page; the listener below corrects it, for example
        // start position 2 of 5 sheets shows "3/5".
        text_pager_num.setText("1/" + sheet_list.size());

        // 沉浸式全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        SingleAnswerViewPagerSheet adapter = new SingleAnswerViewPagerSheet(sheet_list, this);
        viewpager_answer.setAdapter(adapter);
        viewpager_answer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                text_pager_num.setText((position + 1) + "/" + sheet_list.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the listener is attached so the jump to the requested page goes through
        // onPageSelected and updates the counter.
        viewpager_answer.setCurrentItem(position);

    }

    @Override
    protected void initEvent() {

    }


    @Override
    public void initPresenter() {

    }

    /**
     * Reacts only to events with a non-empty image URL; height, width and size are carried along
     * for a possible forward.
     */
    @Subscribe
    public void subcribeReviewImage(final ReviewImageLongClickEvent event) {
        if (!StringUtils.isEmpty(event.imgUrl)) {
            readLocationImage(event.imgUrl, event.image_height, event.image_width, event.image_size);
        }
    }

    private void readLocationImage(final String url, final int height, final int width, final int size) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(ExamPreviewPopActivity.this, new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {

            @Override
            public void onGranted() {
                // Skips the dialog when isPaused is set by the time the permission result arrives.
                if (isPaused) {
                    return;
                }
                handleSelectPicture(url, height, width, size);
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) {
                    return;
                }
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    private void handleSelectPicture(final String url, final int height, final int width, final int size) {
        HomeWorkTakePhotoDialog.Builder builder = new HomeWorkTakePhotoDialog.Builder(this, "review");
        builder.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Save dismisses the dialog inside saveArchiveImage, share dismisses it after
                // opening the forward screen, cancel only dismisses; any other value leaves it
                // open.
                switch (which) {
                    case 1://保存图片
                        saveArchiveImage(dialog, url);
                        break;
                    case 2://分享
                        transpondImage(url, height, width, size);
                        dialog.dismiss();
                        break;
                    case 3://取消
                        dialog.dismiss();
                        break;
                }

            }
        });
        builder.create().show();

    }

    private void saveArchiveImage(final DialogInterface dialog, final String url) {
        dialog.dismiss();
        final String imgUrl = url;
        // The file name is the text after the last "/", for example "a/b/c.jpg" gives "c.jpg"; if
        // a file of that name already exists, it is reported as saved with no download.
        String[] str = imgUrl.split("/");
        mFileName = str[str.length - 1];
        if (FileUtil.archiveBitMapExist(mFileName)) {
            showToast("图片已保存");
        } else {
            showProgress("正在下载图片...");
            Glide.with(this).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Glide delivers the bitmap on the main thread; the write is moved to
                    // mDLoadHandler's thread to keep storage work off it.
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (FileUtil.writeArchiveBitMap(ExamPreviewPopActivity.this, resource, mFileName)) {
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    };
                    mDLoadHandler.post(mRunnable);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // A failed load never sets mRunnable, so the progress is ended here directly
                    // instead of through handler.
                    hideProgress();
                    showErrorToast("图片下载失败");

                }
            });
        }

    }


    /**
     * Builds an outgoing picture message with one PictureData and the logged-in user's id, sex and
     * avatar, marks it SENDING and hands it to ForwardActivity; nothing is sent here.
     * Integer.valueOf throws if mLoginInfo.uid is not a number.
     */
    private void transpondImage(String url, int image_height, int image_width, int image_size) {
        MsgData msgData = new MsgData();
        PictureData data = new PictureData(url, image_height, image_width, image_size);
        msgData.datas.add(data);
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = Integer.valueOf(mLoginInfo.uid);
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        chatBean.message_send_status = MessageSendStatus.SENDING;
        chatBean.sex = mLoginInfo.sex;
        chatBean.content_type = 1;
        chatBean.image_height = image_height;
        chatBean.image_width = image_width;
        chatBean.image_size = image_size;
        chatBean.headerUrl = mLoginInfo.head_img;
        Bundle bundle = new Bundle();
        bundle.putParcelable("chatBean", chatBean);
        toActivity(ForwardActivity.class, bundle);
    }

    @Override
    public void onProgressDismiss() {
        // When the progress is dismissed with a write still pending, the posted runnable is
        // removed if it has not started yet, and any file already at mFileName is deleted.
        if (mRunnable != null) {
            mDLoadHandler.removeCallbacks(mRunnable);
            FileUtil.delArchiveBitMapExist(mFileName);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRunnable != null) {
            mDLoadHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        // Quitting the looper ends the background thread; the tracked runnable was removed just
        // before.
        mDLoadHandler.getLooper().quit();
    }

}
