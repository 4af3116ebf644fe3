/*
 * Shows two practice pages, music and painting, in a ViewPager with a TabLayout on top. initView
 * first gives the pager an adapter holding one fragment per page, then links the tabs to the pager
 * so that tab selection and swiping stay in sync.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.base.StudentBaseActivity;

public class PrimaryPracticeActivity extends StudentBaseActivity {
    TabLayout mTablayout;
    ViewPager mViewPager;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_primary_practice);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter has to be set before setupWithViewPager, which rebuilds the tabs from the
        // adapter's page titles.
        setupViewPager(mViewPager);
        // These tabs are replaced when setupWithViewPager fills in the tabs from the adapter
        // titles, which carry the same two strings.
        mTablayout.addTab(mTablayout.newTab().setText(R.string.music));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.painting));
        mTablayout.setupWithViewPager(mViewPager);
    }

    private void setupViewPager(ViewPager mViewPager) {
        BaseViewPagerFragmentAdapter adapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new MusicPracticeFragment(), getString(R.string.music));
        adapter.addFragment(new PaintingPracticeFragment(), getString(R.string.painting));
        mViewPager.setAdapter(adapter);
    }
}
