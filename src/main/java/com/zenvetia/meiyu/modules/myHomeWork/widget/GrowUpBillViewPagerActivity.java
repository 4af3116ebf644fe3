/*
 * Shows three swipeable growth value pages under a tab strip. Two of them are ranking pages built
 * from the same fragment with types 1 and 2, and the third is an overview page. The generated
 * binder fills the view fields. initView then makes the bars white, gives the pager its adapter
 * and finally builds the indicator and binds it to that pager. A tip icon opens a confirm dialog
 * that is created once and reused. The current page index is written to the instance state bundle
 * and set back on the pager during restore.
 */
package com.zenvetia.meiyu.modules.myHomeWork.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.DialogFragmentWithGrowBillTipConfirm;
import com.zenvetia.meiyu.modules.archive.presenter.ArchivesLabelPresenterImpl;
import com.zenvetia.meiyu.modules.myHomeWork.fragment.GrowUpBillDetailFragment;
import com.zenvetia.meiyu.modules.myHomeWork.fragment.GrowUpBillFragment;
import com.zenvetia.meiyu.utils.AndroidBug5497Workaround;
import com.zenvetia.meiyu.utils.DialogHelp;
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

public class GrowUpBillViewPagerActivity extends StudentBaseActivity {
    /**
     * Bundle key under which the current page index is saved and read back.
     */
    private static final String POSITION = "position";

    private BaseViewPagerFragmentAdapter mAdapter;

    /**
     * getLabelConf calls this presenter to fetch archive labels.
     */
    private ArchivesLabelPresenterImpl mPresenter;

    /**
     * These fields are package-private so the generated binder in the same package can assign them
     * from the layout ids.
     */
    AppBarLayout al_main;
    MagicIndicator mTablayout;// 布局文件中已经定义了

    ViewPager mViewPager;// 布局文件中已经定义了

    ImageView iv_tip;
    RelativeLayout rel_tool_bar;

    /**
     * Created on the first tip click and reused on every later click.
     */
    private DialogFragmentWithGrowBillTipConfirm tipDialog;

    /**
     * Tab titles whose order must match the fragment order in setupViewPager, because tapping tab
     * i switches the pager to page i.
     */
    private final static String[] CHANNELS = new String[]{"全校排名", "全国排名", "概况统计"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the toolbar from adding padding for the system bars.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        super.initData();
        isNeedHide = false;
    }

    protected void initView() {
        super.initView();
        // Resource id 0 removes the toolbar's own background, and white is applied to the toolbar
        // container and the app bar instead.
        mToolbar.setBackgroundResource(0);
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // The pager gets its adapter before initMagicIndicator binds the tab strip to it.
        setupViewPager(mViewPager);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard yields zero tabs. With the fixed array, the count is 3.
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mChannelsList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // A tap moves the pager to the tab's own index. For example, the third title, at
                // index 2, opens the overview page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below rather than at
                // the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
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
        // Connects the pager's scroll and selection events to the indicator so that the line and
        // the title colors follow swipes.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    @Override
    protected void initEvent() {
        iv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its confirm listener are built only once, so later clicks show
                // the same instance.
                if (tipDialog == null) {
                    tipDialog = DialogFragmentWithGrowBillTipConfirm.newInstance("");
                    // The dialog is not cancelable, so the confirm button is the only way this
                    // listener closes it.
                    tipDialog.setCancelable(false);
                    tipDialog.setOnSingleConfirmClickListener(new DialogFragmentWithGrowBillTipConfirm.OnSingleConfirmClickListener() {
                        @Override
                        public void onConfirmClick(String select_type) {
                            tipDialog.dismiss();
                        }
                    });
                }
                // fragmentManager comes from the base activity, and "confirm" is the tag the
                // dialog fragment is shown under.
                DialogHelp.showSpecifiedFragmentDialog(tipDialog, fragmentManager, "confirm");
            }
        });
    }

    /**
     * Shows a wait message first and then asks the presenter for the archive labels.
     */
    private void getLabelConf() {
        showProgress(getResources().getString(R.string.wait_moment));
        mPresenter.getArchivesLabel();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_bill_view_pager);
        // This runs after setContentView, so the helper is attached to the content view with the
        // inflated layout already inside it.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    public void initPresenter() {

    }


    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // Type 1 builds the school ranking page and type 2 the national one. The tab strip draws
        // its titles from CHANNELS, not from the titles passed here.
        mAdapter.addFragment(GrowUpBillFragment.newInstance(1), "全校成长值");
        mAdapter.addFragment(GrowUpBillFragment.newInstance(2), "全国成长值");
        mAdapter.addFragment(GrowUpBillDetailFragment.newInstance(), "成长值概况");

        viewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both neighbors of any page alive, which with three pages means every
        // page stays alive.
        viewPager.setOffscreenPageLimit(2);// 3个页面全部保留，避免fragment重新初始化
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The index goes into the same bundle that the system later passes to
        // onRestoreInstanceState.
        savedInstanceState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
        // 恢复前页码 重新初始化后默认取值第一页
        mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
    }

    /**
     * Adds nothing beyond the base activity's resume behavior.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
