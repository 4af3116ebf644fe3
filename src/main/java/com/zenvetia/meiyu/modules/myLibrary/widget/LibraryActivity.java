/*
 * Hosts two ErrorFragment tabs, subject types 1 and 2, in a ViewPager with a tab indicator, and
 * owns the bottom bar that drives multi-question practice. The practice toggle posts
 * ErrorLibraryCheckEvent to show or hide the fragments' checkboxes, and the select-all checkbox
 * posts ErrorLibrarySelectEvent. The fragments write isSelectAll, checkBox and tvCheck back as
 * single rows change. Starting practice merges each fragment's grouped selection and passes it to
 * TestingActivity.
 */
package com.zenvetia.meiyu.modules.myLibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.event.ErrorLibraryCheckEvent;
import com.zenvetia.meiyu.event.ErrorLibrarySelectEvent;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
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

public class LibraryActivity extends BaseActivity {
    /**
     * Tab titles; the indicator's index maps to the pager item, so this count must match the
     * fragments added in setupViewPager.
     */
    private final static String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private BaseViewPagerFragmentAdapter mAdapter;

    private boolean isCheckPractice = false;
    /**
     * Public so fragments can clear it before unticking the box; checkBoxChanged reads it to
     * decide whether unticking deselects everything.
     */
    public boolean isSelectAll = false;


    private static final String POSITION = "position";
    AppBarLayout al_main;
    MagicIndicator mTablayout;
    ViewPager mViewPager;
    TextView tv_del_error;

    TextView tvPractice;
    LinearLayout linearBottom;
    CheckBox checkBox;
    TextView tvCheck;
    TextView tvStartPractice;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_library);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        // The pager gets its adapter before initMagicIndicator binds the indicator to it.
        setupViewPager(mViewPager);
        initMagicIndicator();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void setFunctionsForFragment(BaseTestingFragment fragment, int position) {

    }

    @Override
    public void initPresenter() {

    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.imageView1:
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> map = new LinkedHashMap<>();
                // Relies on tab 0 and tab 1 both being ErrorFragment; putAll replaces equal stype
                // keys, so if both fragments returned the same key the second map would win.
                map.putAll(((ErrorFragment) mAdapter.getItem(0)).getFragmentData());
                map.putAll(((ErrorFragment) mAdapter.getItem(1)).getFragmentData());
                data.questions = map;
                MyLogUtil.e(map.size() + " stype  " );
                // An empty merged map means nothing is selected in either tab, so only a toast is
                // shown.
                if (map.size() == 0) {
                    showToast("请选择题目");
                } else {
                    bundle.putInt("type", 12);
                    bundle.putParcelable("questions", data);
                    MyLogUtil.e(TAG, "错题试题：\n" + data);
                    toActivity(TestingActivity.class, bundle);
                }
                break;
            case R.id.tv_practice:
                // Toggles checkbox mode: the label, bottom bar visibility and isCheckPractice
                // change together, and the event tells the fragments to show or hide checkboxes.
                if (!isCheckPractice) {
                    tvPractice.setText("取消");
                    linearBottom.setVisibility(View.VISIBLE);
                    isCheckPractice = true;
                    sendEvent(new ErrorLibraryCheckEvent(true));
                } else {
                    tvPractice.setText("练习");
                    linearBottom.setVisibility(View.GONE);
                    isCheckPractice = false;
                    sendEvent(new ErrorLibraryCheckEvent(false));
                }
                break;
        }
    }

    public void checkBoxChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking always posts select-all, including when a fragment ticks the box after its last
        // row is selected.
        if (isChecked) {
            tvCheck.setText("已选全部");
            sendEvent(new ErrorLibrarySelectEvent(true));
            isSelectAll = true;
        } else {
            tvCheck.setText("选择全部");
            // A deselect-all event is posted only when the box leaves a fully selected state;
            // fragments clear isSelectAll first when they untick it, so their own changes do not
            // wipe other selections.
            if (isSelectAll) {
                sendEvent(new ErrorLibrarySelectEvent(false));
            }
            isSelectAll = false;
        }
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that tab's fragment.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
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
        // Keeps the indicator in step with pager scrolling and page changes.
        ViewPagerHelper.bind(mTablayout, mViewPager);

    }


    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // Tab order fixes which fragment getItem(0) and getItem(1) return in click().
        mAdapter.addFragment(ErrorFragment.newInstance(1), getString(R.string.music));
        mAdapter.addFragment(ErrorFragment.newInstance(2), getString(R.string.painting));
        viewPager.setAdapter(mAdapter);
    }
}
