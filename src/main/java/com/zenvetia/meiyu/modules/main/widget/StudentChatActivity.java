/*
 * Hosts one PracticeFragment in the frag_content container and shows a popup menu under the
 * fl_add_friend button. A click on the button calls showPop. The first call to showPop builds the
 * popup and keeps its layout in popupView and its window in popupWindow_im, so later calls reuse
 * both. Each call measures the layout again and places the window at the right edge of the screen,
 * just under the button. Each of the two menu entries closes the window and then opens a new
 * screen: creating a discussion group or adding a friend.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.PopWindowImHome;
import com.zenvetia.meiyu.modules.im.widget.AddFriendActivity;
import com.zenvetia.meiyu.modules.im.widget.Select4DiscussionActivity;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class StudentChatActivity extends StudentBaseActivity {
    /**
     * Package-private so the generated binder can assign it; showPop reads its screen position and
     * height to place the popup.
     */
    FrameLayout fl_add_friend;
    private LinearLayout popupView;       //pop控件添加的容器
    private PopWindowImHome popupWindow_im; //添加好友/讨论组时的pop窗口
    /**
     * Size in dp of the arrow image that showPop puts above the menu entries; it is converted to
     * pixels before use.
     */
    private static final int ARROW_WIDTH = 15;
    private static final int ARROW_HEIGHT = 7;
    private PracticeFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {
        fl_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_student_chat);
    }

    @Override
    protected void initView() {
        super.initView();
        chatFragment = new PracticeFragment();
        // Puts the new fragment in frag_content, replacing any fragment already there; commit
        // schedules the transaction rather than running it at once.
        fragmentManager.beginTransaction().replace(R.id.frag_content, chatFragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setFunctionsForFragment(BaseTestingFragment fragment, int position) {

    }

    @Override
    public void initPresenter() {

    }


    /**
     * 添加讨论组和添加朋友的 pop弹框
     */
    private void showPop() {
        // Only the first call builds the window, so the arrow image is added and the listeners are
        // set exactly once.
        if (null == popupWindow_im) {
            ImageView im_showPop = new ImageView(this);
            im_showPop.setImageResource(R.mipmap.icon_add_dis_friend);
            //构建pop弹出窗口布局，手动写入空间
            popupView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_im_home, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dp2px(this, ARROW_WIDTH),
                    DisplayUtil.dp2px(this, ARROW_HEIGHT));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // This overwrites the CENTER_HORIZONTAL set on the line above, so the arrow sits at
            // the right of the popup, 10 dp in from the edge.
            params.gravity = Gravity.RIGHT;
            params.rightMargin = DisplayUtil.dp2px(this, 10);
            // Index 0 puts the arrow before the entries already in the inflated layout.
            popupView.addView(im_showPop, 0, params);

            popupWindow_im = new PopWindowImHome(this, popupView,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            View tv_start_dis = popupWindow_im.getContentView().findViewById(R.id.tv_start_dis);
            tv_start_dis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the popup first, then opens the selection screen with "type" set to
                    // SELECT_CREATE_DIS so it starts in create-discussion mode.
                    popupWindow_im.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", Select4DiscussionActivity.SELECT_CREATE_DIS);
                    toActivity(Select4DiscussionActivity.class, bundle);
                }
            });

            View tv_add_friend = popupWindow_im.getContentView().findViewById(R.id.tv_add_friend);
            tv_add_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow_im.dismiss();
                    toActivity(AddFriendActivity.class);
                }
            });
        }

        // A window that is already open is closed here and then opened again below, at a freshly
        // computed position.
        if (popupWindow_im.isShowing()) {
            popupWindow_im.dismiss();
        }

        int popupWidth;

        // 获取按钮在屏幕上的位置
        int[] location = new int[2];
        // location[1] is the top y of the button on screen; adding the button's height below gives
        // the y just under it.
        fl_add_friend.getLocationOnScreen(location);

        //构建弹出窗口展示的内容，宽高包括箭头和边距
        // 设置宽度规格
        int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        // 设置高度规格,
        int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        // 使用指定的宽度规格和高度规格测量视图及其内容，在获取getMeasuredWidth()和getMeasuredHeight()值前调用
        popupView.measure(h, w);
        // 获取测量后的宽度
        popupWidth = popupView.getMeasuredWidth()
                + DisplayUtil.dp2px(this, 5);

        //弹窗的x坐标（靠屏幕右侧）
        int popupViewX = DisplayUtil.getCurrDisplayWidth(this) - popupWidth;
        //弹窗出现在哪个视图下面
        popupWindow_im.showAtLocation(fl_add_friend, Gravity.NO_GRAVITY,
                popupViewX,
                location[1] + fl_add_friend.getHeight());
    }
}
