/*
 * Binds one cell of the collected-expression grid. The row height comes from the saved
 * soft-keyboard height. An empty URL shows a fixed 30dp icon. A URL containing "gif" shows the
 * first frame of a locally stored GIF, or posts a download request if none is stored. Any other
 * URL loads a size-suffixed thumbnail through Glide.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.DownCollectionEvent;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class CollectExpressionFaceViewHolder extends BaseViewHolder<CollectExpressionBean.IdsBean> {

    ImageView iv_face = $(R.id.iv_face);
    RelativeLayout rl_item = $(R.id.rl_item);
    /**
     * The layout's own size and margin are captured at construction. This lets a reused cell undo
     * the 30dp sizing applied for an empty URL.
     */
    private final int faceWidth = iv_face.getLayoutParams().width;
    private final int faceHeight = iv_face.getLayoutParams().height;
    private final int faceTopMargin = ((RelativeLayout.LayoutParams) iv_face.getLayoutParams()).topMargin;

    public CollectExpressionFaceViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public void setData(CollectExpressionBean.IdsBean data) {
        super.setData(data);
        // Row height is the stored keyboard height (default 250dp), minus 50dp, divided by two.
        // For example, at 3x density the default gives (750 - 150) / 2 = 300 px.
        int height = getContext().getSharedPreferences("soft_input_height", Context.MODE_PRIVATE).getInt
                ("soft_input_height", DisplayUtil.dp2px(getContext(), 250));
        rl_item.getLayoutParams().height = (height - DisplayUtil.dp2px
                (getContext(), 50)) / 2;
        // An empty URL marks the settings cell: a fixed icon at 30x30dp with a 15dp top margin.
        if (StringUtils.isEmpty(data.getUrl())) {
            iv_face.setImageResource(R.mipmap.image_collect_set);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_face
                    .getLayoutParams();
            layoutParams.height = DisplayUtil.dp2px(getContext(), 30);
            layoutParams.width = DisplayUtil.dp2px(getContext(), 30);
            layoutParams.topMargin = DisplayUtil.dp2px(getContext(), 15);
        } else {
            RelativeLayout.LayoutParams faceParams = (RelativeLayout.LayoutParams) iv_face
                    .getLayoutParams();
            faceParams.height = faceHeight;
            faceParams.width = faceWidth;
            faceParams.topMargin = faceTopMargin;
            // The test matches "gif" anywhere in the lowercased URL, not only as the extension.
            if (data.getUrl().toLowerCase().contains("gif")) {
                String fileName = CommonUtils.getHttpFileName(data.getUrl());
                File oldGif = new File(G.STORAGEPATH + fileName);
                File newGif = new File(G.APP_Gif + fileName);
                try {
                    if (oldGif.exists()) {
                        // Only frame 0 is decoded into a bitmap, and the drawable is then
                        // recycled, so the cell shows a still image.
                        GifDrawable gifDrawable = new GifDrawable(oldGif);
                        iv_face.setImageBitmap(gifDrawable.seekToFrameAndGet(
                                0));
                        gifDrawable.recycle();
                    } else if (newGif.exists()) {
                        GifDrawable gifDrawable = new GifDrawable(newGif);
                        iv_face.setImageBitmap(gifDrawable.seekToFrameAndGet(
                                0));
                        gifDrawable.recycle();
                    } else {
                        // The old image is cleared so a recycled cell does not show the previous
                        // face; the downloaded file is picked up on a later bind.
                        iv_face.setImageDrawable(null);
                        BusProvider.getBusInstance().post(new DownCollectionEvent(data.getUrl()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // The thumbnail is requested by appending the bean's width and height, for example
                // "_200x200.jpg", and is cached on disk by Glide.
                Glide.with(getContext())
                        .load(data.getUrl()+"_"+data.getW()+"x"+data.getH()+".jpg")
                        .asBitmap()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_chat_picture_default)
                        .into(iv_face);
            }
        }
    }
}
