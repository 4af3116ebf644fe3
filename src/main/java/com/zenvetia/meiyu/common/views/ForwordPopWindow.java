/*
 * Builds a full-screen popup that previews a chat message being forwarded and offers cancel and
 * send. initPopWindow builds the views once, guarded by popupWindow being null, and sets up a
 * four-column grid of forward targets. It then calls initData, which parses chatBean into parts:
 * text, face and game-share parts are joined into one string, and picture parts go to either the
 * static image or the GIF view. Pictures are sized by setLayout through the shared width and
 * height fields. show and updateForwardList depend on initPopWindow having run first, and send
 * hands the work on by posting a ForwardEvent on the event bus.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ForwardEvent;
import com.zenvetia.meiyu.modules.im.adapter.ForwardPopAdapter;
import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.FaceData;
import com.zenvetia.meiyu.modules.im.beans.ForwardBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.PictureData;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.modules.im.holder.ChatViewHolder;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 *
 * 聊天界面，消息长按转发弹框
 *
 *
 */
public class ForwordPopWindow {

    private View view;

    public PopupWindow popupWindow;
    private RelativeLayout ll_parent;
    private LinearLayout ll_pop;
    private TextView text_cancle;
    private TextView text_send;
    private FaceTextView text_forward_content;
    private GifImageView gif_imageview;
    private ImageView image;
    private EasyRecyclerView recyclerView;
    private ForwardPopAdapter adapter;

    /**
     * Passed unchanged into the ForwardEvent posted when send is tapped.
     */
    private int fromType;
    /**
     * The message being forwarded: its content is parsed in initData, and its imagePath,
     * image_width and image_height drive the picture preview.
     */
    private ChatBean chatBean;
    private Context context;


    /**
     * Written by setLayout and read right after in initData to size the picture views; they keep
     * the last computed values.
     */
    int width = 0;
    int height = 0;


    /**
     * Only stores the arguments; no view exists until initPopWindow runs.
     */
    public ForwordPopWindow(Context context,int fromType,ChatBean chatBean) {
        this.context = context;
        this.fromType = fromType;
        this.chatBean = chatBean;
    }


    /**
     * Later calls do nothing because popupWindow is then non-null, so changes to chatBean after
     * the first call are not reflected in the preview.
     */
    public void initPopWindow() {

        if (popupWindow == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.popwindow_forward, null);

            ll_parent = (RelativeLayout) view.findViewById(R.id.ll_parent);
            ll_pop = (LinearLayout) view.findViewById(R.id.ll_pop);
            text_cancle = (TextView) view.findViewById(R.id.text_cancle);
            text_send = (TextView) view.findViewById(R.id.text_send);
            text_forward_content = (FaceTextView) view.findViewById(R.id.text_forward_content);
            gif_imageview = (GifImageView) view.findViewById(R.id.gif_imageview);
            image = (ImageView) view.findViewById(R.id.image);

            recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
            GridLayoutManager gridLayayoutManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(gridLayayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new ForwardPopAdapter(context);
            recyclerView.setAdapter(adapter);

            // The window fills the screen, so ll_parent covers everything around the panel and
            // acts as a tap-to-dismiss backdrop.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, false);

            // A background drawable is set so that setOutsideTouchable can dismiss the window on
            // outside touches; with focusable false the popup does not take input focus.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setContentView(view);

            // Both steps need the views looked up above, so they must stay after those
            // findViewById calls.
            initData();
            initEvent();
        }
    }

