/*
 * Shows two tabs: a StudentGrowUpDetailActivity fragment and an AcademicRecordsDetailActivity
 * fragment, both built from values in the launching Intent. initData reads those extras and the
 * login ids. initView paints the bars white, fills the pager and binds the tab strip to it.
 * initEvent wires the filter icon and a page listener that shows the icon only on the first page.
 * Tapping the icon asks GetLabelPresenterImpl for labels, which answers through getLabelCallBack
 * or getLabelError, and a non-empty success opens FliterRecordActivity with the labels, ids and
 * time range.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.modules.archive.baseview.IGetLabelView;
import com.zenvetia.meiyu.modules.archive.beans.LabelBeanNew;
import com.zenvetia.meiyu.modules.archive.presenter.GetLabelPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.GrowAllLabelResponse;
import com.zenvetia.meiyu.modules.archive.vo.GrowLabelRequest;
import com.zenvetia.meiyu.modules.archive.vo.GrowLabelResponse;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchivesScoreResponse;
import com.zenvetia.meiyu.utils.AndroidBug5497Workaround;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.Serializable;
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

/**
 * 成长档案
 */
public class AcademicViewPagerActivity extends StudentBaseActivity implements IGetLabelView {

    AppBarLayout al_main;
    MagicIndicator mTablayout;

    ViewPager mViewPager;
    ImageView iv_fliter;
    //viewpager的适配器
    private BaseViewPagerFragmentAdapter mAdapter;
    private static final String POSITION = "position";
    private String nextType;
    /**
     * Score detail entries from the "data" extra, passed unchanged to the score-detail page.
     */
    ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> detailBeanArrayList;
    private static final String[] CHANNELS = new String[]{"成长档案", "得分明细"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);
    private GetLabelPresenterImpl mLabelPresenter;
    private int mStudentId;
    private int mSchoolId;
    String mMytotal;
    String mSemetotal;
    String gradeS;
    int mStype;
    int mGrade;
    /**
     * mSTime and mETime bound the time range. They default to 0 when the Intent lacks them, and
     * they feed both the first page and the label request.
     */
    int mSTime;
    int mETime;
    /**
     * Label groups from the last successful label request, kept for gotoNextActivity to pass on.
     */
    List<List<LabelBeanNew>> mLabelList;
    RelativeLayout rel_tool_bar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so the base creation steps run before the inherited toolbar
        // is changed.
        mToolbar.setFitsSystemWindows(false);
    }


    @Override
    protected void initData() {
        super.initData();
        isNeedHide = false;
        // This is an unchecked cast to the list of detail beans. A missing extra leaves the field
        // null.
        detailBeanArrayList = (ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean>) getIntent().getSerializableExtra("data");
        mMytotal = getIntent().getStringExtra("mMytotal");
        mSemetotal = getIntent().getStringExtra("mSemetotal");
        gradeS = getIntent().getStringExtra("gradeS");
        mStype = getIntent().getIntExtra("mStype", 0);
        mGrade = getIntent().getIntExtra("mGrade", 0);
        mSTime = getIntent().getIntExtra("mSTime", 0);
        mETime = getIntent().getIntExtra("mETime", 0);
        // Student and school ids arrive as strings in the inherited login info and are converted
        // for the label request and the next screen.
        mStudentId = StringUtils.parseInt(mLoginInfo.student_id);
        mSchoolId = StringUtils.parseInt(mLoginInfo.school_id);

    }

    @Override
    protected void initView() {
        super.initView();
        // Resource 0 clears the inherited toolbar's background, leaving the white bar container
        // and app bar set below.
        mToolbar.setBackgroundResource(0);
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // setupViewPager reads the Intent values stored in initData, so initData must already have
        // run. The adapter is set before initMagicIndicator binds the tab strip to the pager.
        setupViewPager(mViewPager);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mChannelsList.get(index));
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#505050"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index, which also reaches
                        // the page listener set in initEvent.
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
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }


    @Override
    protected void initEvent() {
        iv_fliter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextType = "fliter";
                // The progress shown here is hidden in both getLabelCallBack and getLabelError.
                showProgress(getResources().getString(R.string.wait_moment));
                // The time range is sent as one string built from two ints, e.g. 2019 and 2020
                // give "2019-2020", and the defaults give "0-0".
                mLabelPresenter.getLable(new GrowLabelRequest(mStudentId, mSchoolId, mGrade
                        , mSTime + "-" + mETime));
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The filter belongs to the growth page at index 0. The icon is shown there and
                // removed from the layout on the score-detail page.
                if (position == 0) {
                    iv_fliter.setVisibility(View.VISIBLE);
                } else {
                    iv_fliter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_academic_view_pager);
        // Applied right after setContentView so that the content view it is given already exists.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its IGetLabelView, which is how the callbacks below
        // are reached.
        mLabelPresenter = new GetLabelPresenterImpl(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(StudentGrowUpDetailActivity.newInstance(mStype, mGrade,
                String.valueOf(mSTime), String.valueOf(mETime)), "成长档案");

        mAdapter.addFragment(AcademicRecordsDetailActivity.newInstance(mMytotal,
                mSemetotal, gradeS, detailBeanArrayList), "得分明细");
        viewPager.setAdapter(mAdapter);
        // A limit of 2 keeps pages up to two positions away attached, so with only two pages
        // neither fragment is destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    // 避免内存重启问题
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to 0, the first tab, when nothing was saved. Moving to tab 1 runs the page
        // listener, which hides the filter icon.
        int position = savedInstanceState.getInt(POSITION);
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getLabelCallBack(GrowLabelResponse growLabelResponse) {
        hideProgress();
        // Code 0 with non-empty data opens the filter screen. Code 0 with null or empty data only
        // dismisses the progress. Any other code shows the server's message as a toast.
        if (growLabelResponse.code == 0) {
            if (growLabelResponse.data != null && growLabelResponse.data.size() > 0) {
                mLabelList = growLabelResponse.data;
                gotoNextActivity();
            }
        } else {
            Toast.makeText(this, growLabelResponse.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getAllLabelCallBack(GrowAllLabelResponse allLabelResponse) {

    }

    private void gotoNextActivity() {
        Bundle bundle = new Bundle();
        // The label list is cast to Serializable to travel in the Bundle. The times are sent as
        // strings (2019 becomes "2019"), while the ids and mStype stay ints.
        bundle.putSerializable("data", (Serializable) mLabelList);
        bundle.putInt("stu_id", mStudentId);
        bundle.putInt("sch_id", mSchoolId);
        bundle.putString("sDefaultYear", String.valueOf(mSTime));
        bundle.putString("eDefaultYear", String.valueOf(mETime));
        bundle.putInt("stype", mStype);
        toActivity(FliterRecordActivity.class, bundle);
    }

    @Override
    public void getLabelError() {
        hideProgress();
        // A failure only dismisses the progress and shows a fixed message, and mLabelList keeps
        // any earlier value.
        Toast.makeText(this, "获取配置失败", Toast.LENGTH_SHORT).show();
    }
}
