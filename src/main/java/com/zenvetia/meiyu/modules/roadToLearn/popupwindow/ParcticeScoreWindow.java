/*
 * Wraps a PopupWindow that shows a teacher's practice score summary. initPopWindow inflates the
 * layout and builds the window, setParticeText fills its four text views, and show or
 * showAtLocation displays it. Calls must follow that order, because the text views exist only
 * after initialisation and both show methods do nothing while the window is null. The bottom
 * display dims the host to 0.7 alpha and the dismiss listener restores it to 1; the context must
 * be an Activity for these casts.
 */
package com.zenvetia.meiyu.modules.roadToLearn.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvetia.meiyu.R;

public class ParcticeScoreWindow {
    public PopupWindow popupWindow;
    private Context context;
    private View view;
    private ImageView imgCancle;
    private TextView tvActNum; //评价共计实践活动
    private TextView tvTeacherScore; //老师评分
    private TextView tvTeacherComment; //老师评语
    private TextView tvScoreInfo; //评分规则

    public ParcticeScoreWindow(Context context) {
        this.context = context;
    }

    /**
     * 用于初始化popwindow
     */
    public void initPopWindow() {
        // The null check makes repeated calls reuse the first window and its views.
        if (popupWindow == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_practice_score, null);
            imgCancle = view.findViewById(R.id.imageView1); //取消按钮
            tvActNum = view.findViewById(R.id.textView2); //评价共计实践活动
            tvTeacherScore = view.findViewById(R.id.textView3); //老师评分
            tvTeacherComment = view.findViewById(R.id.textView4); //老师评语
            tvScoreInfo = view.findViewById(R.id.textView5); //评分规则
            imgCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The height is 60% of the display height, rounded: a 1920-pixel display gives 1152.
            int screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
            int windowHeight = Math.round(screenHeight * 0.6f);//popupWindow的高 取屏幕高度的0.6
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, windowHeight, false);

            // A background drawable together with outside touchability lets a touch outside the
            // window dismiss it, and keeping it unfocusable leaves focus with the activity.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setContentView(view);
            //popWindow消失监听方法
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.dismiss();
                    backgroundAlpha((Activity) context, 1f);
                }
            });
        }
    }

    /**
     * The count and score get fixed labels, so an actNum of "4" shows as 评价共计实践活动：4次; the comment
     * and the rules are shown verbatim.
     */
    public void setParticeText(String actNum, String teacherScore, String teacherComment, String scoreInfo) {
        tvActNum.setText("评价共计实践活动：" + actNum + "次");
        tvTeacherScore.setText("老师评分：" + teacherScore + "分");
        tvTeacherComment.setText(teacherComment);
        tvScoreInfo.setText(scoreInfo);
    }

    /**
     * 在传入的view下方展示popupWindow
     *
     * @param view 锚点view
     */
    public void show(View view) {
        // The drop-down display leaves the background undimmed, though the dismiss listener still
        // sets alpha to 1 afterwards.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * 在底部展示popupWindow，并将背景变暗
     *
     * @param view 父view
     */
    public void showAtLocation(View view) {
        if (popupWindow != null) {
            backgroundAlpha((Activity) context, 0.7f);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    //设置屏幕透明度
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
