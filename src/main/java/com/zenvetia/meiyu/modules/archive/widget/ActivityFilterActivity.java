/*
 * Lets the user build an activity search filter from three groups of toggle buttons and a keyword
 * box, then opens the result screen with it. Each tap in onClick records a choice in stype, stage
 * or level and restyles its group so only the tapped button looks selected. The submit button
 * packs those values and the current keyword into a Bundle for ActivityFilterResultActivity.
 * initEvent must run after the views are bound, since it makes this activity the click listener of
 * all nine buttons.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class ActivityFilterActivity extends StudentBaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_grow_up_filter)
    TextView tv_grow_up_filter;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.text_music)
    TextView text_music;//活动种类
    @Bind(R.id.text_paint)
    TextView text_paint;
    @Bind(R.id.text_going)
    TextView text_going;
    @Bind(R.id.text_end)
    TextView text_end;
    @Bind(R.id.text_sheng)
    TextView text_sheng;//地区
    @Bind(R.id.text_shi)
    TextView text_shi;
    @Bind(R.id.text_ban)
    TextView text_ban;
    @Bind(R.id.text_qu)
    TextView text_qu;
    @Bind(R.id.ed_key)
    EditText ed_key;//关键字

    /**
     * Stays 0 until one of the two type buttons is tapped; 0 is then sent as is, and the result
     * screen reads the same key with a default of 0.
     */
    private int stype;//1是音乐2是美术
    private int stage;//1是正在报名2是已结束
    /**
     * Null until a region button is tapped; then the string "1", "2", "3" or "4" for sheng, shi,
     * ban and qu in that order.
     */
    private String level;//省，市，班，区
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_activity_filter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initEvent() {
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        text_going.setOnClickListener(this);
        text_end.setOnClickListener(this);
        text_sheng.setOnClickListener(this);
        text_shi.setOnClickListener(this);
        text_ban.setOnClickListener(this);
        text_qu.setOnClickListener(this);
        tv_grow_up_filter.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each group is single-choice: the tapped button is drawn selected and every other
            // button of its group unselected, and the stored value is overwritten, so tapping the
            // same button again just keeps it selected.
            case R.id.text_music:
                stype = 1;
                setBlue(text_music);
                setWhite(text_paint);
                break;
            case R.id.text_paint:
                stype = 2;
                setBlue(text_paint);
                setWhite(text_music);
                break;
            case R.id.text_going:
                stage = 1;
                setBlue(text_going);
                setWhite(text_end);
                break;
            case R.id.text_end:
                stage = 2;
                setBlue(text_end);
                setWhite(text_going);
                break;
            case R.id.text_sheng:
                level = "1";
                setBlue(text_sheng);
                setWhite(text_shi);
                setWhite(text_ban);
                setWhite(text_qu);
                break;
            case R.id.text_shi:
                level = "2";
                setBlue(text_shi);
                setWhite(text_sheng);
                setWhite(text_ban);
                setWhite(text_qu);
                break;
            case R.id.text_ban:
                level = "3";
                setBlue(text_ban);
                setWhite(text_shi);
                setWhite(text_sheng);
                setWhite(text_qu);
                break;
            case R.id.text_qu:
                level = "4";
                setBlue(text_qu);
                setWhite(text_shi);
                setWhite(text_sheng);
                setWhite(text_ban);
                break;
            // The keyword is read at submit time, not while typing, so whatever ed_key shows then
            // is sent, possibly empty; untouched groups go out as 0 or null.
            case R.id.tv_grow_up_filter:
                Bundle bundle = new Bundle();
                bundle.putInt("stype", stype);
                bundle.putInt("stage", stage);
                bundle.putString("level", level);
                keyword = ed_key.getText().toString();
                bundle.putString("keyword", keyword);
                toActivity(ActivityFilterResultActivity.class, bundle);
                break;
        }
    }

    /**
     * The 8dp top and bottom padding is reapplied after the background swap because setting a
     * background can replace a view's padding with the drawable's own.
     */
    public void setBlue(TextView view) {
        view.setBackgroundResource(R.drawable.border_item_checked);
        view.setTextColor(Color.parseColor("#FFFFFF"));
        view.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * Mirrors setBlue with the unchecked drawable, another text color and the same padding, so a
     * button can switch back and forth.
     */
    public void setWhite(TextView view) {
        view.setBackgroundResource(R.drawable.border_item_no_checked);
        view.setTextColor(Color.parseColor("#6bc5b8"));
        view.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * Sets the width to 75dp only when type is 4 or less; otherwise the layout parameters stay as
     * they are. Only the LayoutParams object changes, so the width shows at the next layout pass.
     */
    public void setTagViewPadding(TextView view, int type) {
        /*两个字的view在不需要拉伸时宽度等于75dp*/
        if (type <= 4) {
            view.getLayoutParams().width = DisplayUtil.dp2px(this, 75);
        }
    }

}
