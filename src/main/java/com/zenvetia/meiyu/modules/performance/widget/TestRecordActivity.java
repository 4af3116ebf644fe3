/*
 * Shows two pages of exam records in a ViewPager with a MagicIndicator tab strip above it, and
 * keeps the strip and the pager in step. Each page is a RecordFragment built with code 1005 and a
 * second argument of "1" or "2". A page change listener sets type to the page index plus one.
 * Tapping the date row opens a month picker, which is seeded with the selection index that belongs
 * to the current type.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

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

public class TestRecordActivity  extends StudentBaseActivity {

    AppBarLayout al_main;
    MagicIndicator mTablayout;
    ViewPager mViewPager;
    View parent;
    View rl_check_date;

    private SelectDateMonthWindow mDatePop;
    /**
     * The tab titles come from this array through mDataList, so the tab count follows the array's
     * length rather than the number of fragments in the adapter.
     */
    private static final String[] CHANNELS = new String[]{"校园模考", "自学模考"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * showPopDate reads selectIndex1 and selectIndex2 when it creates a popup. This class never
     * writes them, so both start at 0.
     */
    public int selectIndex1 = 0;
    public int selectIndex2 = 0;
    private static final String POSITION = "position";

    /**
     * Holds 1 for the first page and 2 for the second. It starts at 1, which matches page 0 before
     * any page change has happened.
     */
    private int type = 1;
    private BaseViewPagerFragmentAdapter mAdapter;
    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));

        setupViewPager(mViewPager);
        initMagicIndicator();
    }

    @Override
    protected void initEvent() {
        rl_check_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopDate();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives type 1 and page 1 gives type 2. showPopDate then uses type to pick
                // which selection index seeds the popup.
                type = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdjustMode(true); //每个标题等宽
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // The null check returns 0 tabs, so the navigator builds no titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#505050"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title moves the pager to its own
                        // page; for example, tapping the second title calls setCurrentItem(1).
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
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
        // bind forwards the pager's scroll and selection events to the indicator, so the title
        // colours and the line follow swipes as well as taps.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    /**
     * Creates a new popup on every call instead of reusing mDatePop. With type 1 it passes
     * selectIndex1, and with any other value it passes selectIndex2. It then copies type into the
     * popup and shows the popup at the bottom centre over the parent view.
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
    protected void initContentView() {
        setContentView(R.layout.activity_test_record);
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // The two pages share code 1005 and differ only by "1" and "2", which matches the type
        // values 1 and 2 kept by the page listener.
        mAdapter.addFragment(RecordFragment.newInstance(1005,"1"), getString(R.string.school_exam_record));
        mAdapter.addFragment(RecordFragment.newInstance(1005,"2"), getString(R.string.self_exam_record));

        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void initPresenter() {

    }
}
