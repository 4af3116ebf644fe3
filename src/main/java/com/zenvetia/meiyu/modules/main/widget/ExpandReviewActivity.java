/*
 * Hosts a two-tab review screen, music and art, where a MagicIndicator tab strip and a ViewPager
 * of ExpandReviewFragment pages stay in step, and a three-column options picker filters the
 * visible page. initView builds the pager first, then the indicator bound to it, then the picker.
 * The picker's first column of textbook editions is refilled by setTextbookVersion whenever a tab
 * is tapped or the pager scrolls, while the grade and term columns are read once from string
 * arrays. Confirming a choice turns the three selections into codes and passes them to the
 * fragment on the current page.
 */
package com.zenvetia.meiyu.modules.main.widget;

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
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

public class ExpandReviewActivity extends BaseActivity {

    public static final String A = "A";
    private static final String POSITION = "position";
    /**
     * Tab titles in tab order. Index 0 matches the music page (newInstance(1)) and index 1 the art
     * page (newInstance(2)) built in setupViewPager.
     */
    private final static String[] CHANNELS = new String[]{"音乐", "美术"};
    MagicIndicator mTablayout;
    MyToolBar toolbar;
    ViewPager mViewPager;
    private BaseViewPagerFragmentAdapter mAdapter;
    /**
     * Fixed-size list view over CHANNELS, from which the navigator adapter reads its count and
     * titles.
     */
    private List<String> mChannelsList = Arrays.asList(CHANNELS);
    // 课本版本
    private OptionsPickerView optionsPickerView;

    /**
     * options1Items holds edition names for the current tab and is rebuilt by setTextbookVersion.
     * options2Items and options3Items hold grades and terms and are filled in initOptionPicker.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<String> options2Items = new ArrayList<>();
    private List<String> options3Items = new ArrayList<>();
    // 课本版本
    private HashMap<String, String> checkBookVersion = new HashMap();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_expand_review);
    }

    @Override
    protected void initView() {
        super.initView();
        setupViewPager(mViewPager);
        toolbar.setBackgroundColor(getResources().getColor(R.color.v6_color));
        initMagicIndicator();
        initOptionPicker();
    }

    public void initOptionPicker() {
        // Maps each edition name that can appear in the first column to the code handed to the
        // fragment as the textbook version. The codes skip 7, so they are not list positions and
        // must be looked up by name.
        checkBookVersion.put("苏少版", "1");
        checkBookVersion.put("人教版", "2");
        checkBookVersion.put("人音版", "3");
        checkBookVersion.put("人美版", "4");
        checkBookVersion.put("岭南版", "5");
        checkBookVersion.put("湘艺版", "6");
        checkBookVersion.put("鲁教版", "8");
        checkBookVersion.put("湘美版", "9");

        // Copies the grade labels in resource order, so an index from the second picker column
        // maps back to the same label.
        for (int i = 0; i < getResources().getStringArray(R.array.choose_expand_review_grade).length; i++) {
            options2Items.add(getResources().getStringArray(R.array.choose_expand_review_grade)[i]);
        }
        for (int i = 0; i < getResources().getStringArray(R.array.choose_term_personal).length; i++) {
            options3Items.add(getResources().getStringArray(R.array.choose_term_personal)[i]);
        }

        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Each index is turned back into its label and then into a code. For example, on
                // the music tab options1 = 0 selects the first edition added in
                // setTextbookVersion, whose checkBookVersion code is "1".
                String grade = CommonUtils.getGradeToNum(options2Items.get(options2));
                String termIndex = CommonUtils.getIndexBySemester(options3Items.get(options3));
                String mTextbookVersion = String.valueOf(checkBookVersion.get(options1Items.get(options1)));
                // The adapter position equals the pager's current item, so the filter reaches the
                // visible tab's fragment. The cast holds because setupViewPager adds only
                // ExpandReviewFragment pages.
                ExpandReviewFragment expandReviewFragment = (ExpandReviewFragment) mAdapter.getItem(mViewPager.getCurrentItem());
                expandReviewFragment.updateScreenList(grade, termIndex, mTextbookVersion);
            }
        }).setTitleText("筛选复习题")
                .setCancelColor(getResources().getColor(R.color.v6_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.v6_color))
                .build();
        // The three lists are set as independent columns, so any grade and term can be combined
        // with any edition.
        optionsPickerView.setNPicker(options1Items, options2Items, options3Items);
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width of the strip.
        commonNavigator.setAdjustMode(true);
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
                    public void onClick(View v) {
                        // A tap moves the pager and refreshes the edition column for that tab
                        // straight away.
                        mViewPager.setCurrentItem(index);
                        setTextbookVersion(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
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
        // Ties the indicator to the pager's page events, so the underline and selected title
        // follow swipes.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    /**
     * Rebuilds the edition column for a tab: position 0 (music) gets five editions and position 1
     * (art) gets six, while any other position leaves it empty. Clearing first stops repeated
     * calls from piling up duplicates, and setNPicker runs again so the picker shows the new list.
     */
    public void setTextbookVersion(int position) {
        options1Items.clear();
        if (position == 0) {
            options1Items.add("苏少版");
            options1Items.add("人教版");
            options1Items.add("人音版");
            options1Items.add("湘艺版");
            options1Items.add("鲁教版");
        } else if (position == 1) {
            options1Items.add("苏少版");
            options1Items.add("人教版");
            options1Items.add("人美版");
            options1Items.add("岭南版");
            options1Items.add("鲁教版");
            options1Items.add("湘美版");
        }
        optionsPickerView.setNPicker(options1Items, options2Items, options3Items);
    }

    @Override
    protected void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a swipe, with position being the page at
                // the left edge. The edition column is therefore rebuilt repeatedly and ends up
                // matching the page that settles.
                setTextbookVersion(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Stores a 1-based page number in the inherited type field: page 0 gives 1 and
                // page 1 gives 2, the same values passed to ExpandReviewFragment.newInstance.
                type = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Page order must match CHANNELS and the positions handled in setTextbookVersion: page 0 is
     * music and page 1 is art.
     */
    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(ExpandReviewFragment.newInstance(1), "音乐");
        mAdapter.addFragment(ExpandReviewFragment.newInstance(2), "美术");
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selected page so onRestoreInstanceState can reopen the same tab.
        outState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is absent, which selects the first tab.
        mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
    }

    /**
     * Target of the bound click. Only imageView1 opens the filter picker, and any other id is
     * ignored.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                //弹出选择器
                optionsPickerView.show();
                break;
            default:
                break;
        }
    }
}
