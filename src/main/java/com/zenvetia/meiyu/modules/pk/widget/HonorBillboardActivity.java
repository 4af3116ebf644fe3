/*
 * Shows the user's honor list in a recycler view and builds a shareable image of it. initView asks
 * the presenter for data, and getHonorBillCallBack pads each entry's honor list and fills the
 * adapter and the count text. The share button walks honorBeans through loadBitmap, which collects
 * one bitmap or null per entry. generateShareBitmap then renders an off-screen layout on a worker
 * thread, saves it to fileName and relies on handler to share the file. Item taps arrive as bus
 * events and open a reused tip dialog.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easyrecyclerview.EasyRecyclerView;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.DialogByGameHonorTipFragment;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.event.HonorItemClickEvent;
import com.zenvetia.meiyu.modules.pk.adapter.HonorAdapter;
import com.zenvetia.meiyu.modules.pk.adapter.HonorShareWallImageAdapter;
import com.zenvetia.meiyu.modules.pk.bean.GameHonorTipBean;
import com.zenvetia.meiyu.modules.pk.bean.HonorBean;
import com.zenvetia.meiyu.modules.pk.bean.HonorImageBean;
import com.zenvetia.meiyu.modules.pk.bean.HonorShareWallBean;
import com.zenvetia.meiyu.modules.pk.bean.HonorTipBean;
import com.zenvetia.meiyu.modules.pk.presenter.HonorBillPresenterImp;
import com.zenvetia.meiyu.modules.pk.view.GetHonorBillView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetHonorBillResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HonorBillboardActivity extends StudentBaseActivity implements GetHonorBillView {

    @Bind(R.id.image_share)
    ImageView image_share;
    @Bind(R.id.tv_honor)
    TextView tv_honor;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    HonorBillPresenterImp honorBillPresenterImp;
    HonorAdapter adapter;
    List<HonorBean> honorBeans;
    GetHonorBillResponse response;

    /**
     * Holds exactly one element per honorBeans entry, in the same order, so index i here matches
     * honorBeans.get(i); null marks an entry whose image was missing or failed to load.
     */
    List<Bitmap> bitmaps;
    List<HonorShareWallBean> honorShareWallBeans;
    /**
     * Position in honorBeans of the entry whose first honor image loadBitmap is fetching; it is
     * reset to 0 before each share run.
     */
    int curIndex;
    private String fileName;
    DialogByGameHonorTipFragment dialogByChuangguanHonorTipFragment;

    /**
     * Created with the activity, so it runs on the main thread even when it is used from
     * generateShareBitmap's worker thread. It is passed to ImageUtils.saveImageToSD, and any
     * message it receives ends the share run by hiding progress and sharing fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(HonorBillboardActivity.this, fileName);
        }
    };

    @Override
    protected void initEvent() {
        image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasHonor becomes true only after a successful callback finds a non-empty honor
                // list, so nothing is loaded before the data arrives.
                if (hasHonor) {
                    showProgress("正在生成图片，请稍后...");
                    // Fresh lists and a zero index on every tap keep a new run from appending to
                    // the last run's bitmaps, which would break the index match with honorBeans.
                    curIndex = 0;
                    honorShareWallBeans = new ArrayList<>();
                    bitmaps = new ArrayList<>();
                    loadBitmap(honorBeans.get(curIndex).honor.get(0));
                } else {
                    showToast("未获取到荣誉，加油哦！");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        honorBeans = new ArrayList<>();
        adapter = new HonorAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        showProgress("请稍等");
        // Needs honorBillPresenterImp to be set by initPresenter first. The progress shown here is
        // hidden by either presenter callback.
        honorBillPresenterImp.getHonorBill();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_honor_billboard);
    }

    @Override
    public void initPresenter() {
        honorBillPresenterImp = new HonorBillPresenterImp(this);
    }

    /**
     * Builds one wall item per non-null bitmap and names it from the honorBeans entry at the same
     * index, count. For example, bitmaps [a, null, c] gives honorNum 2, with items for entries 0
     * and 2. The layout is measured at exactly 667dp by 375dp and captured from its drawing cache.
     */
    private void generateShareBitmap() {
        View view = getLayoutInflater().inflate(R.layout.layout_share_honor_wall, null);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.gridview);
        int honorNum = 0;
        int count = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                honorNum++;

                HonorShareWallBean bean = new HonorShareWallBean();
                bean.bitmap = bitmap;
                bean.name = honorBeans.get(count).game_name + "：" + honorBeans.get(count).honor.get(0).name;
                honorShareWallBeans.add(bean);
            }
            count++;
        }
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        SpannableString spannableString = new SpannableString("我在乐艺课堂学生端中，趣学获得" + honorNum + "枚荣誉，快来和我一起学习吧！");
        // Colours characters 2 through 8 of the title in yellow, because the end index 9 is
        // exclusive.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spannableString);

        gridView.setAdapter(new HonorShareWallImageAdapter(honorShareWallBeans, this));

        // The inflated view has no parent or window, so it must be measured and laid out by hand
        // before the drawing cache holds its pixels.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 667f), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 375f), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // The failure message is posted through handler so that it runs on the main thread
            // rather than on this worker thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("图片生成失败");
                }
            });
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bitmap.recycle();
        }
    }

    /**
     * Loads the first honor image of the entry at curIndex, then calls itself for the next entry
     * until every entry has been visited. A null bean, an empty icon, or a failed Glide load each
     * record null. Every path appends one element and advances curIndex by one. After the last
     * entry it waits 100 ms, picks a timestamped .png path under G.STORAGEPATH and renders the
     * image off the main thread.
     */
    public void loadBitmap(HonorImageBean bean) {
        if (bean == null || StringUtils.isEmpty(bean.icon)) {
            bitmaps.add(null);
            curIndex++;
            // curIndex only grows from 0, so reaching honorBeans.size() is what ends the chain.
            if (curIndex >= 0 && curIndex < honorBeans.size()) {
                loadBitmap(honorBeans.get(curIndex).honor.get(0));
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // fileName is set before the worker starts because both
                        // generateShareBitmap and handler read it.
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
            return;
        }
        Glide.with(HonorBillboardActivity.this)
                .load(bean.icon)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // Passing null reuses the missing-image branch, so a failed download still
                        // adds a null slot and moves on to the next entry.
                        loadBitmap(null);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        bitmaps.add(resource);
                        curIndex++;
                        if (curIndex >= 0 && curIndex < honorBeans.size()) {
                            loadBitmap(honorBeans.get(curIndex).honor.get(0));
                        } else {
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
                        }
                    }
                });
    }

    /**
     * Only ever set to true, so once a response contains honors, sharing stays enabled.
     */
    boolean hasHonor = false;

    @Override
    public void getHonorBillCallBack(GetHonorBillResponse response) {
        // The response is stored even when code is non-zero; subHonorItemClickEvent checks code
        // itself before using it.
        this.response = response;
        hideProgress();
        if (response.code == 0) {
            honorBeans.clear();
            honorBeans.addAll(response.getData().getList());
            adapter.clear();
            // hasHonor is checked before padding, so the placeholders added here never count as
            // earned honors. A null list becomes one placeholder. A list shorter than honor_num
            // gets a single placeholder, not enough to fill it: 2 honors with honor_num 5 ends
            // with 3 items.
            for (HonorBean bean : honorBeans) {
                if (bean.honor != null) {
                    if (bean.honor.size() > 0) {
                        hasHonor = true;
                    }
                    if (bean.honor.size() < bean.honor_num) {
                        bean.honor.add(new HonorImageBean());
                    }
                } else {
                    bean.honor = new ArrayList<>();
                    bean.honor.add(new HonorImageBean());
                }
            }
            adapter.addAll(honorBeans);
            tv_honor.setText("获得荣誉：" + response.getData().getMine_honor_num() + "/" + response.getData().getHonor_total());
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getHonorBillError() {
        hideProgress();
        showErrorToast(getResources().getString(R.string.net_error));
    }

    /**
     * Otto handler for item taps, ignored until a successful response has been stored.
     * event.position indexes the response list, which holds the same beans in the same order as
     * the adapter.
     */
    @Subscribe
    public void subHonorItemClickEvent(HonorItemClickEvent event) {
        if (response == null || response.code != 0) {
            return;
        }
        HonorTipBean bean = response.getData().getList().get(event.position).honor_tips;
        showTipDialog(bean);
    }

    /**
     * Creates the dialog once and reuses it. With a bean, it fills a header row, one
     * level/condition row per list item, and the description as the message. With a null bean it
     * still shows the dialog, keeping its last content.
     */
    private void showTipDialog(HonorTipBean bean) {
        if (dialogByChuangguanHonorTipFragment == null) {
            dialogByChuangguanHonorTipFragment = DialogByGameHonorTipFragment.newInstance("");
        }
        if (bean != null) {
            List<GameHonorTipBean> honorTipBeans = new ArrayList<>();
            GameHonorTipBean tipBean = new GameHonorTipBean();
            tipBean.row_1 = "等级";
            tipBean.row_2 = "获取";
            honorTipBeans.add(tipBean);

            for (HonorTipBean.ListBean listBean : bean.getList()) {
                tipBean = new GameHonorTipBean();
                tipBean.row_1 = listBean.getLevel();
                tipBean.row_2 = listBean.getCond();
                honorTipBeans.add(tipBean);
            }
            dialogByChuangguanHonorTipFragment.setType(2);
            dialogByChuangguanHonorTipFragment.setHonorTipBeans(honorTipBeans);
            dialogByChuangguanHonorTipFragment.setMessage(bean.getDesc());
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogByChuangguanHonorTipFragment, fragmentManager, "gameHonorTip");
    }
}
