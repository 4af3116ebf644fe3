/*
 * Shows two tabs, labelled music and art, in a MagicIndicator bound to a ViewPager that holds two
 * ChuangGuanListFragment pages created with types 1 and 2. A tab click or a swipe runs chooseTab,
 * which sets the dialog's type and posts a ChuangguanTypeEvent for that page. A swipe also records
 * the page in cur_position. CurCGHonorEvents from the bus fill one honor name and code pair per
 * type. The share button renders the current tab's honor into an off-screen layout on a worker
 * thread and saves it as a timestamped PNG, passing along a main-thread handler whose messages
 * hide the progress display and share that file.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseViewPagerFragmentAdapter;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.DialogByChuangguanFragment;
import com.zenvetia.meiyu.event.ChuangguanTypeEvent;
import com.zenvetia.meiyu.event.CurCGHonorEvent;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageFactory;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.ShareUtil;

import java.io.IOException;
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

public class ChuangGuanTabActivity extends StudentBaseActivity {

    /**
     * Filled by the generated ViewBinder and null after it unbinds.
     */
    AppBarLayout al_main;
    MagicIndicator mTablayout;
    ViewPager viewpager;
    ImageView img_review_reward_tips;

    DialogByChuangguanFragment dialogByChuangguanFragment;

    /**
     * Tab titles, in the same order as the fragments added in setupViewPager, because tab index i
     * and page i are treated as one choice.
     */
    private final static String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chaung_guan_tab);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created only once. Its type is reset to 0 on every initData, matching the first page.
        if (dialogByChuangguanFragment == null)
            dialogByChuangguanFragment = DialogByChuangguanFragment.newInstance("每种主题内关卡，首次闯关");
        dialogByChuangguanFragment.setType(0);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // The pager gets its adapter before initMagicIndicator binds the indicator to it.
        setupViewPager(viewpager);

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of failing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#505050"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // chooseTab runs here directly, and setCurrentItem fires onPageSelected
                        // when the page actually changes, which also updates cur_position;
                        // clicking the tab already shown does not touch cur_position.
                        chooseTab(index);
                        viewpager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4f));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20f));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3f));
                // Unlike the dp-converted sizes above, this offset is in raw pixels.
                indicator.setYOffset(10);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#80d1c6"));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTablayout, viewpager);
    }

    @Override
    protected void initEvent() {
        img_review_reward_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the current tab's honor (its game list not loaded, failed or empty)
                // there is nothing to draw.
                if ((cur_position == 0 ? m_honor_name : a_honor_name) == null) {
                    showToast("图片生成失败");
                    return;
                }
                showProgress("正在生成图片，请稍后...");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The path is set on the main thread before the worker starts, so
                        // generateShareBitmap and the handler read the same file name; a second
                        // tap replaces it.
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                }, 100);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the only place cur_position changes, and the share button reads it to
                // pick which honor to draw.
                cur_position = position;
                chooseTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Maps tab index to the event type used by the fragments and honor events: 0 gives 1 and 1
     * gives 2. Any other index only sets the dialog's type.
     */
    private void chooseTab(int index) {
        dialogByChuangguanFragment.setType(index);
        if (index == 0)
            sendEvent(new ChuangguanTypeEvent(1));
        else if (index == 1)
            sendEvent(new ChuangguanTypeEvent(2));
    }

    /**
     * Starts at 0, the page a ViewPager shows first.
     */
    int cur_position = 0;

    //生成闯关首次获得的荣誉
    private String fileName;

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. Any
     * message sent to it hides the progress display and shares whatever fileName currently holds.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();

            ShareUtil.shareNativeImageWithFriend(ChuangGuanTabActivity.this, fileName);

        }
    };

    /**
     * Set only by subCGHonor, so each pair stays null until an honor event for its type arrives.
     */
    String m_honor_name, m_honor_code;
    String a_honor_name, a_honor_code;

    private void setupViewPager(ViewPager viewPager) {
        BaseViewPagerFragmentAdapter adapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());

        // Types 1 and 2 here must match the types chooseTab sends and subCGHonor stores.
        adapter.addFragment(ChuangGuanListFragment.newInstance(1), "音乐");
        adapter.addFragment(ChuangGuanListFragment.newInstance(2), "美术");

        viewPager.setAdapter(adapter);
    }

    @Subscribe
    public void subCGHonor(CurCGHonorEvent event) {

        // Events with any type other than 1 or 2 are ignored.
        if (event.type == 1) {
            m_honor_name = event.honor_name;
            m_honor_code = event.honor_code;
        } else if (event.type == 2) {
            a_honor_name = event.honor_name;
            a_honor_code = event.honor_code;
        }
    }

    /**
     * Needs a CurCGHonorEvent for the current tab to have arrived first; the share button's click
     * checks that before starting it.
     */
    private void generateShareBitmap() {
        //生成图片
        Bitmap bitmap;
        // Inflated with no parent, so it is never shown; it is measured and laid out by hand below
        // before it is drawn.
        View rootView = getLayoutInflater().inflate(R.layout.layout_share_chuangguan_honor, null);

        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        ImageView image_honor = (ImageView) rootView.findViewById(R.id.image_honor);

        String curTitle = "";
        if (cur_position == 0) {//音乐
            curTitle = m_honor_name;
            // The fixed text before the honor name is 18 characters, so the name begins at index
            // 18. For a 4-character name the second span covers indexes 18 to 21, with 22
            // exclusive.
            SpannableString spannableString = new SpannableString("我在晨光艺苑学生端中，音乐类闯关获得" + m_honor_name + "，快来和我一起学习吧！！");
            // Colors characters 2 through 8 of the fixed prefix; the end index 9 is exclusive.
            spannableString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.yellow)), 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.yellow)), 18, 18 + curTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(spannableString);
            // The honor image is loaded from G.APP_ZIP + "cg/" + the honor code + "_2x.png", so a
            // code of "x1" reads cg/x1_2x.png.
            image_honor.setImageBitmap(ImageFactory.getBitmapWithSample(G.APP_ZIP + "cg/" + m_honor_code + "_2x.png"));
        } else {
            curTitle = a_honor_name;
            SpannableString spannableString = new SpannableString("我在晨光艺苑学生端中，美术类闯关获得" + a_honor_name + "，快来和我一起学习吧！！");
            spannableString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.yellow)), 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.yellow)), 18, 18 + curTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(spannableString);
            image_honor.setImageBitmap(ImageFactory.getBitmapWithSample(G.APP_ZIP + "cg/" + a_honor_code + "_2x.png"));
        }

        rootView.setDrawingCacheEnabled(true);

        // The view is forced to exactly 667 dp wide by 375 dp high, so the saved image has a fixed
        // landscape size whatever the screen is.
        rootView.measure(
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 667), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 375), View.MeasureSpec.EXACTLY));

        rootView.layout(0, 0, rootView.getMeasuredWidth(),
                rootView.getMeasuredHeight());

        rootView.buildDrawingCache();
        // The bitmap comes from the view's drawing cache built on the line above.
        bitmap = rootView.getDrawingCache();

        try {
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // This method runs on a worker thread, so the failure message is posted back to the
            // main thread. A posted Runnable does not pass through handleMessage, so this path
            // does not share the file.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("图片生成失败");
                }
            });
        }
        // The bitmap is recycled only below API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            bitmap.recycle();
    }
}
