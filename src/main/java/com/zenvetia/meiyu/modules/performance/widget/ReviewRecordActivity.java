/*
 * Review-record screen with two swipeable tabs, one ReviewRecordFragment per subject, under a
 * MagicIndicator tab strip and a month-picker button. initView gives the ViewPager its fragments,
 * then builds the tab strip and binds it to the pager. initEvent wires the date button and tracks
 * the current tab in type. showPopDate opens SelectDateMonthWindow at the month index remembered
 * for the current tab, and the fragments write those indexes, selectIndex1 and selectIndex2, when
 * a date-change event reaches them.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.SelectDateMonthWindow;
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
import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

//复习记录页面
public class ReviewRecordActivity extends StudentBaseActivity {

    /**
     * Filled by ReviewRecordActivity$$ViewBinder from the layout; they must be bound before
     * initView and initEvent, which dereference them.
     */
    AppBarLayout al_main;
    MagicIndicator mTablayout;
    ViewPager mViewPager;
    View parent;
    View rl_check_date;
    TextView toolbar_title;

    private BaseViewPagerFragmentAdapter mAdapter;
    private SelectDateMonthWindow mDatePop;
    private static final String POSITION = "position";
    /**
     * Tab titles by position; their order must match the fragment order in setupViewPager, since
     * title i switches to page i.
     */
    private final static String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Month index last picked for tab 1 and tab 2; set from ReviewRecordFragment.dateChangeEvent
     * and read by showPopDate.
     */
    public int selectIndex1 = 0;
    public int selectIndex2 = 0;
    /**
     * Current tab as 1 or 2, page position plus one; it starts at 1 because the pager opens on
     * page 0.
     */
    private int type = 1;

    @Override
    protected void initView() {
        super.initView();
        toolbar_title.setText("复习记录");
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        setupViewPager(mViewPager);

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true); //对于title 程度较少的情况 最好这么设置
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#505050"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // Tapping a title jumps the pager to that title's page; each title view captures
                // its own index.
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line is 4 dp high and 20 dp wide with 3 dp corners, converted to pixels for
                // the screen density.
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#80d1c6"));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection to the strip so swiping moves the indicator
        // line.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    @Override
    protected void initEvent() {
        rl_check_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showPopDate();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives type 1 and page 1 gives type 2, the same numbers as the fragments'
                // testType values "1" and "2".
                type = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds a new popup on each click, seeded with the stored index of the current tab; for
     * example, on page 1 type is 2, so selectIndex2 is used. type is also copied onto the popup,
     * which is shown at the bottom centre of parent.
     */
    private void showPopDate() {
        if (type == 1) {
            mDatePop = new SelectDateMonthWindow(this, selectIndex1);
        } else {
            mDatePop = new SelectDateMonthWindow(this, selectIndex2);
        }
        mDatePop.type = type;
        mDatePop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_test_record);
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // Both pages use type 1008, which makes the fragment read testType; "1" and "2" choose the
        // subject for the list request and for matching date events.
        mAdapter.addFragment(ReviewRecordFragment.newInstance(1008, "1"), "音乐");
        mAdapter.addFragment(ReviewRecordFragment.newInstance(1008, "2"), "美术");
        viewPager.setAdapter(mAdapter);
    }
}
