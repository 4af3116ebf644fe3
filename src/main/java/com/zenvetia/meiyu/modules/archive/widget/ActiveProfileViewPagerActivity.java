/*
 * Hosts two swipeable pages, ActiveFragment and then ActivePartakeFragment, under a row of tab
 * titles, and opens a filter picker from a toolbar image. The image shows one of two pickers
 * depending on the current page. The first page gets a one-column category list; the second gets a
 * linked type-and-state list built from the parsed active.json data. A confirmed choice is turned
 * into a type code and passed to the fragment on screen. The current page index is saved with the
 * instance state and restored from it.
 */
package com.zenvetia.meiyu.modules.archive.widget;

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
import com.google.gson.Gson;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.utils.GetJsonDataUtil;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.modules.archive.beans.ActiveTypeBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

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

import org.json.JSONArray;

/**
 * 活动列表
 */
public class ActiveProfileViewPagerActivity extends StudentBaseActivity {
    /**
     * Key under which the current page index is saved and restored.
     */
    private static final String POSITION = "position";
    /**
     * Tab titles in page order; they must match the order in which setupViewPager adds the
     * fragments.
     */
    private static final String[] CHANNELS = new String[]{"活动", "我参与的"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);

    public static final String   A = "A";

    AppBarLayout al_main;
    MagicIndicator mTablayout;
    MyToolBar toolbar;
    ViewPager mViewPager;
    private BaseViewPagerFragmentAdapter mAdapter;

    private OptionsPickerView optionsPickerView, optionsPickerView2;
    private String[] strCategory;

    private List<String> options1Items = new ArrayList<>();        //活动类型
    /**
     * optionsType and optionsState are parallel lists: entry i of optionsState holds the state
     * strings of type i. The second picker reads them back as
     * optionsState.get(option1).get(option2).
     */
    private ArrayList<ActiveTypeBean> optionsType = new ArrayList<>();
    private ArrayList<ArrayList<String>> optionsState = new ArrayList<>();


    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_active_profile_view_pager);
    }

    @Override
    protected void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the page as a 1-based number: the first page gives 1 and the second gives
                // 2.
                type =position+1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The pager gets its adapter before the tab indicator is built, because initMagicIndicator
        // binds the indicator to this pager.
        setupViewPager(mViewPager);
        toolbar.setBackgroundColor(getResources().getColor(R.color.v6_color));
        //初始化顶部TabLayout
        initMagicIndicator();
        initOptionPicker();
    }

    public void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "active.json");//读取json文件
        // The types come from the text loaded for active.json; if parsing fails, the list is empty
        // or partial and the pickers show only what was parsed.
        ArrayList<ActiveTypeBean> options1State = parseData(JsonData);//用Gson 转成实体

        this.optionsType = options1State;

        for (int i = 0; i < options1State.size(); i++) {//遍历一级数据
            ArrayList<String> options2State = new ArrayList<>();
            for (int j = 0; j < options1State.get(i).getState().size(); j++) {
                String state = options1State.get(i).getState().get(j);
                options2State.add(state);
            }
            optionsState.add(options2State);
        }
    }

    /**
     * Gson turns each array element into an ActiveTypeBean. Any exception, such as an element that
     * is not an object, is printed and ends the loop, so the entries parsed before it are still
     * returned. If the text is not a JSON array at all, the result is empty.
     */
    public ArrayList<ActiveTypeBean> parseData(String result) {//Gson 解析
        ArrayList<ActiveTypeBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ActiveTypeBean entity = gson.fromJson(data.optJSONObject(i).toString(), ActiveTypeBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public void initOptionPicker() {

        // Category names come from a resource array, and their row positions drive the code
        // mapping in the first picker's listener.
        strCategory = getResources().getStringArray(R.array.choose_active_category);
        for (int index = 0; index < strCategory.length; index++) {
            options1Items.add(strCategory[index]);
        }

        initJsonData();

        optionsPickerView = new OptionsPickerBuilder(ActiveProfileViewPagerActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                String type = "";
                // Maps the picker row to a type code: row 0 gives "0", row 1 gives "-1", row 2
                // gives "1", and any further row leaves the empty string.
                if (option1 == 0) {
                    type = "0";
                } else if (option1 == 1) {
                    type = "-1";
                } else if (option1 == 2) {
                    type = "1";
                }

                //更新活动
                ActiveFragment activeFragment = (ActiveFragment) mAdapter.getItem(mViewPager.getCurrentItem());
                activeFragment.updateScreenActivePage(type);
            }
        }).setTitleText("选择活动类型").setCancelColor(getResources().getColor(R.color.v6_color)).setTitleBgColor(getResources().getColor(R.color.white)).setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        // setNPicker fills a single column with the category names; the other columns are passed
        // as null.
        optionsPickerView.setNPicker(options1Items, null, null);

        optionsPickerView2 = new OptionsPickerBuilder(ActiveProfileViewPagerActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                String type = "";
                if (option1 == 0) {
                    type = "0";
                } else if (option1 == 1) {
                    type = "-1";
                } else if (option1 == 2) {
                    type = "1";
                }

                //更新活动
                ActivePartakeFragment partakeFragment = (ActivePartakeFragment) mAdapter.getItem(mViewPager.getCurrentItem());
                // The cast holds because this picker is shown only when the current page is not 0.
                // option2 picks the state within the chosen type's list, and
                // StringUtils.getActiveState converts it. For row 1 with its third state, the call
                // sends type "-1" and the converted form of optionsState.get(1).get(2).
                partakeFragment.updateScreenPartakePage(type, StringUtils.getActiveState(optionsState.get(option1).get(option2)));
            }
        }).setTitleText("选择活动类型").setCancelColor(getResources().getColor(R.color.v6_color)).setTitleBgColor(getResources().getColor(R.color.white)).setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        // setPicker links the two columns, so the second column lists the states of whichever type
        // is selected in the first.
        optionsPickerView2.setPicker(optionsType, optionsState);

    }


    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);  // 使用渐变器
                simplePagerTitleView.setText(mChannelsList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the indicator follows through the
                        // binding made at the end of this method.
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
                indicator.setColors(context.getResources().getColor(R.color.v6_color));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        // Ties the pager's scroll and selection events to the indicator so the two stay in step.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(ActiveFragment.newInstance(), "活动");
        mAdapter.addFragment(ActivePartakeFragment.newInstance(), "我参与的");
        viewPager.setAdapter(mAdapter);
        //设置当前页
        Bundle args = getIntent().getBundleExtra("bundle");
        if (args.getInt("currPage")==1){
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the page saved in onSaveInstanceState; a missing key reads as 0, which selects
        // the first page.
        mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.imageView1:
                //如果是活动则弹出活动选项
                if (mViewPager.getCurrentItem() == 0) {
                    optionsPickerView.show();
                } else {
                    optionsPickerView2.show();
                }
                break;
        }
    }
}
