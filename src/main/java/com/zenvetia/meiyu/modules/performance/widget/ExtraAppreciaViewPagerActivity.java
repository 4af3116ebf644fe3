/*
 * Hosts two pages, music and art, each an ExtraAppreciaFragment built with "1" or "2", under a tab
 * strip bound to the ViewPager. initView sets up the pager, colours the toolbar, builds the tab
 * strip and prepares a subject picker that the imageView1 click opens. The starting page comes
 * from the launching intent, the current page is saved and restored across recreation, and each
 * page change sets type to position + 1.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.ArrayList;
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

/**
 * 扩展欣赏
 */

public class ExtraAppreciaViewPagerActivity extends BaseActivity {

    public static final String A = "A";
    private static final String POSITION = "position";
    /**
     * Tab titles are in the same order as the fragments added in setupViewPager, so tab index i
     * selects page i.
     */
    private static final String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);
    //指针查询选择栏
    private OptionsPickerView optionsPickerView1;
    private String[] stringsSubject;
    private List<String> options1Items = new ArrayList<>();
    private BaseViewPagerFragmentAdapter mAdapter;
    AppBarLayout al_main;
    MagicIndicator mTablayout;
    MyToolBar toolbar;
    ViewPager mViewPager;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_extra_apprecia_view_pager);
    }

    @Override
    protected void initView() {
        super.initView();
        // The pager gets its fragments and starting page before initMagicIndicator attaches the
        // tab strip to it.
        setupViewPager(mViewPager);
        toolbar.setBackgroundColor(getResources().getColor(R.color.v6_color));
        initMagicIndicator();

        initOptionPicker();
    }

    @Override
    public void initPresenter() {

    }

    public void initOptionPicker() {
        stringsSubject = getResources().getStringArray(R.array.choose_extra_subject);
        // Appends to options1Items without clearing it first, so this relies on initOptionPicker
        // running once, as it does from initView.
        for (int i = 0; i < stringsSubject.length; i++) {
            options1Items.add(stringsSubject[i]);
        }

        optionsPickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {

            }
        }).setTitleText("选择科目").setCancelColor(getResources().getColor(R.color.v6_color))
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setSubmitColor(getResources().getColor(R.color.v6_color))//确定按钮文字颜色
                .build();
        // Only the first column gets items, so the picker shows a single list of subjects.
        optionsPickerView1.setNPicker(options1Items, null, null);

    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode splits the width evenly between the two tabs.
        commonNavigator.setAdjustMode(true);//设置可平分
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mChannelsList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab's position, which equals the page position because both
                        // follow the same order.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.v6_color));
                return indicator;
            }
        });

        mTablayout.setNavigator(commonNavigator);
        // Links the strip and the pager, so swiping moves the indicator and tapping a tab moves
        // the pager.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    @Override
    protected void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 (music) gives type 1 and page 1 (art) gives 2, matching the strings
                // passed to each fragment.
                type = position + 1;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(ExtraAppreciaFragment.newInstance("1"), "音乐");
        mAdapter.addFragment(ExtraAppreciaFragment.newInstance("2"), "美术");

        viewPager.setAdapter(mAdapter);
        // Expects the launching intent to carry a Bundle extra named bundle; currPage 1 opens the
        // art page, and any other value stays on music.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle.getInt("currPage") == 1) {
            viewPager.setCurrentItem(1);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under POSITION so that onRestoreInstanceState can reopen the same tab.
        outState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);

        // getInt returns 0 when the key is absent, which falls back to the first tab.
        int position = outState.getInt(POSITION);
        mViewPager.setCurrentItem(position);
    }

    /**
     * 点击事件
     */
    public void click(View view) {
        // Only imageView1, wired by the view binder, is handled here; it opens the subject picker.
        switch (view.getId()) {
            case R.id.imageView1:
                optionsPickerView1.show();
                break;
        }
    }


}
