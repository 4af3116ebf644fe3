/*
 * Shows one single-choice listening question in a PK match. initData parses practiceBean.answer
 * into a SingleAnswer, wraps and shuffles its options into the adapter, and records the correct
 * option; initEvent and initView then use that adapter and mAnswer. initView shows the music panel
 * when background_file is a URL, and three seconds later attaches the adapter, starts the answer
 * timer and posts a PkMasterChangeEvent. checkIfBackGroundFileExist plays a cached music file or
 * asks the activity to download it. The first click stops the timer, blocks further clicks,
 * compares the picked option with the correct one and posts a PkMasterOptionSelectedEvent with the
 * result.
 */
package com.zenvetia.meiyu.modules.pk.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.easyrecyclerview.manager.NoScroolLinearManager;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.PkMasterChangeEvent;
import com.zenvetia.meiyu.event.PkMasterOptionSelectedEvent;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.pk.adapter.PkMasterOptionAdapter;
import com.zenvetia.meiyu.modules.practice.beans.ItemWrapper;
import com.zenvetia.meiyu.modules.practice.beans.SingleAnswer;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PkMasterListenMusicFragment extends BasePkMasterFragment<SingleAnswer> implements RecyclerArrayAdapter.OnItemClickListener {


    private int attackAdd;
    /**
     * Attack-value entries from the global gold/power configuration, read fresh on every initData
     * call.
     */
    private List<GoldPowerConfBean.DataBean.ConfBean.GameConfBean.xinzhigamePKBean.AttackValBean> mAttackValList;

    /**
     * disruptOrder may set this from practiceBean.correct, then getCorrectItem replaces it with a
     * new wrapper whenever the first index in mAnswer.correct falls inside the options list.
     */
    private ItemWrapper<SingleAnswer.Item> correct;

    /**
     * 结束时间
     */
    Long endLong;

    /**
     * 开始时间
     */
    Long startLong;
    PkMasterOptionAdapter adapter;

    /**
     * 选项
     */
    List<ItemWrapper<SingleAnswer.Item>> wrappers;
    EasyRecyclerView recyclerView;
    LinearLayout ll_music;

    @Override
    public void initData() {
        super.initData();
        mAttackValList = AppContext.goldPowerConfBean.data.conf.game_conf.getxinzhigame_pk().getAttack_val();
        // Created once and reused, so the list the adapter received stays the same object across
        // calls.
        if (wrappers == null) wrappers = new ArrayList<>();
        mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, SingleAnswer.class);

        // The adapter is built only on the first call, so a repeated initData keeps the same
        // shuffled order rather than reshuffling.
        if (adapter == null) {
            adapter = new PkMasterOptionAdapter(mActivity);
            // 根据options字段的值打乱顺序
            adapter.addAll(disruptOrder(mAnswer.options));
            //得到正确项
            getCorrectItem(mAnswer.options, mAnswer.correct);
        }
    }

    /**
     * 打乱顺序
     *
     * @param options
     */
    private List<ItemWrapper<SingleAnswer.Item>> disruptOrder(List<SingleAnswer.Item> options) {
        // Cleared first so a second call does not append duplicate wrappers.
        wrappers.clear();
        for (int i = 0; i < options.size(); i++) {
            ItemWrapper<SingleAnswer.Item> itemWrapper = new ItemWrapper<>(i, options.get(i));
            wrappers.add(itemWrapper);

            // practiceBean.correct is compared as a decimal index string, e.g. "2" matches the
            // third option.
            if (!TextUtils.isEmpty(practiceBean.correct) && practiceBean.correct.equals(String.valueOf(i))) {
                correct = itemWrapper;
            }
        }
        // Shuffles the field list in place, and that same list is handed to the adapter.
        Collections.shuffle(wrappers);
        return wrappers;
    }

    /**
     * 得到正确项
     *
     * @param options
     * @param correct
     */
    private void getCorrectItem(List<SingleAnswer.Item> options, List<Integer> correct) {
        for (int i = 0; i < options.size(); i++) {
            // Only the first entry of correct is used. If options is non-empty and correct is
            // empty, get(0) throws IndexOutOfBoundsException. The result is a new wrapper rather
            // than one held by the adapter, so onItemClick matches by text.
            if (i == correct.get(0)) {
                this.correct = new ItemWrapper<>(i, options.get(i));
            }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // getIndex() is zero-based, and the activity is given a one-based question number.
        mTActivity.setIndexAnsw(getIndex() + 1);
        if (StringUtils.isUrl(mAnswer.background_file)) {
            ll_music.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new NoScroolLinearManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The options appear and the timer starts only after a fixed 3,000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may lose its view during the delay, so the runnable stops instead
                // of touching detached views.
                if (recyclerView == null || getView() == null) {
                    return;
                }
                recyclerView.setAdapterWithProgress(adapter);

                // Set in the same runnable that attaches the adapter, so no click can arrive
                // before startLong is set.
                startLong = System.currentTimeMillis();
                final PkMasterChangeEvent event = new PkMasterChangeEvent(getIndex());
                BusProvider.getBusInstance().post(event);
            }
        }, 3000);
    }

    @Override
    protected void generateDownloadBean(String background_file) {

    }

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    public void checkIfBackGroundFileExist() {
        // A URL is cached under G.APP_MUSIC using the file name taken from the URL. An existing
        // file is played by name; otherwise the timer shows a wait message while the activity
        // downloads it.
        waitMoment();
        String downloadUrl = mAnswer.background_file;
        if (StringUtils.isUrl(downloadUrl)) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(downloadUrl));
            if (file.exists()) {
                mTActivity.realMainAudio(StringUtils.getHttpFileName(downloadUrl));
            } else {
                tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                mTActivity.downloadMusic(downloadUrl);
            }
        } else {
            releaseRunnable();
        }
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pk_master_listen_music;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public void onItemClick(View view, int position) {
        setSelected(true);
        endLong = System.currentTimeMillis();
        // Whole seconds, truncated: 4,700 ms elapsed gives 4.
        int useTime = (int) ((endLong - startLong) / 1000);
        // Detaching the listener makes only the first pick count.
        adapter.setOnItemClickListener(null);
        // 设置选中位置
        adapter.setSelectedPostion(position);
        ItemWrapper<SingleAnswer.Item> singleItem = adapter.getItem(position);

        mTActivity.setUseTime(useTime);
        mTActivity.setAnswStr(singleItem.item.text);
        // The answer is matched by option text, not index, so any option whose text equals the
        // correct option's text is judged correct.
        if (singleItem != null && !StringUtils.isEmpty(singleItem.item.text)
                && correct != null && !StringUtils.isEmpty(correct.item.text)
                && correct.item.text.equals(singleItem.item.text)) {
            adapter.setSelectedState(true);
            BusProvider.getBusInstance().post(new PkMasterOptionSelectedEvent(true));
        } else {
            adapter.setSelectedState(false);
            BusProvider.getBusInstance().post(new PkMasterOptionSelectedEvent(false));
        }
        // Redraws every row so the chosen row shows its right or wrong state.
        adapter.notifyDataSetChanged();
    }

}
