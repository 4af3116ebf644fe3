/*
 * Shows one single- or multiple-choice question as a list of options, each of which may carry its
 * own audio clip, and reports the learner's picks. initData parses the answer JSON, wraps each
 * option with its original index, shuffles the wrappers unless the screen type is 3 or 5, and
 * restores any stored selection. initView then checks which clips exist on disk and starts
 * downloads, asking for storage permission first where needed. The download presenter's callbacks
 * and the timeHandler poller update each row's status, enabled flag and progress, found through
 * findPosition or playPosition. Because options may be shuffled, every correct or uploaded answer
 * index is mapped back to a list position through getItemIndex before it is checked or turned into
 * a letter.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.easyrecyclerview.manager.NoScroolLinearManager;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.net.SingleTag;
import com.zenvetia.meiyu.common.net.download.DownloadProgressPresenterImpl;
import com.zenvetia.meiyu.event.ChuangGuanPlayAgainEvent;
import com.zenvetia.meiyu.event.OptionSelectedEvent;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.interfaces.IDownloadProgressView;
import com.zenvetia.meiyu.modules.practice.adapter.PracticeOptionAdapter;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.beans.ItemWrapper;
import com.zenvetia.meiyu.modules.practice.beans.SingleAnswer;
import com.zenvetia.meiyu.modules.practice.holder.PracticeOptionViewHolder;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.FunctionException;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as row-click, radio-button, image-preview and download-progress listener for its own
 * adapter and presenter; fields such as practiceBean, mAnswer, tv_result and operatingAnim come
 * from the base class.
 */
public class SingleTestingFragment extends BaseTestingFragment<SingleAnswer> implements RecyclerArrayAdapter.OnItemClickListener, PracticeOptionAdapter.OnRadioButtonClickListener, PracticeOptionViewHolder.OnImagePreivewListener, IDownloadProgressView {

    /**
     * Filled by the generated view binder, which is why it is not private.
     */
    EasyRecyclerView recyclerView;

    private PracticeOptionAdapter adapter;

    /**
     * Set in disruptOrder to the wrapper whose original position equals practiceBean.correct.
     */
    private ItemWrapper<SingleAnswer.Item> correct;

    /**
     * List position of the option whose clip is playing; updatePregress and updateMusicPlayStatus
     * look up that row's holder with it.
     */
    public int playPosition;

    public static final int ITEM_PLAY = 0x10000;

    public static final int BACK_PLAY = 0x10001;

    public int currentPlay = BACK_PLAY;


    /**
     * Options in display order, each paired with its original index. The adapter is filled from
     * the list disruptOrder returns, which is this same field, so a position means the same row in
     * both.
     */
    List<ItemWrapper<SingleAnswer.Item>> wrappers;

    /**
     * Original option indexes (not list positions) that are picked; a set, so a multiple-choice
     * toggle cannot add one twice. Sent out in every OptionSelectedEvent.
     */
    private Set<Integer> selectedItems = new HashSet<>();

    /**
     * Message codes for timeHandler: UPDATE_PROGRESS polls playback every 300 ms, END_PROGRESS
     * resets all row progress to 0.
     */
    public int UPDATE_PROGRESS = 1;

    public int END_PROGRESS = 2;

