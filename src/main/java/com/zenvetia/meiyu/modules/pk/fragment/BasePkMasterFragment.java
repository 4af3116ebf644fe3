/*
 * Base fragment for one question page hosted by PKMasterGameActivity. It splits the question text
 * into text and image parts for a flow layout, and it runs a countdown TimeButton and a
 * rotating-icon animation in step with audio phases that the host activity triggers. Data flows
 * one way: newInstance stores the PracticeBean in the arguments, initData reads it back and binds
 * the host activity, and initView finds the views and builds the content. Audio downloads are
 * tracked in urlRequests so that onDestroy can cancel them and delete partly written files.
 * Subclasses supply the answer type, the download URLs and the hooks that run after leaving or
 * resetting.
 */
package com.zenvetia.meiyu.modules.pk.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.net.BaseTag;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.views.FilterView;
import com.zenvetia.meiyu.common.views.FlowLayout;
import com.zenvetia.meiyu.common.views.TimeButton;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterGameActivity;
import com.zenvetia.meiyu.modules.practice.beans.AccompanimentAnswer;
import com.zenvetia.meiyu.modules.practice.beans.BaseAnswer;
import com.zenvetia.meiyu.modules.practice.beans.BaseSingAnswer;
import com.zenvetia.meiyu.modules.practice.beans.CooperationAnswer;
import com.zenvetia.meiyu.modules.practice.beans.DescriptionBean;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.beans.DuoAnswer;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.IPracticeDownloadPresenter;
import com.zenvetia.meiyu.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.utils.Functions;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BasePkMasterFragment<Answer extends BaseAnswer> extends BaseFragment implements IPracticeDownloadView, TimeButton.TimeCallback {
    public PKMasterGameActivity mTActivity;
    TextView tv_index;
    protected Functions mFunctions;
    /**
     * Tag of the request that download() is about to start; volatile because it is read when the
     * request is queued and may be written from a different thread.
     */
    protected volatile BaseTag currTag;
    protected static final int MUSIC_BACKGROUND = 1;
    protected static final int MUSIC_BANZOU = 2;
    protected int index;
    protected IPracticeDownloadPresenter iPracticeDownloadPresenter;
    protected boolean isClickStart = false;
    protected PracticeBean practiceBean;
    private String typeStr = "";
    protected DownloadBean downloadBean;
    protected boolean isFisrtEnter = true;
    protected volatile String fileName;
    public boolean isEntered = false;
    /**
     * Set from outside through setSelected; this class itself never reads it.
     */
    protected boolean isSelected;
    private boolean rotationFlag = true;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The bean goes into the arguments under the key "data", which initData reads back. The index
     * is kept only in a field, not in the bundle.
     */
    public static BasePkMasterFragment newInstance(BasePkMasterFragment fragment, PracticeBean bean, int index) {
        Bundle args = new Bundle();
        args.putParcelable("data", bean);
        fragment.setArguments(args);
        fragment.setIndex(index);
        return fragment;
    }

    /**
     * Same setup as the overload above, for BaseTestingFragment instances.
     */
    public static BaseTestingFragment newInstance(BaseTestingFragment fragment, PracticeBean bean, int index) {
        Bundle args = new Bundle();
        args.putParcelable("data", bean);
        fragment.setArguments(args);
        fragment.setIndex(index);
        return fragment;
    }

    protected void initPractice() {
        initSimulation();

    }

    /**
     * 界面
     */
    protected void initSimulation() {
    }

    /**
     * ui
     */
    private void initContent() {

        // Only stype 1 and 2 get a placeholder icon; any other value keeps the layout's default.
        switch (practiceBean.stype) {
            case 1:
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.icon_music_pk_master_type);
                break;
            case 2:
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.icon_painting_pk_master_type);
                break;
        }
        tb_time_remaining.setTimebefore("剩余");
        tb_time_remaining.setTimeafter("s");

        // The animator is created here and reused by every timing method below, so initView must
        // have run before any of them is called.
        operatingAnim = ObjectAnimator.ofFloat(iv_rotate, "rotation", 0.0f, 359);


        ArrayList<DescriptionBean> descriptionBeans = analysisContent();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        TextView textView;
        // 把可编辑总结项添加到流布局
        String index2 = this.getIndex() + 1 + ".";
        tv_index.setText(index2);
        final ArrayList<String> urls = new ArrayList<>();
        boolean flag = false;// 乐器标志
        // Type 0 segments become text views and type 1 segments become image views, in the order
        // analysisContent returned them.
        for (int i = 0; i < descriptionBeans.size(); i++) {
            int type = descriptionBeans.get(i).type;
            switch (type) {
                case 0: // TV
                    // Without an instrument name, every text segment is added as it is.
                    if (StringUtils.isEmpty(practiceBean.instrument_type_name)) {
                        textView = (TextView) inflater.inflate(R.layout.practice_description_tv, fl_introduce, false);
                        textView.setTextColor(Color.WHITE);
                        textView.setText(descriptionBeans.get(i).content);
                        fl_introduce.addView(textView);
                    } else {
                        // With an instrument name, only the first text segment is shown, prefixed
                        // by the name in green; later text segments are skipped because flag stays
                        // true.
                        if (!flag) {
                            String tip = practiceBean.instrument_type_name;
                            // 如果是乐器则在前面添加乐器名
                            SpannableString ss = new SpannableString(tip + descriptionBeans.get(i).content);
                            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView = (TextView) inflater.inflate(R.layout.practice_description_tv, fl_introduce, false);
                            textView.setTextColor(Color.WHITE);
                            textView.setText(ss);
                            fl_introduce.addView(textView);
                            flag = true;
                        }
                    }
                    break;
                case 1: // ImageView
                    // The tag is set to "0", then replaced by "tag0" a few lines below. Every
                    // image gets the same transition name, "image0".
                    final FilterView imageView = (FilterView) inflater.inflate(R.layout.practice_description_iv, fl_introduce, false);
                    imageView.setTag("0");
                    fl_introduce.addView(imageView);
                    final String url = descriptionBeans.get(i).content;
                    urls.add(url);
                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, url, imageView);
                    ViewCompat.setTransitionName(imageView, "image" + 0);
                    imageView.setTag("tag" + 0);
                    // A click reloads the image through Glide unless the view's tag has been set
                    // to "1" somewhere else.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Object tag = imageView.getTag();
                            if (tag == null || !tag.toString().equals("1")) {
                                ImageLoaderUtils.displayPHeaderByGlide(mActivity, url, imageView);
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is only set when the host is a BaseActivity; initData then casts it to
        // PKMasterGameActivity.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void initData() {
        // Throws ClassCastException if the host is not a PKMasterGameActivity.
        mTActivity = (PKMasterGameActivity) mActivity;
        iPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
        practiceBean = getArguments().getParcelable("data");
        LoginInfo loginInfo = mActivity.getLoginInfo();
        // Without login info, sex stays null and typeStr stays empty, because initStr is skipped.
        if (loginInfo == null) {
            return;
        }
        sex = loginInfo.sex;
        initStr();
    }

    public void initStr() {
        // Only question_type 1 (single choice) and 2 (multiple choice) set a label; other values
        // leave typeStr unchanged.
        switch (practiceBean.question_type) {
            case 1:
                typeStr = "单项选择题";
                break;
            case 2:
                typeStr = "多项选择题";
                break;
        }
    }

    protected String sex;

    @Override
    public void initView() {
        sdv_practice_type = (SimpleDraweeView) rootView.findViewById(R.id.sdv_practice_type);
        ib_replay = (ImageButton) rootView.findViewById(R.id.ib_replay);
        tb_time_remaining = (TimeButton) rootView.findViewById(R.id.tb_time_remaining);
        iv_rotate = (ImageView) rootView.findViewById(R.id.iv_rotate);
        fl_introduce = (FlowLayout) rootView.findViewById(R.id.fl_introduce);
        tv_index = (TextView) rootView.findViewById(R.id.tv_index);
        // initContent reads practiceBean, so it relies on initData having already run.
        initContent();
    }

    @Override
    public void initEvent() {
        tb_time_remaining.setTimeCallback(this);
        // The replay click handler is empty here.
        ib_replay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
    }

    /**
     * 获取练后总结可编辑项
     */
    private ArrayList<DescriptionBean> analysisContent() {
        int start = 0;
        // The outer pattern matches a whole <img>URL</img> tag. The inner pattern p1 extracts just
        // the URL from that match.
        String regex = "<img>(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?</img>";
        String target = practiceBean.content;
        Pattern p = Pattern.compile(regex);
        Pattern p1 = Pattern.compile("(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?");
        Matcher matcher = p.matcher(target);
        ArrayList<DescriptionBean> lists = new ArrayList<>();
        while (matcher.find()) {
            String temp = target.substring(start, matcher.start());
            if (!StringUtils.isEmpty(temp)) {
                lists.add(new DescriptionBean(0, temp));
            }
            start = matcher.end();
            Matcher matcher1 = p1.matcher(matcher.group());
            if (matcher1.find()) {
                lists.add(new DescriptionBean(1, matcher1.group()));
            }
        }
        // Trailing text after the last tag is added only when any remains after start.
        if (start < target.length()) {
            lists.add(new DescriptionBean(0, target.substring(start, target.length())));
        }
        // Empty content produces no segments, so a single type 0 segment holding the whole (empty)
        // content is returned; the result is never empty.
        if (lists.size() == 0) {
            lists.add(new DescriptionBean(0, target));
        }
        return lists;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    protected Answer mAnswer;


    protected void initTimeAndAnimation() {
        // Does nothing unless the activity, its testing service and its media player all exist.
        if (mActivity != null && ((PKMasterGameActivity) mActivity).mTestingService != null && ((PKMasterGameActivity) mActivity).mTestingService.getmMediaPlayer() != null) {

            // getDuration is in milliseconds. Example: 12345 gives a remainder of 345, so 655 is
            // added to reach 13000.
            long length = ((PKMasterGameActivity) mActivity).mTestingService.getmMediaPlayer().getDuration();
            long temp = length % 1000;
            // 向上取整到整秒
            if (temp > 0) {
                length += 1000 - temp;
            }
            ib_replay.setVisibility(View.GONE);
            tb_time_remaining.clearTimer();
            if (mTActivity.mTestingService.getmMediaPlayer() == null) {
                tb_time_remaining.setStaticText("下载失败");
                releaseRunnable();
            } else {
                // The countdown and one full rotation both last the rounded audio length.
                tb_time_remaining.setLength(length).initText();
                tb_time_remaining.initTimer();
                operatingAnim.setDuration(length).start();
            }
        }
    }

    /**
     * Fixed 3000 ms countdown and rotation for the pass and exam-start phases.
     * mTActivity.mTestingService must be non-null, because unlike initTimeAndAnimation there is no
     * guard for it.
     */
    public void initFirstAndSecondAndStartExamTimeAndAnimation() {
        ib_replay.setVisibility(View.GONE);
        tb_time_remaining.clearTimer();
        if (mTActivity.mTestingService.getmMediaPlayer() == null) {
            tb_time_remaining.setStaticText("下载失败");
            releaseRunnable();
        } else {
            tb_time_remaining.setLength(3000).initText();
            tb_time_remaining.initTimer();
            operatingAnim.setDuration(3000).start();
        }
    }

    protected ObjectAnimator operatingAnim;

    /**
     * Stops the countdown and the rotation without changing the displayed text.
     */
    protected void clearTimeAndAnimation() {
        tb_time_remaining.clearTimer();
        operatingAnim.cancel();
        operatingAnim.end();
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    /**
     * mAnswer must be a BaseSingAnswer; the cast throws for other types. If the background file is
     * already stored locally, the activity plays it directly; otherwise a wait message is shown
     * and the activity downloads it.
     */
    public void checkIfBackGroundFileExist() {
        waitMoment();
        String url = ((BaseSingAnswer) mAnswer).background_file;
        if (!StringUtils.isEmpty(url)) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
            if (file.exists()) {
                mTActivity.realMainAudio(StringUtils.getHttpFileName(url));
            } else {
                tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                mTActivity.downloadMusic(url);
            }
        } else {
            showToast("题目音乐为空");
        }
    }

    /**
     * 范例1音频
     */
    public void descriptionAudioUI() {
        initTimeAndAnimation();
    }

    /**
     * Returns early if initView has not run. After the 3000 ms countdown, waitFiveRunnable tells
     * the activity to move on; releaseRunnable removes that pending call, so a pause or stop in
     * between stops the activity from advancing.
     */
    public void waitFiveUI() {
        if (ib_replay == null) {
            return;
        }
        ib_replay.setVisibility(View.GONE);
        tb_time_remaining.clearTimer();
        tb_time_remaining.setLength(3000).initText();
        tb_time_remaining.initTimer();
        operatingAnim.setDuration(3000).start();
        mHandler.postDelayed(waitFiveRunnable, 3000);
    }

    protected Runnable waitFiveRunnable = new Runnable() {
        @Override
        public void run() {
            mTActivity.waitCallback();
        }
    };

    protected ImageButton ib_replay;
    protected boolean banzouLoaded = false;
    protected volatile boolean backgroundLoaded = false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    protected Handler mHandler = new Handler();

    /**
     * 第一遍宽放音频
     */
    public void firstPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();

    }

    /**
     * 主音频
     */
    public void realMainAudioUI() {
        initTimeAndAnimation();
    }

    /**
     * 第二遍宽放音频
     */
    public void secondPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();

    }

    /**
     * 考试倒计时音频
     */
    public void startExamAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    /**
     * Returns the answer's segment length in milliseconds. Example: start "1.5" and end "4.25"
     * give (4.25 − 1.5) × 1000 = 2750. Non-BaseSingAnswer answers give 0.
     */
    public int getEndTime() {
        Double endTime = 0d;
        double startDouble = 0d;
        if (mAnswer instanceof BaseSingAnswer) {
            BaseSingAnswer answer = (BaseSingAnswer) mAnswer;
            endTime = StringUtils.parseDouble(answer.end);
            startDouble = StringUtils.parseDouble(answer.start);
        }
        return (int) ((endTime - startDouble) * 1000);
    }

    /**
     * 录音评分中
     */
    public void startExamAndWaitUI() {
        ib_replay.setVisibility(View.GONE);
        tb_time_remaining.clearTimer();
    }

    /**
     * 录音评分完成
     */
    public void endExamUI() {
        operatingAnim.cancel();
        operatingAnim.end();
        tb_time_remaining.setStaticText(R.string.play_done);
    }

    protected boolean isClickedReplay = false;

    public void isClickedReplay(boolean isClickedReplay) {
        this.isClickedReplay = isClickedReplay;
    }


    /**
     * Order: pending callbacks are removed first, then the UI is reset, then the subclass hook
     * runs.
     */
    public void releaseHandler() {
        releaseRunnable();
        pauseUI();
        doSomethingAfaterLeaveBySubClass();
    }

    /**
     * Hook that pauseUI and clickFinish call; empty by default.
     */
    public void resetRecycleViewItemStatus() {

    }

    protected void doSomethingAfaterLeaveBySubClass() {

    }

    public void resetSubClassStatus() {

    }

    protected abstract int getPracticeTypeConstants();

    protected abstract void generateDownloadBean(String url);

    protected abstract void initPerformanceBySubClass();

    /**
     * 暂停界面
     */
    public void pauseUI() {
        releaseRunnable();
        if (ib_replay == null) {
            return;
        }
        // Performance types show the replay button with a play icon and a waiting text; all other
        // types hide the button and show the finished text.
        if (mActivity != null && StringUtils.isPerformance(mActivity.getType())) {
            ib_replay.setVisibility(View.VISIBLE);
            tb_time_remaining.setStaticText("等待播放");
            ib_replay.setBackgroundResource(R.mipmap.icon_play_performance);
        } else {
            ib_replay.setVisibility(View.GONE);
            tb_time_remaining.setStaticText(R.string.play_done);
        }
        operatingAnim.cancel();
        operatingAnim.end();
        resetRecycleViewItemStatus();
        resetSubClassStatus();
    }

    /**
     * Releases the activity's media player and then resets item state.
     */
    public void clickFinish() {
        mTActivity.realseMediaPlayer();
        resetRecycleViewItemStatus();
    }

    public void setFunctions(Functions functions) {
        mFunctions = functions;
    }

    public void rennter(int requestCode, int resultCode) {
        // Activity.postponeEnterTransition exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().postponeEnterTransition();
        }
    }


    public void performanceDoneUI() {
        ib_replay.setVisibility(View.VISIBLE);
        tb_time_remaining.setStaticText(R.string.play_done);
    }

    /**
     * Default for subclasses that have no shared-element image to return.
     */
    public ImageView getNewSharedElement(int position) {
        return null;
    }

    /**
     * Reacts only when the failed path belongs to this question. The three specific answer types
     * also match banzou_file, while any other BaseSingAnswer matches only background_file. path
     * must be non-null.
     */
    public void downloadFailUI(String path) {
        boolean isInnerPath = false;//是这道题目的文件
        if (mAnswer instanceof AccompanimentAnswer) {
            AccompanimentAnswer answer = (AccompanimentAnswer) this.mAnswer;
            if (path.equals(answer.background_file) || path.equals(answer.banzou_file)) {
                isInnerPath = true;
            }
        } else if (mAnswer instanceof CooperationAnswer) {
            CooperationAnswer answer = (CooperationAnswer) this.mAnswer;
            if (path.equals(answer.background_file) || path.equals(answer.banzou_file)) {
                isInnerPath = true;
            }
        } else if (mAnswer instanceof DuoAnswer) {
            DuoAnswer answer = (DuoAnswer) this.mAnswer;
            if (path.equals(answer.background_file) || path.equals(answer.banzou_file)) {
                isInnerPath = true;
            }
        } else if (mAnswer instanceof BaseSingAnswer) {
            BaseSingAnswer answer = (BaseSingAnswer) this.mAnswer;
            if (path.equals(answer.background_file)) {
                isInnerPath = true;
            }
        }
        if (isInnerPath) {
            releaseRunnable();
            // A manual cancel is consumed here: the flag is reset and no error is shown for this
            // failure.
            if (mTActivity.cancelDownByHand) {
                mTActivity.cancelDownByHand = false;
            } else {
                showToast("网络异常");
                tb_time_remaining.setStaticText(getString(R.string.music_reload));
            }
        }
    }

    public void firstEnterUI(int type) {
        // The preference defaults to true when unset, so nothing starts until something else
        // stores false.
        boolean isFirst = BaseApplication.getPreferences().getBoolean("isfirstpractice", true);
        // Runs only once, only on the first question (index 0), and never for performance types.
        if (index == 0 && isFisrtEnter && !StringUtils.isPerformance(type) && !isFirst) {
            initTimeAndAnimation();
            isFisrtEnter = false;
        }
    }

    /**
     * Removes both delayed runnables; safe to call when nothing is pending.
     */
    protected void releaseRunnable() {
        mHandler.removeCallbacks(waitFiveRunnable);
        mHandler.removeCallbacks(startAnimationRunnable);
    }


    protected boolean isPaused = false;

    /**
     * Overridden with an empty body, so the superclass implementation is not called here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    protected boolean isStoped = false;

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        StringUtils.isPerformance(mActivity.getType());
        isStoped = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("BaseFragment", TAG + "-onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        releaseRunnable();
    }

    @Override
    public void onDestroy() {
        // Pending downloads are cancelled when the fragment is destroyed.
        super.onDestroy();
        cancelTags();
    }

    @Override
    public void onStop() {
        super.onStop();
        // On stop, the finished text is shown, the rotation is ended and pending callbacks are
        // removed; isStoped is set afterwards.
        stopMusicAndAnimator();
        isStoped = true;
    }

    /**
     * Requests started by download(); cleared on destroy and shortened by removeTags.
     */
    protected List<BaseTag> urlRequests = new ArrayList<>();

    /**
     * 停止动画 音乐和控制timebutton
     */
    protected void stopMusicAndAnimator() {
        tb_time_remaining.setStaticText(R.string.play_done);
        operatingAnim.end();
        releaseRunnable();
    }

    private void cancelTags() {
        // The presenter is asked to cancel each tracked request, and its cancel callback deletes
        // the file for that tag. The list is cleared right away, even before those callbacks
        // arrive.
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                iPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {
                    @Override
                    public void onTagCalcel(Object dat) {
                        deleteDownloadedFile((BaseTag) dat);
                    }
                }, urlRequests.get(i));
            }
        }
        urlRequests.clear();
    }

    /**
     * Matches on url and removes only the first match; does nothing when no entry matches.
     */
    public void removeTags(BaseTag tag) {
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (urlRequests.get(i).url.equals(tag.url)) {
                    urlRequests.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public void downloadMp3Callback(String filePath, Object dat) {
        BaseTag baseTag = (BaseTag) dat;
        boolean ishasBanzouFile = baseTag.url.equals(practiceBean.upload_answer);
    }

    /**
     * 获取伴奏url
     */
    protected abstract String getBanzouUrl();

    @Override
    public void downloadMp3ErrorCallback(Object dat) {
        // Failed downloads have their local file removed; if the failure was this question's
        // background file, the countdown shows the failure text.
        BaseTag tag = (BaseTag) dat;
        MyLogUtil.e("BaseTestingFragment", tag.toString());
        deleteDownloadedFile(tag);
        if (mAnswer instanceof BaseSingAnswer) {
            BaseSingAnswer baseSingAnswer = (BaseSingAnswer) this.mAnswer;
            if (!StringUtils.isEmpty(baseSingAnswer.background_file)) {
                if (!StringUtils.isEmpty(tag.url)) {
                    if (baseSingAnswer.background_file.equals(tag.url)) {
                        tb_time_remaining.setStaticText("下载失败");
                    }
                }
            }
        }
    }

    /**
     * Deletes only files whose tag is not marked as downloaded, so completed files stay on disk.
     */
    private void deleteDownloadedFile(BaseTag tag) {
        if (!tag.isDownloaded) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(tag.url));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void loadMp3Callback(DownloadBean downloadBean, String tag) {
        this.downloadBean = downloadBean;
        // An existing local file is reused as it is, and backgroundLoaded is set when the tag
        // equals the background URL. mAnswer must be a BaseSingAnswer for that cast.
        if (!StringUtils.isEmpty(downloadBean.fileName)) {
            if (new File(G.APP_MUSIC + File.separator + downloadBean.fileName).exists()) {
                fileName = downloadBean.fileName;
                if (tag.equals(((BaseSingAnswer) mAnswer).background_file)) {
                    backgroundLoaded = true;
                }
                return;
            }
        }
        // Otherwise the file name is taken from the URL and written back into the bean.
        String httpFileName = StringUtils.getHttpFileName(downloadBean.url);
        fileName = httpFileName;
        this.downloadBean.fileName = fileName;
        downloadBean.fileName = fileName;
    }

    /**
     * currTag must be set before calling. It is recorded first so that a destroy during the
     * download can still cancel it.
     */
    protected void download(String url) {
        urlRequests.add(currTag);
        iPracticeDownloadPresenter.downloadMp3New(url, currTag);
    }

    Runnable startAnimationRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    public void timeStart() {
    }

    @Override
    public void timeEnd() {
        // When the countdown finishes, its timer is cleared.
        tb_time_remaining.clearTimer();
    }

    protected abstract String getDownloadUrl();

    @Override
    public void timeGo(long time) {
    }

    /**
     * Only cancels the pending runnables; the timer and the animation keep running.
     */
    public void waitMoment() {
        releaseRunnable();
    }

    protected FlowLayout fl_introduce;

    protected ImageView iv_rotate;
    protected SimpleDraweeView sdv_practice_type;
    protected TimeButton tb_time_remaining;
}
