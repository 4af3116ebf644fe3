/*
 * Resizes a content view to the visible part of its window whenever a global layout pass changes
 * that area, for example when the soft keyboard shows or hides. On each pass the visible frame is
 * measured, and if its bottom has moved, that value becomes the view's layout height and a new
 * layout is requested.
 */
package com.zenvetia.meiyu.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug5497Workaround {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
        // With a null view nothing is registered and the fields stay unset.
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            possiblyResizeChildOfContent();
                        }
                    });
            //content为根视图，在键盘弹起及隐藏时通过动态改变布局View的高度
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        //计算出可见屏幕的高度
        int usableHeightNow = computeUsableHeight();
        //可见高度发生变化时才调整
        if (usableHeightNow != usableHeightPrevious) {
            // usableHeightPrevious starts at 0, so the first pass always applies. For example, a
            // bottom moving from 1920 to 1100 sets the height to 1100.
            frameLayoutParams.height = usableHeightNow;
            //重新绘制视图布局
            mChildOfContent.requestLayout();
            //保存mChildOfContent的变化的高度
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Uses the frame's bottom edge rather than its height, so the area above the frame's top is
     * counted too.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        //获取窗口可见区域
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        //r.bottom：可见区域的底部
        return (r.bottom);
    }
}