    private void initEvent() {

        // The no-op listener makes ll_pop clickable, so taps on the panel are consumed by it
        // rather than passed on to views behind it such as ll_parent.
        ll_pop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        ll_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });

        text_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // Send only dismisses and posts a ForwardEvent with fromType; the forward itself is left
        // to whatever receives the event on the bus.
        text_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                BusProvider.getBusInstance().post(new ForwardEvent(fromType));

            }
        });
    }


    /**
     * Each part adds to one shared StringBuilder, which is shown once after the loop, so text,
     * faces and game shares appear in message order in a single view.
     */
    private void initData(){

        List<BaseData> messages = null;

        if (chatBean.content != null) {
            messages = MessageUtil.parseMessage(chatBean.content).datas;

        } else {
            messages = new ArrayList<>();
            BaseData data = new SimpleData();
            messages.add(data);
        }

        StringBuilder stringBuilder = new StringBuilder();

        // Parts whose type is none of 0 to 3 match no case and are skipped.
        for (BaseData data : messages){

            switch (data.type){

                case 0: // 文本
                    text_forward_content.setVisibility(View.VISIBLE);
                    SimpleData textData = (SimpleData)data;
                    // A null or empty text part adds nothing rather than the string "null".
                    String content = StringUtils.isEmpty(textData.content) ? "" : textData.content;
                    stringBuilder.append(content);
                    break;

                case 1: // 图片

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
                    LinearLayout.LayoutParams params_gif = (LinearLayout.LayoutParams) gif_imageview.getLayoutParams();

                    // Fills width and height from chatBean's image size before they are copied
                    // into the layout params below.
                    setLayout();

                    PictureData pictureData = (PictureData)data;

                    // The GIF branch is taken when the part's filepath ends in .gif or .GIF, or
                    // when imagePath is set and ends that way; for example, filepath a.jpg with
                    // imagePath b.gif still goes here. filepath is dereferenced first, so it must
                    // be non-null.
                    if(pictureData.filepath.endsWith(".gif") || pictureData.filepath.endsWith(".GIF")|| (!StringUtils.isEmpty(chatBean.imagePath) &&
                            (chatBean.imagePath.endsWith(".gif") || chatBean.imagePath.endsWith(".GIF")))){
                        params_gif.width = width;
                        params_gif.height = height;

                        gif_imageview.setLayoutParams(params_gif);

                        try {

                            // A set imagePath takes priority; if its file is missing, nothing is
                            // shown and the part's filepath is not tried.
                            if(!StringUtils.isEmpty(chatBean.imagePath)) {

                                File imageFile = new File(chatBean.imagePath);

                                if(imageFile.exists()) {
                                    showGif(imageFile);
                                }


                            }else{
                                if(!StringUtils.isEmpty(((PictureData) data).filepath)){
                                    // The file name taken from the URL is looked up under
                                    // G.STORAGEPATH first and then under G.APP_Gif; if neither
                                    // exists, the GIF view is left unchanged.
                                    String fileName = CommonUtils.getHttpFileName(((PictureData) data).filepath);

                                    File imageFile = new File(G.STORAGEPATH + fileName);

                                    File gifFile = new File(G.APP_Gif + fileName);

                                    if(imageFile.exists()){
                                        showGif(imageFile);
                                    }else if(gifFile.exists()){
                                        showGif(gifFile);
                                    }
                                }
                            }

                        }catch (Exception e){
                            // A decode failure is only logged, and the loop goes on with the
                            // remaining parts.
                            e.printStackTrace();
                        }

                    }else {
                        image.setVisibility(View.VISIBLE);
                        params.width = width;
                        params.height = height;
                        image.setLayoutParams(params);

                        // Non-GIF pictures are loaded by Glide from filepath into the view at the
                        // size computed above.
                        ImageLoaderUtils.displayPreviewImageByGlide(context,pictureData.filepath,image);
                    }

                    break;

                case 2: // 表情
                    text_forward_content.setVisibility(View.VISIBLE);
                    FaceData faceData = (FaceData)data;
                    // A face becomes a token in the combined text; for example, sysfaceindex 5 is
                    // appended as [face_5].
                    stringBuilder.append("[face_"+faceData.sysfaceindex+"]");
                    break;
                case 3: // 游戏分享
                    text_forward_content.setVisibility(View.VISIBLE);
                    GameShareData gameShareData = (GameShareData)data;
                    stringBuilder.append(gameShareData.content);
                    break;
            }
        }


        // Runs even when no text-like part exists, in which case the view gets an empty string.
        text_forward_content.setTextString(stringBuilder.toString(),false,0);
    }

    /**
     * Keeps the aspect ratio where it can within ChatViewHolder's bounds. Landscape or square
     * images clamp height first and derive width; portrait images clamp width first and derive
     * height. The derived side is then clamped, which may change the ratio: with bounds 100 to 400
     * on both sides, 800x400 gives height 400, width 800, then width 400.
     */
    private void setLayout() {

        // This is a float division, so an image_height of 0 yields Infinity (or NaN for 0/0)
        // instead of throwing.
        float image_size = (float) this.chatBean.image_width / this.chatBean.image_height;

        if (image_size >= 1) {

            // A height within the bounds (as ChatViewHolder clamps) is kept, one above max_height
            // becomes max_height, anything else min_height.
            if (ChatViewHolder.max_height >= this.chatBean.image_height && ChatViewHolder.min_height <= this.chatBean.image_height) {
                height = this.chatBean.image_height;
            } else if (ChatViewHolder.max_height < this.chatBean.image_height) {
                height = ChatViewHolder.max_height;
            } else {
                height = ChatViewHolder.min_height;
            }

            // The cast truncates; for example, height 150 at ratio 1.5 gives 225, and 1.55 gives
            // 232.
            width = (int) (height * image_size);

            // A width already inside the bounds is kept as computed.
            if (ChatViewHolder.max_width >= width && ChatViewHolder.min_width <= width) {

            } else {

                // A width below min_width is raised to it; any other width outside the bounds
                // becomes max_width.
                if (ChatViewHolder.min_width > width) {
                    width = ChatViewHolder.min_width;
                } else {
                    width = ChatViewHolder.max_width;
                }
            }
        } else {

            // Portrait images apply to the width the same keep, max or min rule used for height
            // above.
            if (ChatViewHolder.max_width >= this.chatBean.image_width && ChatViewHolder.min_width <= this.chatBean.image_width) {
                width = this.chatBean.image_width;
            } else if (ChatViewHolder.max_width < this.chatBean.image_width) {
                width = ChatViewHolder.max_width;
            } else {
                width = ChatViewHolder.min_width;
            }

            // Dividing by the ratio recovers the height; for example, 300x600 (ratio 0.5) with
            // width kept at 300 gives 600 before clamping.
            height = (int) (width / image_size);

            if (ChatViewHolder.max_height >= height && ChatViewHolder.min_height <= height) {

            } else {

                // Same rule for height: above max_height is lowered to it, anything else outside
                // the bounds becomes min_height.
                if (ChatViewHolder.max_height < height) {
                    height = ChatViewHolder.max_height;
                } else {
                    height = ChatViewHolder.min_height;
                }
            }
        }
    }

    /**
     * adapter is created in initPopWindow, so calling this earlier throws a NullPointerException.
     */
    public void updateForwardList(List<ForwardBean> beans){
        adapter.clear();
        adapter.addAll(beans);
    }

    /**
     * 显示gif动画
     *
     * @param gif
     * @throws IOException
     */
    private void showGif(final File gif) throws IOException {
        // The view is shown before decoding, so if GifDrawable throws, it stays visible with its
        // previous background.
        gif_imageview.setVisibility(View.VISIBLE);
        GifDrawable gifDrawable = new GifDrawable(gif);
        gif_imageview.setBackground(gifDrawable);
    }

    /**
     * 显示在中间
     *
     * @param parentView
     */
    public void show(View parentView) {
        // Does nothing until initPopWindow has created the window.
        if (popupWindow != null) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }
}
