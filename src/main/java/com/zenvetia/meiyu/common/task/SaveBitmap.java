package com.zenvetia.meiyu.common.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.zenvetia.meiyu.utils.ImageUtils;

import java.io.IOException;

/**
 * 在后台线程把界面上 viewId 的视图（滚动视图取其全部内容）画成图片存到 fileName，
 * 完成后给 handler 发一条空消息。
 */
public class SaveBitmap implements Runnable {

    private final Activity activity;
    private final Handler handler;
    private final String fileName;
    private final int viewId;

    public SaveBitmap(Activity activity, Handler handler, String fileName, int viewId) {
        this.activity = activity;
        this.handler = handler;
        this.fileName = fileName;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        View view = activity.findViewById(viewId);
        try {
            Bitmap bitmap = null;
            if (view instanceof ScrollView || view instanceof NestedScrollView) {
                bitmap = ImageUtils.getScrollViewBitmap((android.view.ViewGroup) view);
            } else if (view != null) {
                bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                view.draw(canvas);
            }
            ImageUtils.saveImageToSD(activity, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            Log.e("SaveBitmap", "保存图片失败", e);
            handler.sendEmptyMessage(1);
        }
    }
}
