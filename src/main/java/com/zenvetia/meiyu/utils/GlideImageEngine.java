package com.zenvetia.meiyu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * 大图浏览器（MNImageBrowser）的图片加载：交给 Glide，带加载中与失败占位图。
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoaderUtils.displayPreviewImageByGlide(context, url, imageView);
    }
}
