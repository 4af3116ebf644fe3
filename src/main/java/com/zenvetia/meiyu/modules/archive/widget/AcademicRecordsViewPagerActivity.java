/*
 * Shows a two-page screen with a tab strip above a ViewPager, with one AcademicRecordsFragment per
 * page, created with the arguments "1" and "2". initView builds the pager adapter first and then
 * the tab navigator. ViewPagerHelper ties the two together, so swiping moves the tab highlight,
 * and tapping a tab calls setCurrentItem on the pager. A page change listener writes the selected
 * page, plus one, into the inherited type field. The current page index is saved with the instance
 * state and restored when the activity is recreated.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.Arrays;
import java.util.List;

import magicindicator.ColorFlipPagerTitleView;
import magicindicator.MagicIndicator;
import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 学业档案
 */
public class AcademicRecordsViewPagerActivity extends StudentBaseActivity {

    AppBarLayout al_main;
    MagicIndicator mTablayout;
    MyToolBar toolbar;

    ViewPager mViewPager;
    //viewpager的适配器
    private BaseViewPagerFragmentAdapter mAdapter;
    /**
     * Bundle key for saving the current page index and reading it back.
     */
    private static final String POSITION = "position";

    /**
     * Tab titles, whose order must match the fragment order in setupViewPager, because a tab's
     * index is passed straight to setCurrentItem.
     */
    private static final String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);

    public static final String A = "A";


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The pager gets its adapter before the indicator is built and bound to it, so the helper
        // binds to a pager that already has pages.
        setupViewPager(mViewPager);
        toolbar.setBackgroundColor(getResources().getColor(R.color.v6_color));
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the title list, not the adapter. With two titles and two
                // fragments they agree.
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mChannelsList.get(index));
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#505050"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // index is final so the click listener can capture it. Tapping the second title
                // moves the pager to item 1.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4.0f));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20.0f));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#80d1c6"));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection events so the line and title
        // colors follow swipes.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }


    @Override
    public void initPresenter() {

    }


    @Override
    protected void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based but type is one-based: the first page sets type to 1 and
                // the second sets 2, matching the "1" and "2" passed to the fragments.
                type = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_academic_record_viewpage);
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // Fragments are added in the same order as CHANNELS. The string argument is the only thing
        // that differs between the two pages.
        mAdapter.addFragment(AcademicRecordsFragment.newInstance("1"), "音乐");
        mAdapter.addFragment(AcademicRecordsFragment.newInstance("2"), "美术");
        viewPager.setAdapter(mAdapter);
    }

    // 避免内存重启问题
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores which page was showing, e.g. 1 when the second tab is open, so the restore step
        // can return to it.
        outState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt falls back to 0 when the key is absent, which reopens the first page.
        int position = savedInstanceState.getInt(POSITION);
        mViewPager.setCurrentItem(position);
    }

}