    /**
     * Sets up the review display: checks the correct or uploaded options in the adapter and fills
     * tv_result and tv_right_wrong. Types 1, 10 and 3 use one answer, type 2 a comma list. With
     * screen type 3 the correct answer comes from mAnswer.correct; otherwise it comes from mAnswer
     * when collection is 1 and from practiceBean.correct and upload_answer when it is not.
     */
    @Override
    protected void initPerformanceBySubClass() {
        // collection == 1 hides the right/wrong label, but its text is still set further down.
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        if (practiceBean.question_type == 1 || practiceBean.question_type == 10 || practiceBean.question_type == 3) {
            if (mActivity.getType() == 3) {
                // Takes the first original index from mAnswer.correct, or 0 when that list is null
                // or empty, then maps it to its shuffled position.
                int correctIndex = mAnswer.correct != null && mAnswer.correct.size() > 0 ? mAnswer.correct.get(0) : 0;
                adapter.addCheckedPosition(getItemIndex(correctIndex));
                tv_result.setVisibility(View.VISIBLE);
                // Adding 65 turns a position into a letter: position 0 becomes 'A', position 2
                // becomes 'C'. The letter follows the displayed order, not the original one.
                tv_result.setText("正确答案:" + (char) (getItemIndex(correctIndex) + 65));
            } else {
                //单选题 随机的index
                if (mTActivity.collection == 1) {
                    int correctIndex = mAnswer.correct != null && mAnswer.correct.size() > 0 ? mAnswer.correct.get(0) : 0;

                    adapter.addCheckedPosition(getItemIndex(correctIndex));
                } else {
                    //其他考试 数据库中的index
                    adapter.addCheckedPosition(getItemIndex(StringUtils.parseInt(practiceBean.correct)));
                }
                // answer "1" shows right in green; "2" shows wrong and any other value unanswered,
                // both in orange.
                if (practiceBean.answer.equals("1")) {
                    tv_right_wrong.setText("正确");
                    tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.green));
                } else {
                    if (practiceBean.answer.equals("2")) {
                        tv_right_wrong.setText("错误");
                    } else {
                        tv_right_wrong.setText("未答题");
                    }
                    tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
                }

                tv_result.setVisibility(View.VISIBLE);
                if (mTActivity.collection == 1) {
                    int correctIndex = mAnswer.correct != null && mAnswer.correct.size() > 0 ? mAnswer.correct.get(0) : 0;
                    tv_result.setText("正确答案:" + (char) (getItemIndex(correctIndex) + 65));
                } else {
                    tv_result.setText("正确答案:" + (char) (getItemIndex(StringUtils.parseInt((practiceBean.correct))) + 65));
                    // Outside collection mode the learner's uploaded choice is also mapped to its
                    // position and passed to the adapter as the previously selected row.
                    adapter.setmPrevSelected(getItemIndex(StringUtils.parseInt(practiceBean.upload_answer)));
                }
            }
        } else if (practiceBean.question_type == 2) {
            //多选
            if (mActivity.getType() == 3) {
                // Joins mAnswer.correct into a comma list, e.g. [2, 0] becomes "2,0", and stores
                // it in practiceBean.correct, which getItemsIndex and generateCorrectAnswer then
                // read.
                StringBuilder correct = new StringBuilder();
                for (int i = 0; i < mAnswer.correct.size(); i++) {
                    if (i == mAnswer.correct.size() - 1) {
                        correct.append(mAnswer.correct.get(i));
                    } else {
                        correct.append(mAnswer.correct.get(i));
                        correct.append(",");
                    }
                }
                practiceBean.correct = correct.toString();

                adapter.addCheckedPositions(getItemsIndex(practiceBean.correct));//正确答案下标
                tv_result.setVisibility(View.VISIBLE);
                String correctStr = generateCorrectAnswer(practiceBean.correct);
                tv_result.setText("正确答案:" + correctStr);
            } else {
                // In collection mode practiceBean.correct is rebuilt from mAnswer the same way;
                // otherwise the value already in the bean is used.
                if (mTActivity.collection == 1) {
                    StringBuilder correct = new StringBuilder();
                    for (int i = 0; i < mAnswer.correct.size(); i++) {
                        if (i == mAnswer.correct.size() - 1) {
                            correct.append(mAnswer.correct.get(i));
                        } else {
                            correct.append(mAnswer.correct.get(i));
                            correct.append(",");
                        }
                    }
                    practiceBean.correct = correct.toString();
                }

                // A correct answer checks the correct rows; a wrong one shows the uploaded picks
                // instead; an unanswered one checks the correct rows. tv_result is made visible
                // only in the last two cases.
                if (practiceBean.answer.equals("1")) {
                    //正确
                    tv_right_wrong.setText("正确");
                    tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.green));

                    adapter.addCheckedPositions(getItemsIndex(practiceBean.correct));//正确答案下标
                } else {
                    if (practiceBean.answer.equals("2")) {
                        tv_right_wrong.setText("错误");//错误
                        adapter.setMultiPrevSelected(getItemsIndex(practiceBean.upload_answer));
                    } else {
                        tv_right_wrong.setText("未答题");//未答题
                        adapter.addCheckedPositions(getItemsIndex(practiceBean.correct));
                    }
                    tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));

                    tv_result.setVisibility(View.VISIBLE);
                    String correctStr = generateCorrectAnswer(practiceBean.correct);
                    tv_result.setText("正确答案:" + correctStr);
                }
            }
        }
    }

    /**
     * Turns a comma list of original indexes into sorted letters for their displayed positions.
     * Example: "0,2" with original 0 at position 3 and original 2 at position 1 gives [3,1],
     * sorted [1,3], and the text "B,D". Input that StringUtils.isEmpty reports as empty gives an
     * empty string.
     */
    private String generateCorrectAnswer(String correct) {

        if (StringUtils.isEmpty(correct)) {
            return "";
        }
        List<Integer> newIndexList = getItemsIndex(correct);
        Collections.sort(newIndexList);
        StringBuilder correctIndex = new StringBuilder();
        for (Integer index : newIndexList) {
            correctIndex.append((char) (index + 65));
            correctIndex.append(",");
        }
        // Removes the trailing comma; the length check covers the case where nothing was appended.
        if (correctIndex.length() > 0) {
            correctIndex.deleteCharAt(correctIndex.lastIndexOf(","));
        }
        return correctIndex.toString();
    }

    /**
     * Same lettering, but starts from a list of original indexes such as mAnswer.correct and maps
     * each through getItemIndex first.
     */
    private String generateCorrectAnswer(List<Integer> correct) {
        List<Integer> newIndexList = new ArrayList<>();
        for (Integer index : correct) {
            newIndexList.add(getItemIndex(index));
        }
        Collections.sort(newIndexList);
        StringBuilder correctIndex = new StringBuilder();
        for (Integer index : newIndexList) {
            correctIndex.append((char) (index + 65));
            correctIndex.append(",");
        }
        if (correctIndex.length() > 0) {
            correctIndex.deleteCharAt(correctIndex.lastIndexOf(","));
        }
        return correctIndex.toString();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        int type = mActivity.getType();
        // Row clicks are not wired for screen types 3 and 5, so those screens cannot change the
        // selection; audio buttons and image previews stay active for every type.
        if (type != 3 && type != 5) {
            adapter.setOnItemClickListener(this);//item点击事件
        }
        adapter.setOnRadioButtonClick(this);
        adapter.setOnImagePreivewListener(this);
    }

    /**
     * Parses the answer, builds the adapter once and restores the stored selection; initView reads
     * mAnswer, wrappers and adapter as set here.
     */
    @Override
    public void initData() {
        super.initData();
        if (wrappers == null) {
            wrappers = new ArrayList<>();
        }
        mIDownloadPersenter = new DownloadProgressPresenterImpl(this);

        // Types 1 to 4, 6 to 9, 11, 12, 1002, 1006 and 1007 read the answer JSON from
        // practiceBean.answer, type 5 reads question_answer, and any other type leaves mAnswer as
        // it was.
        switch (mActivity.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
            case 1002:
            case 1006:
            case 1007:
                mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, SingleAnswer.class);
                break;
            case 5:
                mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, SingleAnswer.class);
                break;
        }
        // The adapter is only built when it is still null, so a later call keeps the existing
        // shuffled order instead of shuffling again.
        if (adapter == null) {
            adapter = new PracticeOptionAdapter(mActivity, mTActivity.collection);
            List<SingleAnswer.Item> items = mAnswer.options;
            adapter.addAll(disruptOrder(items));
        }
        // select holds original indexes, with "-1" meaning none, and a comma list for type 2. Each
        // value is matched against the wrapper index of every row; only multiple choice also
        // restores selectedItems.
        if (practiceBean.select != null && !practiceBean.select.equals("-1")) {
            //备选答案被选中的下标
            String selectAnswer = practiceBean.select;
            if (practiceBean.question_type == 2) {
                String[] select = selectAnswer.split(",");
                for (int j = 0; j < adapter.getCount(); j++) {
                    for (int i = 0; i < select.length; i++) {
                        // Example: select "0,3" checks the rows whose wrappers carry original
                        // index 0 and 3, wherever shuffling put them.
                        if (("" + adapter.getItem(j).index).equals(select[i])) {
                            //备选答案被选中的下标
                            this.selectedItems.add(adapter.getItem(j).index);
                            adapter.addCheckedPosition(j);
                        }
                    }
                }
            } else {
                for (int j = 0; j < adapter.getCount(); j++) {
                    if (("" + adapter.getItem(j).index).equals(selectAnswer))
                        adapter.addCheckedPosition(j);
                }
            }
        }
    }

    /**
     * Wraps each option with its original position m and marks whether its clip file is already
     * under G.APP_MUSIC (status 1, enalbe true) or not (status 0, false); options without audio
     * keep the wrapper's default status. The list returned is the wrappers field itself.
     */
    private List<ItemWrapper<SingleAnswer.Item>> disruptOrder(List<SingleAnswer.Item> items) {
        // Clearing first keeps a second call from appending duplicate rows.
        wrappers.clear();
        //存储随机值而已[0,1,2,3]变成[2,1,0,3],控制子项下标
        for (int m = 0; m < items.size(); m++) {
            ItemWrapper<SingleAnswer.Item> wrapper = new ItemWrapper<SingleAnswer.Item>(m, items.get(m));
            //根据item的音频来
            if (!StringUtils.isEmpty(items.get(m).audio)) {
                String httpFileName = StringUtils.getHttpFileName(items.get(m).audio);
                File localFile = new File(G.APP_MUSIC + File.separator + httpFileName);
                if (localFile.exists()) {
                    wrapper.enalbe = true;
                    wrapper.status = 1;
                } else {
                    wrapper.enalbe = false;
                    wrapper.status = 0;
                }
            }
            wrappers.add(wrapper);
            // correct is matched before shuffling, by comparing practiceBean.correct with the
            // original position as text, e.g. "2" matches m == 2.
            if (!TextUtils.isEmpty(practiceBean.correct) && practiceBean.correct.equals(String.valueOf(m))) {
                correct = wrapper;
            }
        }

        int type = mActivity.getType();
        if (type != 3 && type != 5) {
            Collections.shuffle(wrappers);
        }
        return wrappers;
    }

    @Override
    public void initView() {
        super.initView();
        // Clip downloads start before the list is attached; the music frame is shown only when
        // background_file is a URL.
        realDownLoadItemAudio();
        if (StringUtils.isUrl(mAnswer.background_file)) {
            fl_music.setVisibility(View.VISIBLE);
        }
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        recyclerView.setLayoutManager(new NoScroolLinearManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
    }

    /**
     * Rechecks every option clip on disk and starts a download for each missing one. On API 23 and
     * above without both storage permissions it asks once with request code 1001 and leaves those
     * downloads to onRequestPermissionsResult.
     */
    private void realDownLoadItemAudio() {
        String httpUrl = "";
        boolean permissionRequested = false;
        for (ItemWrapper<SingleAnswer.Item> wrapper : wrappers) {
            if (StringUtils.isEmpty(wrapper.item.audio))
                continue;
            httpUrl = wrapper.item.audio;
            String httpFileName = StringUtils.getHttpFileName(httpUrl);
            File localFile = new File(G.APP_MUSIC + File.separator + httpFileName);
            //根据item的音频来
            if (localFile.exists()) {
                wrapper.enalbe = true;
                wrapper.status = 1;
            } else {
                wrapper.enalbe = false;
                wrapper.status = 0;
            }
            if (wrapper.status == 0) {
                // currTag is overwritten for each missing file; after a permission prompt,
                // onRequestPermissionsResult downloads every row still at status 0.
                currTag = new SingleTag(httpUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int readPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int writePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                        // permissionRequested limits the prompt to one per pass even when several
                        // clips are missing.
                        if (!permissionRequested) {
                            permissionRequested = true;
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                        }
                    } else {
                        downloadWithProgress(httpUrl);
                    }
                } else {
                    downloadWithProgress(httpUrl);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops progress polling and clears the playing row when the page becomes visible.
        if (isVisibleToUser && isVisible()) {
            resetRecycleViewItemStatus();
        }
    }

    @Override
    public void onResume() {
        // After a pause the playing state is reset before the base resume runs.
        if (isPaused) {
            resetRecycleViewItemStatus();
        }
        super.onResume();
        if (getUserVisibleHint() && isVisible() && getIndex() == 0) {
            Animation operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.music_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_testing_single;
    }

    /**
     * Multiple choice toggles the tapped option in selectedItems and the adapter; single choice
     * replaces both with the tapped one. canScale and scalePosition are only set when an option
     * becomes selected. Either way the whole selection goes out as an OptionSelectedEvent carrying
     * this page's index and question type.
     */
    @Override
    public void onItemClick(View view, int scalePosition) {
        isSelected = true;
        if (practiceBean.question_type == 2) {
            // selectedItems holds original indexes, so the row's wrapper index is looked up rather
            // than using the position.
            if (selectedItems.contains(adapter.getItem(scalePosition).index)) {
                selectedItems.remove(adapter.getItem(scalePosition).index);
                adapter.removeCheckedPosition(scalePosition);
            } else {
                adapter.canScale = true;
                adapter.scalePosition = scalePosition;
                selectedItems.add(adapter.getItem(scalePosition).index);
                //备选答案被选中的下标
                adapter.addCheckedPosition(scalePosition);
            }
        } else {
            adapter.canScale = true;
            adapter.scalePosition = scalePosition;
            selectedItems.clear();
            selectedItems.add(adapter.getItem(scalePosition).index);
            adapter.clearCheckedItems();
            adapter.addCheckedPosition(scalePosition);
        }
        adapter.notifyDataSetChanged();
        try {
            // A FunctionException is only printed, so the selection kept in this fragment stays as
            // it is.
            mFunctions.invokeFunc("FUNCTION_HAS_PARAM_NO_RESULT", new OptionSelectedEvent(index, selectedItems, practiceBean.question_type));
        } catch (FunctionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects image URLs in displayed order, skipping options without an image, for the preview
     * gallery.
     */
    private ArrayList<String> generatImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (ItemWrapper<SingleAnswer.Item> item : wrappers) {
            if (!StringUtils.isEmpty(item.item.image)) {
                imageUrls.add(item.item.image);
            }
        }
        return imageUrls;
    }

    /**
     * 更新音频详情音频列表的进度
     */
    private void updatePregress(int progress) {
        // The wrapper's progress is only stored when the playing row's holder is currently bound.
        PracticeOptionViewHolder viewHolder = (PracticeOptionViewHolder) recyclerView.getmRecycler().findViewHolderForPosition(playPosition);
        if (null != viewHolder && null != viewHolder.progress_music) {
            viewHolder.progress_music.setProgress(progress);
            wrappers.get(playPosition).item.progress = progress;
        }
    }

    /**
     * 更新音频详情音频列表的进度
     */
    private void updateMusicPlayStatus(int progress) {
        // Resets the playing row's radio button to visible and unchecked and sets its bar; used
        // when the clip file is not found at play time.
        PracticeOptionViewHolder viewHolder = (PracticeOptionViewHolder) recyclerView.getmRecycler().findViewHolderForPosition(playPosition);
        if (null != viewHolder && null != viewHolder.progress_music) {
            viewHolder.progress_music.setProgress(progress);
            viewHolder.rb_music_item.setVisibility(View.VISIBLE);
            viewHolder.rb_music_item.setChecked(false);
        }
    }

    /**
     * UPDATE_PROGRESS reads the media player and reschedules itself every 300 ms until its
     * messages are removed; END_PROGRESS zeroes every row's progress and redraws.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (UPDATE_PROGRESS == what) {
                try {
                    //当前的进度
                    int progress = 0;
                    if (mTActivity.mTestingService != null && mTActivity.mTestingService.getmMediaPlayer() != null && mTActivity.mTestingService.getmMediaPlayer().isPlaying()) {
                        // Playback percent: position 15000 ms of 60000 ms gives 25. Without a
                        // service or player, or when it is not playing, progress stays 0.
                        progress = (int) (mTActivity.mTestingService.getmMediaPlayer().getCurrentPosition() * 100.0f / mTActivity.mTestingService.getmMediaPlayer().getDuration());
                    }
                    updatePregress(progress);
                    timeHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 300);
                } catch (IllegalStateException e) {
                    updatePregress(0);
                }
            } else if (END_PROGRESS == what) {
                for (ItemWrapper<SingleAnswer.Item> item : wrappers) {
                    item.item.progress = 0;
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * status 1 means the clip is on disk, 0 no local file yet, 2 a failed download. For status 1
     * everything playing is stopped first, then the clip plays when checked or the row resets when
     * unchecked. Status 2 puts the row back to loading and downloads again; status 0 does nothing.
     */
    @Override
    public void OnRadioButtonClick(int position, boolean isChecked) {
        if (wrappers.get(position).status == 1) {
            releaseRunnable();
            mTActivity.realseMediaPlayer();
            operatingAnim.cancel();
            operatingAnim.end();
            tb_time_remaining.setStaticText(R.string.play_done);
            if (isChecked) {
                ib_replay.setVisibility(View.VISIBLE);
                iv_rotate.setVisibility(View.GONE);
                String httpFileName = StringUtils.getHttpFileName(wrappers.get(position).item.audio);
                File localFile = new File(G.APP_MUSIC + File.separator + httpFileName);
                // Status 1 alone is not trusted: the file is checked again, and if absent the row
                // reverts to loading and the clip is downloaded again.
                if (localFile.exists()) {
                    playPosition = position;//当前选中项是播放项
                    //选中状态刷新
                    updateRecycleViewItemStatus(position);//选中状态
                    // The poller starts before playback does; its first ticks report 0 until the
                    // player is playing.
                    timeHandler.sendEmptyMessage(UPDATE_PROGRESS);//开启进度哨兵
                    mTActivity.realItemAudio(StringUtils.getHttpFileName(wrappers.get(position).item.audio));
                } else {
                    //没下载成功按钮状态 变为点击不可用
                    updateMusicPlayStatus(0);
                    //status变为未下载
                    wrappers.get(position).status = 0;
                    wrappers.get(position).enalbe = false;
                    //state数据变化
                    adapter.setmPlayCheckPosition(-1);
                    //item改为点击不可用并设置文字显示
                    updateItemEnableFalse(position);
                    currTag = new SingleTag(wrappers.get(position).item.audio);
                    removeTags(currTag);
                    downloadWithProgress(wrappers.get(position).item.audio);
                }
            } else {
                playPosition = position;
                updatePregress(0);
                adapter.setmPlayCheckPosition(-1);//选中状态
            }
        } else if (wrappers.get(position).status == 2) {
            //没下载的内容
            wrappers.get(position).status = 0;
            wrappers.get(position).enalbe = false;
            //item改为点击不可用并设置文字显示
            updateItemEnableFalse(position);
            currTag = new SingleTag(wrappers.get(position).item.audio);
            removeTags(currTag);
            downloadWithProgress(wrappers.get(position).item.audio);
        }
    }

    /**
     * 更新音频详情音频列表的无法点击
     */
    private void updateItemEnableFalse(int position) {
        PracticeOptionViewHolder viewHolder = (PracticeOptionViewHolder) recyclerView.getmRecycler().findViewHolderForPosition(position);
        if (null != viewHolder && null != viewHolder.progress_music) {
            viewHolder.text_down.setText("音频加载中...   ");
            viewHolder.rl_item.setEnabled(false);
            viewHolder.text_down.setVisibility(View.VISIBLE);
            viewHolder.image_reload.setVisibility(View.VISIBLE);
            viewHolder.rb_music_item.setVisibility(View.GONE);
            viewHolder.progress_music.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a finished download to the row of its URL: enabled, given status (1 success, 2
     * failure), progress reset, and only that row redrawn. An unmatched URL resolves to position 0
     * through findPosition.
     */
    private void updateListItem(SingleTag singleTag, int status) {
        int position = findPosition(singleTag.url);
        wrappers.get(position).enalbe = true;
        wrappers.get(position).status = status;
        wrappers.get(position).item.progress = 0;
        adapter.notifyItemChanged(position);
    }

    /**
     * 删除文件
     */
    private void deleteDownloadedFile(SingleTag currTag) {
        // Removing the file keeps the on-disk checks in realDownLoadItemAudio and
        // OnRadioButtonClick from treating a failed download as a ready clip.
        File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(currTag.url));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns the first row whose option audio equals url, or 0 when none does; with duplicate
     * URLs the first row wins. url must not be null.
     */
    private int findPosition(String url) {
        int position = 0;
        for (int i = 0, length = wrappers.size(); i < length; i++) {
            if (url.equals(wrappers.get(i).item.audio)) {
                return i;
            }
        }
        return position;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // Downloads the audio of every row still waiting at status 0.
                for (ItemWrapper<SingleAnswer.Item> wrapper : wrappers) {
                    if (wrapper.status == 0 && !StringUtils.isEmpty(wrapper.item.audio)) {
                        currTag = new SingleTag(wrapper.item.audio);
                        downloadWithProgress(wrapper.item.audio);
                    }
                }
                break;
        }
    }

    private void updateRecycleViewItemStatus(int position) {
        // Stops polling and zeroes all progress before marking position as the playing row;
        // END_PROGRESS is handled after this returns, so its redraw comes later.
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        adapter.setmPlayCheckPosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resetRecycleViewItemStatus() {
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        adapter.setmPlayCheckPosition(-1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMp3Callback(DownloadBean downloadBean, String downloadFileName) {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    /**
     * Restores the playing row from the int stored under TAG; Bundle.getInt gives 0 when the key
     * is absent.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        MyLogUtil.d(TAG, index + "onViewStateRestored");
        if (savedInstanceState != null) {
            MyLogUtil.d(TAG, index + "onViewStateRestored");
            adapter.setmPlayCheckPosition(savedInstanceState.getInt(TAG));
        }
    }

    @Override
    protected void generateDownloadBean(String url) {
        downloadBean = new DownloadBean(url, fileName, 1);
    }

    @Subscribe
    @Override
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        super.subscribeSubmitEvent(submitEvent);
        if (submitEvent.index != index) {
            return;
        }

        adapter.setOnItemClickListener(null);

        if (practiceBean.question_type == 2) {
            String correctStr = generateCorrectAnswer(mAnswer.correct);
            tv_result.setText("正确答案:" + correctStr);
        } else {
            // Example: if original index 1 sits at position 3, the text shows 'D'.
            int localCorrect = getItemIndex(mAnswer.correct.get(0));
            tv_result.setText("正确答案:" + (char) (localCorrect + 65));
        }
    }

    @Override
    public void endExamUI() {
        operatingAnim.end();
        tb_time_remaining.setStaticText(R.string.play_done);
        iv_rotate.setVisibility(View.GONE);
        ib_replay.setVisibility(View.VISIBLE);
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
    }

    @Override
    public void checkIfBackGroundFileExist() {
        waitMoment();
        if (mAnswer == null || mAnswer.background_file == null) {
            releaseRunnable();
            return;
        }
        String httpUrl = mAnswer.background_file;
        if (StringUtils.isUrl(httpUrl)) {
            String httpFileName = StringUtils.getHttpFileName(httpUrl);
            File localFile = new File(G.APP_MUSIC + File.separator + httpFileName);
            if (localFile.exists()) {
                mTActivity.realMainAudio(StringUtils.getHttpFileName(httpUrl));
            } else {
                tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                mTActivity.downloadMusic(httpUrl);
            }
        } else {
            releaseRunnable();
        }
    }

    @Subscribe
    public void subscribeChuangGuanPlayAgainEvent(ChuangGuanPlayAgainEvent chuangGuanPlayAgainEvent) {
        adapter.getCheckedItems().clear();
        selectedItems.clear();
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void downlaodWithProgressCallback(Object object) {
        SingleTag singleTag = (SingleTag) object;
        if (singleTag.isDownloaded) {
            updateListItem(singleTag, 1);
        } else {
            updateListItem(singleTag, 2);
            deleteDownloadedFile(singleTag);
        }
    }

    @Override
    public void downlaodWithProgressError(Object object) {
        SingleTag singleTag = (SingleTag) object;
        updateListItem(singleTag, 2);
        deleteDownloadedFile(singleTag);
    }

    @Override
    public void timeEnd() {

    }

    @Override
    public void updateMusicOptionList(long bytesWritten, long totalSize, boolean done, Object object) {
        SingleTag singleTag = (SingleTag) object;
        int position = findPosition(singleTag.url);
        PracticeOptionViewHolder viewHolder = (PracticeOptionViewHolder) recyclerView.getmRecycler().findViewHolderForPosition(position);
        if (null != viewHolder && null != viewHolder.progress_music) {
            int percentage = (int) (bytesWritten * 100.0f / totalSize);
            wrappers.get(position).item.progress = percentage;
            viewHolder.text_down.setText("音频加载中...   " + percentage + "%");
            viewHolder.image_reload.setVisibility(View.VISIBLE);
            viewHolder.rb_music_item.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageClick(int pos, ImageView imageView, String url) {
        // Opens the preview over all option images; pos comes straight from the holder.
        showPreviewDialog(imageView, generatImageUrls(), pos, url);
    }

    @Override
    public ImageView getNewSharedElement(int position) {
        // Looks up the image view tagged "tag" plus the position, e.g. "tag2".
        return (ImageView) recyclerView.findViewWithTag("tag" + position);
    }

    @Override
    public void rennter(int oldPos, int newPos) {
        if (newPos != oldPos) {
            recyclerView.scrollToPosition(newPos);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().postponeEnterTransition();
        }
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so it runs for one frame only; returning true lets
                // that frame draw.
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                recyclerView.requestLayout();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().startPostponedEnterTransition();
                }
                return true;
            }
        });
    }

    /**
     * Maps an original option index to its list position by scanning all wrappers, e.g. indexes
     * [2,0,1] give getItemIndex(0) == 1. Returns -1 when no wrapper matches; the loop never stops
     * early, so with duplicates the last match wins.
     */
    private int getItemIndex(int index) {
        int itemIndex = -1;
        for (int i = 0, length = wrappers.size(); i < length; i++) {
            if (wrappers.get(i).index == index) {
                itemIndex = i;
            }
        }
        return itemIndex;
    }

    /**
     * 将answer转换为对应的item下标
     */
    private List<Integer> getItemsIndex(String answer) {
        // Each comma part is parsed with StringUtils.parseInt and mapped in string order, e.g.
        // "1,0" with wrapper indexes [2,0,1] gives [2,1].
        List<Integer> correctIndexs = new ArrayList<>();
        String[] answers = answer.split(",");
        for (String str : answers) {
            correctIndexs.add(getItemIndex(StringUtils.parseInt(str)));
        }
        return correctIndexs;
    }
}
