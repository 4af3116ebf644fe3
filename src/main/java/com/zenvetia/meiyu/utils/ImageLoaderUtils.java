package com.zenvetia.meiyu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;

/**
 * 图片显示：网络图用 Glide 加载，Fresco 的 SimpleDraweeView 用它自己的 setImageURI。
 * 头像没有地址或加载失败时按性别显示默认图（"1" 男，其余女）。
 */
public class ImageLoaderUtils {

    /** 性别对应的默认头像。 */
    public static int defaultHead(Object sex) {
        return "1".equals(String.valueOf(sex)) ? R.mipmap.male : R.mipmap.female;
    }

    /** 页面已销毁时 Glide 拒绝加载，此时返回 null。 */
    private static RequestManager glide(Context context) {
        if (context == null) return null;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return null;
        try {
            return Glide.with(context);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static DrawableTypeRequest<String> load(Context context, String url) {
        RequestManager rm = glide(context);
        return rm == null ? null : rm.load(url);
    }

    private static void loadOrDefault(Context context, String url, ImageView view, int placeholder, int error) {
        if (view == null) return;
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(error);
            return;
        }
        DrawableTypeRequest<String> request = load(context, url);
        if (request != null) {
            request.placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(view);
        }
    }

    /** 任意地址（网络、file://、res://）；SimpleDraweeView 交给 Fresco。 */
    public static void display(String uri, ImageView view) {
        if (view == null || uri == null) return;
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(Uri.parse(uri));
        } else {
            loadOrDefault(view.getContext(), uri, view, R.mipmap.image_loading_new, R.mipmap.image_load_failure_new);
        }
    }

    public static void display(Context context, ImageView view, String url) {
        if (view instanceof SimpleDraweeView && url != null) {
            ((SimpleDraweeView) view).setImageURI(Uri.parse(url));
        } else {
            loadOrDefault(context, url, view, R.mipmap.icon_chat_picture_default, R.mipmap.icon_chat_picture_default);
        }
    }

    public static void displayImageByGlide(Context context, String url, ImageView view) {
        loadOrDefault(context, url, view, R.mipmap.image_loading_new, R.mipmap.image_load_failure_new);
    }

    public static void displayImageByGlide2(Context context, String url, ImageView view) {
        if (view == null || TextUtils.isEmpty(url)) return;
        DrawableTypeRequest<String> request = load(context, url);
        if (request != null) {
            request.diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(view);
        }
    }

    public static void displayPreviewImageByGlide(Context context, String url, ImageView view) {
        if (view == null || TextUtils.isEmpty(url)) return;
        DrawableTypeRequest<String> request = load(context, url);
        if (request != null) {
            request.placeholder(R.mipmap.image_loading_new).error(R.mipmap.image_load_failure_new)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().dontAnimate().into(view);
        }
    }

    public static void displayPlaceholderImageByGlide(Context context, String url, ImageView view, int placeholder) {
        loadOrDefault(context, url, view, placeholder, placeholder);
    }

    public static void displayPlaceholderImageByGlide(Context context, String url, ImageView view, int placeholder, int error) {
        loadOrDefault(context, url, view, placeholder, error);
    }

    public static void displayWxJpByGlide(Context context, String url, ImageView view, int placeholder, int error) {
        loadOrDefault(context, url, view, placeholder, error);
    }

    /**
     * 题目里的图片：加载成功时把控件的 tag 设为 "1"（点击才打开大图预览），
     * 失败时显示 error 图并把 tag 设为 "0"（点击重新加载）。控件自己的 tag 有用，所以不用 Glide 的控件目标。
     */
    public static void displayPlaceholderImageByGlideHaveReLoad(Context context, String url, final ImageView view,
                                                                int placeholder, final int error) {
        if (view == null) return;
        view.setTag("0");
        view.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(error);
            return;
        }
        DrawableTypeRequest<String> request = load(context, url);
        if (request == null) return;
        request.asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                view.setImageBitmap(resource);
                view.setTag("1");
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                view.setImageResource(error);
                view.setTag("0");
            }
        });
    }

    public static void displayPHeaderByGlide(Context context, String url, ImageView view) {
        displayPlaceholderImageByGlideHaveReLoad(context, url, view, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
    }

    /** 圆角图片，radiusDp 为圆角半径（dp）。 */
    public static void displayImageByGlideByCorner(Context context, String url, ImageView view, int radiusDp) {
        if (view == null) return;
        DrawableTypeRequest<String> request = load(context, url);
        if (request == null || TextUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.image_load_failure_new);
            return;
        }
        request.placeholder(R.mipmap.image_loading_new).error(R.mipmap.image_load_failure_new)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CornerTransform(context, DisplayUtil.dp2px(context, radiusDp)))
                .into(view);
    }

    // ---------------- 头像 ----------------

    public static void displayPhotoByGlide(Context context, String url, Object sex, ImageView view) {
        loadOrDefault(context, url, view, defaultHead(sex), defaultHead(sex));
    }

    public static void displayBySex(Context context, ImageView view, String url, Object sex) {
        displayPhotoByGlide(context, url, sex, view);
    }

    public static void setImageBg(Context context, Object sex, String url, ImageView view) {
        displayPhotoByGlide(context, url, sex, view);
    }

    public static void displayFriendHeaderByGlide(Context context, String url, Object sex, ImageView view) {
        displayPhotoByGlide(context, url, sex, view);
    }

    public static void dealPhoto(Context context, Object sex, String url, ImageView view) {
        displayPhotoByGlide(context, url, sex, view);
    }

    public static void dealPhoto(Context context, LoginInfo info, ImageView view) {
        if (info == null) {
            displayPhotoByGlide(context, null, null, view);
        } else {
            displayPhotoByGlide(context, info.head_img, info.sex, view);
        }
    }

    /** 群聊头像。 */
    public static void displayDisHeaderByGlide(Context context, String url, ImageView view) {
        loadOrDefault(context, url, view, R.mipmap.image_loading_new, R.mipmap.icon_add_dis_friend);
    }

    // ---------------- 位图 ----------------

    /** 按目标尺寸居中裁剪缩放（与 centerCrop 相同）。 */
    public static Bitmap getBitmap(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) return source;
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** 按需采样读取资源图片，解出的尺寸不小于 reqWidth × reqHeight。 */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) return sample;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** Glide 的圆角变换。 */
    private static class CornerTransform extends BitmapTransformation {
        private final float radius;

        CornerTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "corner_" + radius;
        }
    }
}
