/*
 * A Fresco drawee view that remembers the image address it last loaded, stored as a view tag under
 * the key idPath, so callers can tell whether a new address differs. setDraweeViewUri records the
 * pending address in uriPathTag. The inner listener, when used for a controller, writes that
 * address into the tag once the final image is set. isNotEqualsUriPath compares a candidate
 * address against the stored tag.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class MySimpleDraweeView extends SimpleDraweeView{

    /**
     * Key for the view tag that holds the loaded address. It stays 0 unless assigned elsewhere,
     * and the listener stores nothing while it is 0.
     */
    int idPath;
    /**
     * Address waiting to be written to the tag once loading finishes.
     */
    String uriPathTag;

    public MySimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public MySimpleDraweeView(Context context) {
        super(context);
    }

    public MySimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MySimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setDraweeViewUri(Uri uri){
        // uri must be non-null; its string form is kept so the listener can store it later.
        uriPathTag = uri.toString();
        isNotEqualsUriPath(uriPathTag);
    }

    /**
     * The tag is turned into a string by concatenation before both checks. For example, tag
     * "a.jpg" with candidate "b.jpg" gives true, and an empty candidate gives false.
     */
    public boolean isNotEqualsUriPath(String uriPath){//与已记录的地址不同时返回true
        if(TextUtils.isEmpty(uriPath)||TextUtils.isEmpty(""+getTag(idPath))){
            return false;
        } else {
            return !(""+getTag(idPath)).equals(uriPath);
        }
    }



    /**
     * As an inner class, it reads idPath and uriPathTag from the enclosing view, so it must be
     * created from that view instance.
     */
    public class MyBaseControllerListener extends BaseControllerListener<ImageInfo> {

        /**
         * The tag is updated only once the final image is set, so the stored address is the last
         * one that actually loaded. Nothing is stored while no tag key has been assigned.
         */
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            super.onFinalImageSet(id, imageInfo, animatable);
            if (idPath != 0) {
                setTag(idPath, uriPathTag);
            }
        }
    }
}
