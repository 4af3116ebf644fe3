package com.zenvetia.meiyu.modules.archive.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.event.HideInputEvent;
import com.zenvetia.meiyu.event.ReadZoneMessageEvent;
import com.zenvetia.meiyu.event.ReceiveZoneMessageEvent;
import com.zenvetia.meiyu.modules.archive.baseview.ArchivesLabelView;
import com.zenvetia.meiyu.modules.archive.beans.LabelBeanNew;
import com.zenvetia.meiyu.modules.archive.db.ZoneMsgBean;
import com.zenvetia.meiyu.modules.archive.presenter.ArchivesLabelPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.ArchivesLabelResponse;
import com.zenvetia.meiyu.utils.AndroidBug5497Workaround;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.Toast;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import magicindicator.ColorFlipPagerTitleView;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 活动档案
 */
public class GrowUpViewPagerActivity extends StudentBaseActivity implements ArchivesLabelView{

    /**
     * Every view field here is set by GrowUpViewPagerActivity$$ViewBinder, so these fields must
     * stay non-private.
     */
    AppBarLayout al_main;

    ViewPager mViewPager;
    TextView toolbar_title;
    RelativeLayout rel_tool_bar;
    //发布成长档案
    RelativeLayout image_publish;
    RelativeLayout rl_filter_grow_up;
    /**
     * Tab positions matter: index 2 and 3 get the unread badges, and setChannels keys its
     * behaviour off the same indices. Reordering the titles shifts both.
     */
    private static final String[] CHANNELS = new String[]{"校友", "好友", "我的","活动"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);
    private BaseViewPagerFragmentAdapter mAdapter;
    private static final String POSITION = "position";
    //标签的id和内容
    private List<List<LabelBeanNew>> mLabelList;
    private ArchivesLabelPresenterImpl mPresenter;
    /**
     * 消息未读数的显示的视图
     */
    FrameLayout badgeTextView2;

