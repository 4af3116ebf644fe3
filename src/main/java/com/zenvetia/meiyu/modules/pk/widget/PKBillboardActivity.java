/*
 * Shows the outcome of one PK quiz round and its rankings. initData reads the game id, answer
 * count and time from the launching intent's "bundle" extra and sends a request to the presenter,
 * which initPresenter must have created first. getPKBillboradCallback then fills three score lines
 * and a two-page pager of school and nationwide rankings. It also sets static score fields that
 * onClick later reads to build the challenge message. Sharing renders an offscreen layout on a
 * worker thread and saves it under a timestamped fileName; the main-thread handler then hides the
 * progress and opens the native share.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.PKBillboardDialog;
import com.zenvetia.meiyu.common.views.WrapContentHeightViewPager;
import com.zenvetia.meiyu.modules.VIP.widgets.VipActivity;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.main.beans.PkBean;
import com.zenvetia.meiyu.modules.pk.bean.PKBillboradBean;
import com.zenvetia.meiyu.modules.pk.presenter.PKBillboradImp;
import com.zenvetia.meiyu.modules.pk.presenter.PKBillboradPresenter;
import com.zenvetia.meiyu.modules.pk.view.IPKBillboradView;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboradRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboradRespose;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.TimeZoneUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PKBillboardActivity extends StudentBaseActivity implements IPKBillboradView, View.OnClickListener {

    public TabLayout tabs;
    public WrapContentHeightViewPager viewPager;
    private PkBillboardFragmentAdapter adapter;
    private List<PKBillboardFragment> fragmentList = new ArrayList<>();
    private GetPKBillboradRequest getPKBillboradRequest;
    private PKBillboradPresenter pkBillboradPresenter;
    private PKBillboradBean pkBillboradBeanList;
    TextView complete_num_tv;
    TextView again_text;
    TextView max_num_tv;
    TextView used_time_tv;
    TextView pk_text;
    View line_view;
    LinearLayout option_LL;
    TextView tv_share;
    TextView tv_try_other_test;
    RelativeLayout rl_other;
    public static String max_num;
    public static int used_time;
    public static int answer_num;
    private PKBillboardDialog pkBillboardDialog;
    private SpannableString spannableString;
    private PkBean mPkBean;

    @Override
    protected void initEvent() {
        // A student number that is empty or "0" disables sharing. The listener is still attached
        // below, but a disabled view does not deliver clicks.
        if (StringUtils.isEmpty(mLoginInfo.student_no) || "0".equals(mLoginInfo.student_no)) {
            tv_share.setEnabled(false);
        } else {
            tv_share.setEnabled(true);
        }
        again_text.setOnClickListener(this);
        pk_text.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_try_other_test.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requires the intent to carry a "bundle" extra holding "pkBean". Missing ints default to 0,
     * so an absent gid is sent as game 0. The reply comes back through getPKBillboradCallback.
     */
    @Override
    protected void initData() {
        super.initData();
        getPKBillboradRequest = new GetPKBillboradRequest();
        Bundle b = getIntent().getBundleExtra("bundle");
        mPkBean = b.getParcelable("pkBean");
        getPKBillboradRequest.gid = b.getInt("gid", 0);
        getPKBillboradRequest.num = b.getInt("num", 0);
        getPKBillboradRequest.used_time = b.getInt("used_time", 0);
        pkBillboradPresenter.getPKBillboradList(getPKBillboradRequest);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_pkbillboard);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view. initData calls the presenter, so this has
        // to run before initData.
        pkBillboradPresenter = new PKBillboradImp(this);
    }

    /**
     * Page order is fixed: school ranking at index 0 with id 0, nationwide at index 1 with id 1,
     * matching the adapter's two titles. setTextColor runs first so the static score fields are
     * set. The option row and the divider are made visible only here, once data exists.
     */
    @Override
    public void getPKBillboradCallback(GetPKBillboradRespose getPKBillboradRespose) {
        pkBillboradBeanList = getPKBillboradRespose.data;
        setTextColor();
        fragmentList.add(new PKBillboardFragment(pkBillboradBeanList.getSchool_ranking(), 0));
        fragmentList.add(new PKBillboardFragment(pkBillboradBeanList.getAll_ranking(), 1));
        adapter = new PkBillboardFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        option_LL.setVisibility(View.VISIBLE);
        line_view.setVisibility(View.VISIBLE);
    }

    /**
     * Each line colours the value after the five-character label green. For answer_num 12 the text
     * is "完成答题：12题", length 8, so the span runs from 5 to 7: it covers "12" but not the trailing
     * unit. The time line has no unit, so its span runs to the end.
     */
    private void setTextColor() {
        max_num = pkBillboradBeanList.getMax_num();
        used_time = pkBillboradBeanList.getUsed_time();
        answer_num = pkBillboradBeanList.getAnswer_num();
        spannableString = new SpannableString("完成答题：" + answer_num + "题");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        complete_num_tv.setText(spannableString);

        spannableString = new SpannableString("最好成绩：" + max_num + "题");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        max_num_tv.setText(spannableString);

        spannableString = new SpannableString("消耗时间：" + TimeZoneUtil.transformTimeToMMss(used_time));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        used_time_tv.setText(spannableString);
    }

    /**
     * Serves the activity's fragment list as pager pages. Titles come from a fixed array holding
     * entries for positions 0 and 1 only.
     */
    class PkBillboardFragmentAdapter extends FragmentPagerAdapter {
        String[] title = new String[]{"全校排名", "全国排名"};
        /**
         * The constructor replaces this empty list with its argument, which is the same list
         * object the activity holds.
         */
        public List<PKBillboardFragment> fragmentList = new ArrayList<>();

        public PkBillboardFragmentAdapter(FragmentManager fm, List<PKBillboardFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }


    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            // Restarts the same game with a fresh PkBean that carries only the gid, as a string.
            // Finishing removes this result screen from the back stack.
            case R.id.again_text:
                PkBean pkBean = new PkBean("" + getPKBillboradRequest.gid, "", "", "");
                bundle = new Bundle();
                bundle.putParcelable("pkBean", pkBean);
                toActivity(GameActivity.class, bundle);
                finish();
                break;
            case R.id.pk_text:
                ChatBean chatBean = new ChatBean();
                MsgData msgData = new MsgData();
                // Reads the static used_time and answer_num, so it depends on the callback having
                // run. The game name comes from the mPkBean read in initData.
                String content = "不服来战！你的朋友" + mLoginInfo.name + "在" + mPkBean.name + "游戏里用时" + TimeZoneUtil.transformTimeToMMss(used_time) + "成功答对" + answer_num + "题。";
                msgData.datas.add(new SimpleData(content));
                chatBean.content = MessageUtil.generateMessageContent(msgData);
                bundle = new Bundle();
                bundle.putParcelable("chatBean", chatBean);
                toActivity(ForwardToAllActivity.class, bundle);
                break;
            case R.id.tv_share:
                // The progress shows at once. After a 100 ms delay on the main thread, fileName is
                // fixed from the current time in milliseconds, and then a worker thread draws and
                // saves the image.
                showProgress("正在生成图片，请稍后...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                }, 100);
                break;
            case R.id.tv_try_other_test:
                toActivity(VipActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Written on the main thread before the worker starts. It is then read by the worker when
     * saving and by handler when sharing.
     */
    private String fileName;

    /**
     * Runs on the worker thread. The inflated share view is never attached to a window, so it is
     * measured to exactly the screen width by 360 dp and laid out at the origin by hand before its
     * drawing cache gives the bitmap.
     */
    private void generateShareBitmap() {
        View shareView = getLayoutInflater().inflate(R.layout.layout_share, null);
        TextView tv_rank = (TextView) shareView.findViewById(R.id.tv_rank);
        tv_rank.setText("我的排名    第2名");
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_rank.getText().toString());
        TextAppearanceSpan textSpan = new TextAppearanceSpan(null, 0, DisplayUtil.dp2px(this, 30), null, null);
        builder.setSpan(textSpan, tv_rank.getText().toString().indexOf("第") + 1, tv_rank.getText().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_rank.setText(builder);
        shareView.setDrawingCacheEnabled(true);
        // 整个View的大小 参数是整个View的大小
        shareView.measure(View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 360), View.MeasureSpec.EXACTLY));
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
        shareView.buildDrawingCache();
        Bitmap bitmap = shareView.getDrawingCache();
        try {
            // handler is passed along with the save. On IOException the failure is posted to
            // handler instead, so the progress UI is changed on the main thread.
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("图片生成失败");
                }
            });
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * It ignores the message contents: any message hides the progress and shares the file at
     * fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PKBillboardActivity.this, fileName);
        }
    };
}
