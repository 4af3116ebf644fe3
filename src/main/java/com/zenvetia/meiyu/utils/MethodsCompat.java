package com.zenvetia.meiyu.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.io.File;

/**
 * 
 * 
 * 方法适配控制器<p>
 */
public class MethodsCompat{
    
    public static void overridePendingTransition(Activity context,int anim1,int anim2){
        context.overridePendingTransition(anim1, anim2);
    }
    
    public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options){
        return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
    }
    
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
    
    /**
     * 重建当前Activity
     *
     * @param activity
     */
    public static void recreate(Activity activity) {
        // recreate exists from API 11 (HONEYCOMB). On older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.recreate();
        }
    }
    
    /**
     * 设置视图的图层类型
     *
     * @param view
     * @param type
     * @param paint
     */
    public static void setLayerType(View view, int type, Paint paint) {
        // setLayerType exists from API 11. On older versions the view keeps its current layer
        // type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(type, paint);
        }
    }
    
    /**
     * 设置Window的UI选项
     *
     * @param activity
     * @param uiOptions
     */
    public static void setUiOptions(Window activity, int uiOptions) {
        // setUiOptions exists from API 14 (ICE_CREAM_SANDWICH). On older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            activity.setUiOptions(uiOptions);
        }
    }
}
