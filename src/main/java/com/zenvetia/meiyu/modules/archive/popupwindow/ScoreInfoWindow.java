/*
 * Shows a list of score change records in a bottom popup sized to part of the screen height.
 * initPopWindow must run first: it builds the popup and adapter once, and both show methods do
 * nothing while popupWindow is still null. showAtLocation dims the activity window before showing,
 * and the dismiss listener brings the alpha back to full.
 */
package com.zenvetia.meiyu.modules.archive.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.adapter.ScoreInfoAdapter;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoChangeRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class ScoreInfoWindow {
    private View view;
    public PopupWindow popupWindow;
    private ScoreInfoAdapter scoreInfoAdapter;
    private MyRecycleView mRecyclerView;
    /**
     * The constructor replaces this list, and the adapter later gets that same reference, so the
     * caller's list is what the popup shows.
     */
    private List<ScoreInfoChangeRecordResponse> scoreInfoBeans = new ArrayList<>();
    private Context context;
    public int fromType;

    /**
     * The context is later cast to Activity, so passing any other Context throws
     * ClassCastException in initPopWindow.
     */
    public ScoreInfoWindow(List<ScoreInfoChangeRecordResponse> scoreInfoBeans, Context context) {
        this.scoreInfoBeans = scoreInfoBeans;
        this.context = context;
    }

    public void initPopWindow() {
        if (popupWindow == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_score_info, null);
            mRecyclerView = (MyRecycleView) view.findViewById(R.id.myRecycleView1);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Example: a 1920-pixel display gives Math.round(1152.0f) = 1152 pixels of popup
            // height.
            int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
            // 弹窗高度为屏幕高度的 60%
            int showHeight = Math.round(height * 0.6f) ;
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, showHeight, false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //点击自身以外的地方让其消失
            popupWindow.setOutsideTouchable(true);
            // Not focusable, so key events keep going to the activity beneath.
            popupWindow.setFocusable(false);
            popupWindow.setContentView(view);

            scoreInfoAdapter = new ScoreInfoAdapter(scoreInfoBeans);
            mRecyclerView.setAdapter(scoreInfoAdapter);
            scoreInfoAdapter.notifyDataSetChanged();

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.dismiss();
                    // Runs on every dismissal, including after show, which never dimmed, so alpha
                    // is reset to 1 each time.
                    backgroundAlpha(((Activity)context), 1f);
                }
            });

        }
    }

    public void show(View v) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(v);
        }
    }

    public void showAtLocation(View parent) {
        if (popupWindow != null) {
            backgroundAlpha(((Activity)context), 0.7f);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Changes the alpha of the whole activity window, not just the popup, by rewriting its layout
     * attributes.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
