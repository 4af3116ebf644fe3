/*
 * Shows a two-tab review screen with one ReviewFragment per tab, a tab strip kept in step with the
 * pager, and a button that opens a reward-rules dialog. initData copies the review reward list and
 * the growth score out of the app-wide gold-power config. initView then builds the pager and binds
 * the MagicIndicator strip to it, so that swipes and title taps stay in sync. Tapping the tips
 * image opens a dialog filled from the two values read in initData. A FinishReviewActivityEvent
 * received from the Otto bus closes the screen.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.DialogFragmentWithTableForReview;
import com.zenvetia.meiyu.event.FinishReviewActivityEvent;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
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

public class RevisionReviewActivity extends StudentBaseActivity {

    /**
     * Package-private, like the other unmodified view fields, so the generated view binder in the
     * same package can assign it directly.
     */
    AppBarLayout al_main;

    LinearLayout reviewLayout;

    ImageView rewardTips;

    private DialogFragmentWithTableForReview mTipDialog;

    /**
     * Reward rules taken from the gold-power config; they go to the tip dialog together with
     * growth.
     */
    private List<GoldPowerConfBean.DataBean.ConfBean.ReviewConfBeanX.ReviewConfBean> mDataList;
    private String growth;
    /**
     * Tab titles by index. The order must match the fragments added in setupViewPager, because
     * tapping the title at index i selects page i.
     */
    private static final String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);
    ViewPager reviewViewPager;
    MagicIndicator mTablayout;

    @Override
    protected void initData() {
        super.initData();
        // Chained field access: it throws a NullPointerException if the config or any nested level
        // is missing.
        mDataList = AppContext.getInstance().getGoldPowerConfBean().data.conf.review_conf.review_conf;
        growth = AppContext.getInstance().getGoldPowerConfBean().data.growth.review_score;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_revision_review);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.review_color));
        setupViewPager(reviewViewPager);
        initMagicIndicator();

    }

    @Override
    protected void initEvent() {
    }


    private void setupViewPager(ViewPager viewPager) {
        BaseViewPagerFragmentAdapter adapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());

        // Page 0 is built with type 1 and page 1 with type 2, lining up with the CHANNELS titles
        // "音乐" and "美术" at the same indexes.
        adapter.addFragment(ReviewFragment.newInstance(1, mLoginInfo), "音乐");
        adapter.addFragment(ReviewFragment.newInstance(2, mLoginInfo), "美术");
        viewPager.setAdapter(adapter);
    }

    /**
     * Receives clicks wired by the view binder. Only the reward-tips id is handled; any other id
     * falls through and does nothing.
     */
    public void tabOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_review_reward_tips:
                showRewardTip();
                break;
        }
    }

    private void showRewardTip() {
        // A new dialog is created on each tap and handed the list and score read in initData.
        mTipDialog = new DialogFragmentWithTableForReview();
        mTipDialog.setDataList(mDataList, growth);
        DialogHelp.showSpecifiedFragmentDialog(mTipDialog);
    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {

        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the width of the strip instead of letting
        // it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard yields zero tabs. With the fixed two-entry list the count is 2.
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mChannelsList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the page is enough to update the tab. The pager's change then
                        // reaches the strip through the binding made by ViewPagerHelper.bind.
                        reviewViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 20 dp, rather than at
                // the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                // The accelerate and decelerate interpolators shape how the line's start and end
                // edges move during a page change.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#80d1c6"));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the strip, so the indicator follows
        // swipes as well as taps.
        ViewPagerHelper.bind(mTablayout, reviewViewPager);
    }

    @Subscribe
    public void subscribeFinishReviewActivityEvent(FinishReviewActivityEvent event) {
        finish();
    }

}
