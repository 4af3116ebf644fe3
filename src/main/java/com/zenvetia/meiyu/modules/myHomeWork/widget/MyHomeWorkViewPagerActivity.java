/*
 * Hosts homework pages in a ViewPager and opens a date-selection popup when rl_check_date is
 * tapped. The page-change listener keeps type equal to the selected page index plus one.
 * showPopDate uses type to choose whether selectIndex1 or selectIndex2 seeds a new
 * SelectDateWindow, and it also passes type to the window. The current page is saved under
 * "position" and restored when the activity's state is restored.
 */
package com.zenvetia.meiyu.modules.myHomeWork.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.SelectDateWindow;
import com.zenvetia.meiyu.modules.myHomeWork.fragment.GeneralHomeWorkFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 作业docker页
 */
public class MyHomeWorkViewPagerActivity extends StudentBaseActivity {
    private static final String[] CHANNELS = new String[]{"日常作业", "周作业"};
    private static final String POSITION = "position";
    AppBarLayout al_main;
    private List<String> mChannelsList = Arrays.asList(CHANNELS);
    private BaseViewPagerFragmentAdapter mAdapter;
    ViewPager mViewPager;
    RelativeLayout rl_check_date;
    View parent;
    MyToolBar toolbar;
    private SelectDateWindow mDatePop;
    /**
     * Public date indexes, one for type 1 and one for any other type; both start at 3.
     */
    public int selectIndex1 = 3;
    public int selectIndex2 = 3;
    /**
     * Starts at 1, matching page 0, until a page change updates it.
     */
    public int type =1;
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();

        setupViewPager(mViewPager);
        initMagicIndicator();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
    }

    @Override
    protected void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index 0 maps to type 1 and index 1 to type 2.
                type = position + 1 ;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
       rl_check_date.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               showPopDate();
           }
       });
    }

    private void showPopDate() {
        // type 1 seeds the popup with selectIndex1, and any other value uses selectIndex2. A fresh
        // window is built on every tap.
        if(type==1){
            mDatePop = new SelectDateWindow(MyHomeWorkViewPagerActivity.this,selectIndex1);//时间选择
        }else{
            mDatePop = new SelectDateWindow(MyHomeWorkViewPagerActivity.this,selectIndex2);//时间选择

        }
        mDatePop.type=type;
        // Shown at the bottom centre of the window, anchored on parent, with no offset.
        mDatePop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_home_work_view_pager);

    }

    /**
     * 将所有的fragment添加到ViewPager中
     *
     * @param viewPager 装载fragment的容器
     */
    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        //日常作业
        mAdapter.addFragment(GeneralHomeWorkFragment.newInstance(1), getString(R.string.general_homework));
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // An absent "position" key reads as 0, which is the first page.
        mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
    }



    private void initMagicIndicator() {
    }


}
