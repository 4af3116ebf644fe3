/*
 * A Toolbar that, when its styled attribute names a back icon, adds a centered touch area holding
 * that icon and handles taps itself. Touch-down dims the icon and moving outside restores it.
 * Lifting the finger runs the back action at most once per second: the registered listener if
 * there is one, otherwise finishing the current activity through AppManager. In the layout editor
 * the constructor returns early, so no icon is added.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class MyToolBar extends Toolbar {

    public static final String TAG = "MyToolBar";

    /**
     * Minimum gap in milliseconds between two accepted taps.
     */
    public final int DELAY = 1000;
    /**
     * Null when no icon attribute was given, so the enable and hide setters may only be called
     * when the icon exists.
     */
    ImageButton backImageButton;
    private int backNavigationIconRes;
    private long lastClickTime = 0;
    public OnBackNavigationIconClickListener onBackNavigationIconClickListener;
    Context mContext;

    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyToolBar);
        // Reads the first attribute of the MyToolBar styleable by index; 0 means no icon, and then
        // nothing is added.
        backNavigationIconRes = typedArray.getResourceId(0, 0);
        if (backNavigationIconRes != 0) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            backImageButton = new ImageButton(context);
            backImageButton.setBackgroundResource(backNavigationIconRes);
            RelativeLayout.LayoutParams layoutParams;
            // Screens at least 800 dp wide get a 15x28 dp icon; smaller screens get 10x18 dp.
            if (DisplayUtil.getWidthInDp(context) >= 800) {
                layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 15),
                        DisplayUtil.dp2px(context, 28));
            } else {
                layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 10),
                        DisplayUtil.dp2px(context, 18));
            }

            // The button neither is enabled nor consumes clicks, so its touches fall through to
            // the layout's listener.
            backImageButton.setEnabled(false);
            backImageButton.setClickable(false);
            // 25 dp margins on both sides widen the area that receives touches around the small
            // icon.
            layoutParams.setMargins(DisplayUtil.dp2px(context, 25), 0,
                    DisplayUtil.dp2px(context, 25), 0);
            relativeLayout.setGravity(Gravity.CENTER);
            relativeLayout.addView(backImageButton, layoutParams);
            this.addView(relativeLayout);

            relativeLayout.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int i = event.getAction();
                    switch (i) {
                        case MotionEvent.ACTION_DOWN:
                            backImageButton.setAlpha(0.5f);
                            break;
                        case MotionEvent.ACTION_UP:
                            backImageButton.setAlpha(1.0f);
                            long current = System.currentTimeMillis();
                            // A tap within 1000 ms of the last accepted one is ignored. For
                            // example, taps at 0, 600 and 1200 ms trigger only at 0 and 1200.
                            if (current - lastClickTime > DELAY) {
                                lastClickTime = current;
                                if (onBackNavigationIconClickListener == null) {
                                    AppManager.getAppManager().finishActivity();
                                } else {
                                    onBackNavigationIconClickListener.onBackNavigationIconClick();
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Leaving the button bounds only restores the alpha; it does not
                            // cancel the gesture, so a later UP still runs the action.
                            if (event.getX() > backImageButton.getRight() || event.getX() < backImageButton.getLeft()
                                    || event.getY() > backImageButton.getBottom() || event.getY() < backImageButton.getTop()) {
                                backImageButton.setAlpha(1.0f);
                            }
                            break;
                    }
                    // Returning true consumes the DOWN event, so the later MOVE and UP events of
                    // the gesture reach this listener.
                    return true;
                }
            });
        }
        // Recycled on both paths, including when no icon was configured.
        typedArray.recycle();
    }

    public void setOnBackNavigationIconClickListener(OnBackNavigationIconClickListener onBackNavigationIconClickListener) {
        this.onBackNavigationIconClickListener = onBackNavigationIconClickListener;
    }

    public void setBackNavigationIconEnable(boolean enable) {
        // Only changes the button's own enabled state; the touch handler does not check it.
        backImageButton.setEnabled(enable);
    }

    public void setBackGone() {
        // Hides only the icon; the surrounding layout that holds the touch listener stays
        // attached.
        backImageButton.setVisibility(View.GONE);
    }

    /**
     * When registered, it replaces the default behavior of finishing the activity.
     */
    public interface OnBackNavigationIconClickListener {

        void onBackNavigationIconClick();

    }
}