    /**
     * Holds the last page reported by onPageSelected: 3, the activity page, from initView on.
     */
    int cur_index;
    /**
     * Set to "push" or "filter" just before each label fetch. gotoNextActivity routes by it.
     */
    private String typeName;
    private DbUtils imDb;
    FrameLayout badgeTextView3;
    MyToolBar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, because mToolbar is still null before the views are
        // bound.
        mToolbar.setFitsSystemWindows(false);
    }


    @Override
    protected void initData() {
        super.initData();
        imDb = DBUtil.initIM_DB(this);
        isNeedHide=false;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_title.setText("活动档案");
        mToolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.v6_color));
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this,R.color.v6_color));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setupViewPager(mViewPager);
        // The one page is the activity page (CHANNELS index 3), and no page change ever selects it.
        cur_index = 3;
        initMagicIndicator();

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mChannelsList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                //消息未读数的显示
                if (index == 2) {
                    badgeTextView2 = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                    badgePagerTitleView.setBadgeView(badgeTextView2);
                    // Places the badge 5dp right of the title text and 3dp above its vertical
                    // centre.
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, DisplayUtil.dp2px(GrowUpViewPagerActivity.this,5)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CENTER_Y, -DisplayUtil.dp2px(GrowUpViewPagerActivity.this,3)));
                    setUnReadZone();
                }

                //活动未读数
                if (index == 3) {
                    badgeTextView3 = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                    badgePagerTitleView.setBadgeView(badgeTextView3);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, DisplayUtil.dp2px(GrowUpViewPagerActivity.this,5)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CENTER_Y, -DisplayUtil.dp2px(GrowUpViewPagerActivity.this,3)));
                    setUnReadZone();
                }
                // Selecting a tab does not hide its badge. Badge visibility changes only in
                // setUnReadZone.
                badgePagerTitleView.setAutoCancelBadge(false);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed line under the selected title: 20dp wide and 4dp
                // high, with 3dp corners.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DisplayUtil.dp2px(context,4));
                linePagerIndicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                linePagerIndicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#80d1c6"));
                return linePagerIndicator;
            }
        });
    }

    @Override
    protected void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                setChannels(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        image_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeName = "push";
                getLabelConf();
            }
        });
        rl_filter_grow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity tab opens its own filter screen without fetching labels. Other tabs
                // fetch labels first and then open GrowUpFilterActivity.
                if (cur_index==3){
                    toActivity(ActivityFilterActivity.class);
                }else {
                    typeName = "filter";
                    getLabelConf();
                }

            }
        });

    }

    private void setChannels(int index) {
        cur_index=index;
        switch (index) {
            case 0:
                rl_filter_grow_up.setVisibility(View.GONE);
                image_publish.setVisibility(View.VISIBLE);
                CommonUtils.getCountByUmeng(GrowUpViewPagerActivity.this,UMengType.CLICK_FRIEND_ZONE);
                break;
            case 1:
                rl_filter_grow_up.setVisibility(View.GONE);
                image_publish.setVisibility(View.VISIBLE);
                CommonUtils.getCountByUmeng(GrowUpViewPagerActivity.this,UMengType.CLICK_SCHOOL_ZONE);
                break;
            case 2:
                rl_filter_grow_up.setVisibility(View.VISIBLE);
                image_publish.setVisibility(View.VISIBLE);
                CommonUtils.getCountByUmeng(GrowUpViewPagerActivity.this,UMengType.CLICK_MY_ZONE);
                break;
            case 3:
                rl_filter_grow_up.setVisibility(View.VISIBLE);
                image_publish.setVisibility(View.GONE);
                // Opening the activity tab counts as reading: the current user's activity rows are
                // deleted, badges refreshed and ReadZoneMessageEvent posted. With no rows, nothing
                // is deleted or posted.
                try {
                    List<ZoneMsgBean>  zoneMsgBeanList = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", AppContext.getInstance().getLoginInfoFromDb().uid)
                            .and("isActivity", "=", true));
                    if (zoneMsgBeanList!=null&&zoneMsgBeanList.size()>0){
                        imDb.deleteAll(zoneMsgBeanList);
                        setUnReadZone();
                        sendEvent(new ReadZoneMessageEvent());
                    }
                }catch (DbException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
        // Posted on every page change, including indices with no case.
        sendEvent(new HideInputEvent());
    }


    /**
     * The result arrives in getArchivesLabelCallBack or getArchivesLabelCallBackError, and both
     * hide this progress.
     */
    private void getLabelConf() {
        showProgress(getResources().getString(R.string.wait_moment));
        mPresenter.getArchivesLabel();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_view_pager);
        // Applied after setContentView so the content view already exists.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    public void initPresenter() {
        mPresenter = new ArchivesLabelPresenterImpl(this);
    }

    private void setupViewPager(ViewPager viewPager) {

        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(ZoneActivityFragment.newInstance(false,0,0,"",""), "活动");

        viewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side alive instead of recreating them on every swipe.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the current page so it can be restored. If the key is missing, page 0 is restored.
        savedInstanceState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
    }

    /**
     * Both events recount from the database rather than reading anything from the event.
     */
    @Subscribe
    public void subscribeZoneMsgEvent(ReceiveZoneMessageEvent event) {
        setUnReadZone();
    }
    @Subscribe
    public void subscribeReadZoneMessageEvent(ReadZoneMessageEvent event) {
        setUnReadZone();
    }

    /**
     * Badge 2 shows when the user has unread non-activity messages. Badge 3 shows for any stored
     * activity message, read or not, because opening the activity tab deletes those rows.
     */
    private void setUnReadZone() {
        try {
            List<ZoneMsgBean> zoneMsgBeanList = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", AppContext.getInstance().getLoginInfoFromDb().uid)
                    .and("isRead", "=", false).and("isActivity", "=", false));
            List<ZoneMsgBean> activityMsgList = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", AppContext.getInstance().getLoginInfoFromDb().uid)
                    .and("isActivity", "=", true));
            if (badgeTextView2!=null) {
                if (zoneMsgBeanList!=null&&zoneMsgBeanList.size()>0){
                    badgeTextView2.setVisibility(View.VISIBLE);
                }else {
                    badgeTextView2.setVisibility(View.GONE);
                }
            }

            if (badgeTextView3!=null) {
                if (activityMsgList!=null&&activityMsgList.size()>0){
                    badgeTextView3.setVisibility(View.VISIBLE);
                }else {
                    badgeTextView3.setVisibility(View.GONE);
                }
            }



        }catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void getArchivesLabelCallBack(ArchivesLabelResponse response) {
        hideProgress();
        // Any non-zero code only hides the progress. It shows no message and does not navigate.
        if (response.code == 0) {
            mLabelList = response.data;
            gotoNextActivity();
        }
    }

    @Override
    public void getArchivesLabelCallBackError() {
        hideProgress();
        Toast.makeTextError(this, "获取配置失败", 0).show();
    }

    private void gotoNextActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("labelList", (Serializable) mLabelList);
        // Any value other than "push" opens the filter screen. typeName is set before every fetch,
        // so it is non-null here.
        if (typeName.equals("push")) {
            CommonUtils.getCountByUmeng(GrowUpViewPagerActivity.this,UMengType.GOTO_CREAT_ARCHIVES);
            toActivity(PublishGrawRecordActivity.class, bundle);
        } else {
            toActivity(GrowUpFilterActivity.class, bundle);
        }
    }

}
