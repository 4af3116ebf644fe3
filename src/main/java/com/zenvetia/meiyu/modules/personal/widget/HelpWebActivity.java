/*
 * Hosts two tabs, help and feedback, above a single container, fl_content, and swaps in the
 * matching fragment by hiding one and showing or adding the other. initData builds the fragment
 * list once, with the help fragment at index 0 and the feedback fragment at index 1. initView then
 * reuses any fragments the fragment manager restored under TAG_HELP or TAG_FEED and makes help the
 * visible tab. currentFragment is the shared state that changeFragment and switchContent read and
 * update, while switch2Help and switch2Feed restyle the tab bar's text and underline.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.base.StudentBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpWebActivity extends StudentBaseActivity {

    private static final String[] CHANNELS = {"帮助", "反馈"};
    /**
     * These tags are what findFragmentByTag looks for on restore, so every add must use them.
     */
    private static final String TAG_HELP = "help_fragment";
    private static final String TAG_FEED = "feed_fragment";

    AppBarLayout al_main;
    RelativeLayout rel_tool_bar;
    LinearLayout ll_help;
    TextView tv_help;
    View v_help;
    LinearLayout ll_feed;
    TextView tv_feed;
    View v_feed;

    private StudentBaseFragment currentFragment;
    private ArrayList<StudentBaseFragment> fragments;
    private List<String> mChannelsList = Arrays.asList(CHANNELS);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The null check keeps the list from being rebuilt if initData runs again on the same
        // instance.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new HelpWebFragment());
            fragments.add(new FeedbackFragment());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(HelpWebActivity.this, R.color.white));
        switch2Help();
        // initView depends on initData having filled the list. Fragments restored by the system
        // are reused in place of the new ones so they do not stack in fl_content.
        StudentBaseFragment restoredHelp = (StudentBaseFragment) fragmentManager.findFragmentByTag(TAG_HELP);
        StudentBaseFragment restoredFeed = (StudentBaseFragment) fragmentManager.findFragmentByTag(TAG_FEED);
        if (restoredHelp != null) {
            fragments.set(0, restoredHelp);
        }
        if (restoredFeed != null) {
            fragments.set(1, restoredFeed);
        }
        // currentFragment must be set here so the first switch knows which fragment to hide.
        currentFragment = fragments.get(0);
        // A restored feedback fragment may still be attached and visible, so it is hidden to leave
        // only help on screen.
        if (fragments.get(1).isAdded()) {
            fragmentManager.beginTransaction().hide(fragments.get(1)).commit();
        }
        if (currentFragment.isAdded()) {
            fragmentManager.beginTransaction().show(currentFragment).commit();
        } else {
            fragmentManager.beginTransaction().add(R.id.fl_content, currentFragment, TAG_HELP).commit();
        }
    }

    public void switch2Help() {
        tv_feed.setTextColor(Color.parseColor("#505050"));
        // Clearing just the fake-bold bit with a mask keeps the text view's other paint flags.
        tv_feed.setPaintFlags(tv_feed.getPaintFlags() & (~Paint.FAKE_BOLD_TEXT_FLAG));
        tv_feed.getPaint().setAntiAlias(true);//抗锯齿
        v_feed.setVisibility(View.INVISIBLE);

        tv_help.setTextColor(Color.parseColor("#000000"));
        // setFlags replaces the whole flag set with fake bold alone, which drops anti-aliasing,
        // hence the setAntiAlias call after it.
        tv_help.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        tv_help.getPaint().setAntiAlias(true);
        // INVISIBLE rather than GONE keeps the underline's space, so the tab bar layout does not
        // shift between tabs.
        v_help.setVisibility(View.VISIBLE);
    }

    public void switch2Feed() {
        tv_help.setTextColor(Color.parseColor("#505050"));
        tv_help.setPaintFlags(tv_help.getPaintFlags() & (~Paint.FAKE_BOLD_TEXT_FLAG));
        tv_help.getPaint().setAntiAlias(true);//抗锯齿
        v_help.setVisibility(View.INVISIBLE);

        tv_feed.setTextColor(Color.parseColor("#000000"));
        tv_feed.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        tv_feed.getPaint().setAntiAlias(true);
        v_feed.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        ll_feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(1);
            }
        });
        ll_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(0);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_help_web);
    }

    public void changeFragment(int index) {
        // Indexes other than 0 and 1 fall through and change nothing.
        switch (index) {
            case 0:
                switch2Help();
                switchContent(currentFragment, fragments.get(0));
                break;
            case 1:
                switch2Feed();
                switchContent(currentFragment, fragments.get(1));
                break;
        }
    }

    public void switchContent(StudentBaseFragment from, StudentBaseFragment to) {
        // Clicking the tab already shown returns here without a transaction. currentFragment is
        // updated before the commit so the next switch hides the right fragment.
        if (currentFragment != to) {
            currentFragment = to;
            // The tag is picked by identity against index 0, so a first-time add of either
            // fragment is stored under the tag that initView later searches for.
            if (!to.isAdded()) {
                // 先判断是否被add过
                fragmentManager.beginTransaction().hide(from).add(R.id.fl_content, to, to == fragments.get(0) ? TAG_HELP : TAG_FEED).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    @Override
    public void initPresenter() {

    }

}
