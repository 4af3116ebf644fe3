/*
 * Runs one timed question of a word-guessing game inside a view pager: the player rebuilds a
 * hidden answer from a shuffled grid of characters, guided either by a picture or by a song.
 * initData parses the question's answer JSON into the correct text, the slot count and song mode,
 * and initView builds the grid and the empty answer slots. Tapping a grid tile reserves the first
 * free slot and flies a floating copy to it; when the flight ends, the text is written into the
 * slot and the answer is checked. Two worker threads drive a per-second countdown and a 10 ms
 * progress bar through Handlers. Results go into GameActivity's static counters before the
 * fragment moves to the next page or the billboard screen.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MyViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseGameFragment;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.SpringProgressView;
import com.zenvetia.meiyu.common.views.TimeButton;
import com.zenvetia.meiyu.event.PageChangeEvent;
import com.zenvetia.meiyu.interfaces.OnSelectWordListener;
import com.zenvetia.meiyu.modules.pk.adapter.AnswerOptionAdapter;
import com.zenvetia.meiyu.modules.pk.adapter.RecyclerAdapter;
import com.zenvetia.meiyu.modules.pk.bean.AnswerOptionBean;
import com.zenvetia.meiyu.modules.pk.bean.PlayGameBean;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.presenter.IPracticeDownloadPresenter;
import com.zenvetia.meiyu.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadMp3Request;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MediaUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.TDevice;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnSelectWordListener for grid taps and IPracticeDownloadView so the download
 * presenter can report back with a cached or freshly fetched song file.
 */
public class GuessWordsFragment extends BaseGameFragment implements OnSelectWordListener, View.OnClickListener, IPracticeDownloadView {

    private PlayGameBean playGameBean;
    private String answer;
    /**
     * One bean per shuffled character, in grid order; each bean's index is its position in this
     * list.
     */
    private List<AnswerOptionBean> answerOptionBeens = new ArrayList<>();
    /**
     * Maps an answer-slot index to the bean placed in that slot. The same map object is passed to
     * both adapters, so the puts and removes made here are made on the map they hold.
     */
    private Map<Integer, AnswerOptionBean> selectOptions = new HashMap<>();

    private RecyclerView recyclerView;

    private RecyclerAdapter recyclerAdapter;

    private AnswerOptionAdapter answerOptionAdapter;

    /**
     * Answer slot TextViews from left to right; there are exactly optionSize of them.
     */
    private List<TextView> selectAnswerOptions = new ArrayList<>();

    /**
     * Correct answer text; its character count sets the number of slots.
     */
    private String optionAnswer;

    private RelativeLayout parent_RL;

    /**
     * Per-slot reserved text. A word is written here as soon as it is tapped, but the slot's
     * TextView shows it only after the 500 ms flight ends, so the two can differ during that time.
     */
    private List<String> answerList = new ArrayList<>();
    private List<String> texts = new ArrayList<>();
    private int optionSize;
    private ImageView guess_image;
    private String image_url;

    private LayoutInflater inflater;

    private SpringProgressView spring_progress_view;

    /**
     * Seconds left and the question's total, 21 by default and recomputed from the song length in
     * onPrepared; All_Time - currentTime - 1 is the time charged to GameActivity.used_time.
     */
    private int currentTime = 21;

    private int All_Time = 21;

    private TextView warnning_text;

    /**
     * Countdown colours: blue above 10 seconds, orange from 10 down to 6, red from 5 down to 0.
     */
    private int BLUE = Color.parseColor("#2880bb");
    private int ORANGE = Color.parseColor("#ff8f0b");
    private int RED = Color.parseColor("#e60000");

    /**
     * Ends the countdown loop in startTime; set once the question is decided or the fragment is
     * destroyed.
     */
    private boolean isFinish = false;
    /**
     * Floating copies still in flight, oldest first; each animation end removes the head of the
     * list.
     */
    private List<RelativeLayout> addViewList = new ArrayList<>();

    private TextView subject_num;

    public MediaPlayer mediaPlayer;

    private LinearLayout select_answer_LL;

    private MyViewPager mViewPager;
    private int mViewPagerSize;
    private int currentItem;

    /**
     * True when the answer JSON has background_file; timing then waits until the song is loaded
     * and prepared.
     */
    private boolean isSong = false;
    String fileName;
    private String songPath;
    private String localSongPath;
    /**
     * Lets the error listener know whether onPrepared already started the timers, so that they are
     * started only once.
     */
    private boolean songPrepared = false;
    protected ImageView iv_rotate;
    private RelativeLayout rl_music;
    protected TimeButton tb_time_remaining;
    protected ObjectAnimator operatingAnim;
    private DownloadBean downloadBean;
    /**
     * Song duration in milliseconds, set in onPrepared and used to schedule playback and the final
     * countdown.
     */
    int length;
    protected IPracticeDownloadPresenter iPracticeDownloadPresenter;

    /**
     * Values are stored in fields for immediate use and also written to the arguments; the pager
     * and the player are not in the bundle.
     */
    public GuessWordsFragment(PlayGameBean playGameBean, MyViewPager mViewPager, int size, int currentItem, MediaPlayer mediaPlayer) {
        this.playGameBean = playGameBean;
        this.mViewPager = mViewPager;
        this.mViewPagerSize = size;
        this.currentItem = currentItem;
        this.mediaPlayer = mediaPlayer;
        Bundle bundle = new Bundle();
        bundle.putSerializable("playGameBean", playGameBean);
        bundle.putInt("size", size);
        bundle.putInt("currentItem", currentItem);
        setArguments(bundle);
    }

    /**
     * Android recreates fragments through a public no-argument constructor. initData then takes the
     * question, the count and the index back from the arguments and the pager from the activity's
     * view; the player stays null until play creates one.
     */
    public GuessWordsFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guess_words;
    }

    @Override
    public void initEvent() {
        warnning_text.setOnClickListener(this);
        // Only page 0 starts from here. Every other page starts from the PageChangeEvent handler
        // once its index becomes the current page.
        if (currentItem == 0) {
            if (isSong) {
                iPracticeDownloadPresenter.mp3exists(new LoadMp3Request(mActivity, songPath, 0), songPath);
            } else {
                startProgress();
                startTime();
            }
        }
    }

    @Subscribe
    public void start(PageChangeEvent event) {
        // Every page change hands the shared player to MediaUtils.release first, so a song from
        // another page does not keep playing; only the fragment whose index matches then starts.
        MediaUtils.release(mediaPlayer);
        if (event.currentPage == currentItem) {
            if (isSong) {
                iPracticeDownloadPresenter.mp3exists(new LoadMp3Request(mActivity, songPath, 0), songPath);
            } else {
                startProgress();
                startTime();
            }
        }
    }

    @Override
    public void initData() {
        // When arguments exist, they replace the constructor values, and the pager is looked up
        // again in the activity's layout.
        if (getArguments() != null) {
            playGameBean = (PlayGameBean) getArguments().getSerializable("playGameBean");
            mViewPagerSize = getArguments().getInt("size");
            currentItem = getArguments().getInt("currentItem");
            mViewPager = (MyViewPager) mActivity.findViewById(R.id.game_view_pager);
        }
        iPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
        answer = playGameBean.getAnswer();
        try {
            JSONObject jsonObject = new JSONObject(answer);
            // Each entry in options contributes its text, in order; the correct field indexes into
            // this list.
            if (jsonObject.has("options")) {
                JSONArray jsonArray = jsonObject.getJSONArray("options");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String text = jsonObject1.getString("text");
                    texts.add(text);
                }
            }

            if (jsonObject.has("background_file")) {
                songPath = jsonObject.getString("background_file");
                isSong = true;
                // A timestamp-based name is reserved for the song file in case it has to be
                // downloaded.
                fileName = System.currentTimeMillis() + ".mp3";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //当选择题个数确定时，将选择题确定下来，并为其设置监听器

        optionAnswer = texts.get(Integer.valueOf(playGameBean.getCorrect()));
        // For example, options ["sun", "moonlight"] with correct "1" gives optionAnswer
        // "moonlight" and 9 answer slots.
        optionSize = optionAnswer.length();
        image_url = CommonUtils.getImageUrl(playGameBean.content);

        inflater = LayoutInflater.from(mActivity);

        String s = playGameBean.getRandom_char();
        // Each string in the list CommonUtils.randomList returns becomes a tile, numbered 0, 1, 2
        // in list order.
        List<String> randomCharList = CommonUtils.randomList(s);
        int count = 0;
        for (String randomCharBean : randomCharList) {
            AnswerOptionBean answerOptionBean = new AnswerOptionBean();
            answerOptionBean.setAnswerOption(randomCharBean);
            answerOptionBean.setIndex(count++);
            answerOptionBeens.add(answerOptionBean);
        }
        answerOptionAdapter = new AnswerOptionAdapter(mActivity, answerOptionBeens, selectOptions, optionSize);

        recyclerAdapter = new RecyclerAdapter(mActivity, answerOptionBeens, selectOptions, optionSize);

        // Grid taps come back to selectWordListener.
        recyclerAdapter.setOnSelectWordListener(this);

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        // The grid is seven tiles wide.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 7);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        iv_rotate = (ImageView) rootView.findViewById(R.id.iv_rotate);
        tb_time_remaining = (TimeButton) rootView.findViewById(R.id.tb_time_remaining);
        tb_time_remaining.setTimebefore("剩余");
        tb_time_remaining.setTimeafter("s");
        // Spinning disc for song mode; its duration is set to the song length in onPrepared.
        operatingAnim = ObjectAnimator.ofFloat(iv_rotate, "rotation", 0.0f, 359.0f);
        rl_music = (RelativeLayout) rootView.findViewById(R.id.rl_music);

        subject_num = (TextView) rootView.findViewById(R.id.subject_num);
        subject_num.setText("第" + (currentItem + 1) + "题");

        spring_progress_view = (SpringProgressView) rootView.findViewById(R.id.spring_progress_view);
        // 2000 matches the default maxProgress, so a picture question fills the bar over the 20 s
        // progress run.
        spring_progress_view.setMaxCount(2000);

        warnning_text = (TextView) rootView.findViewById(R.id.warnning_text);

        select_answer_LL = (LinearLayout) rootView.findViewById(R.id.select_answer_LL);
        initOptionView();

        parent_RL = (RelativeLayout) rootView.findViewById(R.id.parent_RL);

        guess_image = (ImageView) rootView.findViewById(R.id.guess_image);
        // Song mode shows the music panel instead of the picture.
        if (isSong) {
            rl_music.setVisibility(View.VISIBLE);
            guess_image.setVisibility(View.GONE);
        } else {
            rl_music.setVisibility(View.GONE);
            guess_image.setVisibility(View.VISIBLE);
            ImageLoaderUtils.display(mActivity, guess_image, image_url);
        }

        answerOptionAdapter.notifyDataSetChanged();
    }

    public void initOptionView() {
        // Each slot is a 50 dp square, and consecutive slots are separated by 20 dp spacer views.
        int margin_lr = DisplayUtil.dp2px(mActivity, 20);
        int option_width = DisplayUtil.dp2px(mActivity, 50);
        int option_height = DisplayUtil.dp2px(mActivity, 50);
        for (int i = 0; i < optionSize; i++) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.answer_option, null);
            layout.setBackgroundResource(R.mipmap.fill_word);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(option_width, option_height);
            // A spacer goes only between slots, so n slots give n - 1 spacers.
            if (i > 0) {
                View view = new View(mActivity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin_lr, option_height);
                view.setLayoutParams(params);
                select_answer_LL.addView(view);
            }
            layout.setLayoutParams(layoutParams);
            final TextView option_text = (TextView) layout.findViewById(R.id.select_option);
            option_text.setTag(i);
            option_text.setLayoutParams(new RelativeLayout.LayoutParams(option_width, option_height));
            selectAnswerOptions.add(option_text);
            // answerList starts with one entry per slot, holding the slot's inflated text.
            answerList.add(option_text.getText().toString());
            final int index = i;
            option_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a filled slot empties both its text and its reservation, shows the
                    // tile's view again and drops the slot from selectOptions. Tapping an empty
                    // slot does nothing.
                    if (!StringUtils.isEmpty(option_text.getText().toString())) {
                        option_text.setText("");
                        answerList.set(index, "");
                        AnswerOptionBean answerOptionBean = selectOptions.get(index);
                        answerOptionBean.getOptionView().setVisibility(View.VISIBLE);
                        selectOptions.remove(index);
                    }

                }
            });
            select_answer_LL.addView(layout);
        }
    }


    @Override
    public void selectWordListener(AnswerOptionBean answerOptionBean) {
        int position = 0;
        for (TextView option_text : selectAnswerOptions) {
            String s = answerList.get(position);
            if (StringUtils.isEmpty(s)) {
                answerList.set(position, answerOptionBean.getAnswerOption());
                selectOptions.put(position, answerOptionBean);
                // The TextView is left empty here; onAnimationEnd fills it.
                addMoveView(answerOptionBean, option_text);
                break;
            }
            ++position;
        }
    }

    private void judgeAnswer() {
        // Does nothing until every slot shows text, then compares the slots, joined left to right,
        // with optionAnswer.
        int count = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (TextView selectAnswerOption : selectAnswerOptions) {
            String text = selectAnswerOption.getText().toString();
            stringBuilder.append(text);
            if (!StringUtils.isEmpty(text)) count++;
        }
        if (count == selectAnswerOptions.size()) {
            String answer_option = stringBuilder.toString();
            if (answer_option.equals(optionAnswer)) {
                GameActivity.num++;
                // For example, with All_Time 21 and an answer given when currentTime is 15, 5
                // seconds are added.
                GameActivity.used_time += (All_Time - currentTime - 1);
                // On the last page a correct answer ends the game and opens the billboard;
                // otherwise the pager moves on to the next question.
                if (mViewPagerSize == mViewPager.getCurrentItem() + 1) {
                    isFinish = true;
                    toPKBillboard();
                    mActivity.finish();
                }
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                isFinish = true;
            } else {
                // A wrong answer ends the whole game at once.
                GameActivity.used_time += (All_Time - currentTime - 1);
                isFinish = true;
                toPKBillboard();
                mActivity.finish();
            }
        }
    }

    private void toPKBillboard() {
        // Passes the game id, the correct count, the total time and the PK bean from GameActivity
        // to the billboard screen.
        Bundle bundle = new Bundle();
        bundle.putInt("gid", GameActivity.gid);
        bundle.putInt("num", GameActivity.num);
        bundle.putInt("used_time", GameActivity.used_time);
        bundle.putParcelable("pkBean", ((GameActivity) mActivity).getPkBean());
        toActivity(PKBillboardActivity.class, bundle);
    }

    private void addMoveView(final AnswerOptionBean answerOptionBean, final TextView option_text) {
        // The tile view stored in the bean is the start point of the flight.
        final TextView selectOption = answerOptionBean.getOptionView();

        final RelativeLayout addView = (RelativeLayout) inflater.inflate(R.layout.answer_option, null);
        TextView select_option = (TextView) addView.findViewById(R.id.select_option);
        select_option.setText(selectOption.getText().toString());

        int[] positions = new int[2];
        selectOption.getLocationOnScreen(positions);
        int width = DisplayUtil.dp2px(mActivity, 50);
        int height = DisplayUtil.dp2px(mActivity, 50);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = positions[0];
        // Screen coordinates are turned into parent_RL coordinates by subtracting the status bar
        // height and a fixed 45 dp offset.
        params.topMargin = positions[1] - DisplayUtil.dp2px(mActivity, 45) - TDevice.getStatusBarHeight();
        addView.setLayoutParams(params);
        parent_RL.addView(addView);
        addViewList.add(addView);

        // The animation is built after the next layout pass so that the new copy has a position to
        // measure; the listener removes itself so that it runs once.
        parent_RL.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parent_RL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setAnimationToSelectedWord(option_text, addView);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFinish = true;
    }

    public void startTime() {
        // Each second this thread decrements currentTime and posts message 0 to timeHandler. It
        // stops at 0 or when isFinish is set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (currentTime > 0 && !isFinish) {
                    try {
                        currentTime--;
                        timeHandler.sendEmptyMessage(0);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void startProgress() {
        // Resets the bar, then counts currentCount up by one every 10 ms until it passes
        // maxProgress. It posts each step to handler, which draws it.
        currentCount = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (currentCount <= maxProgress) {
                    try {
                        currentCount++;
                        handler.sendEmptyMessage(0);
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    /**
     * 选择文字移动
     *
     * @param moveView
     * @param answerOption
     */
    private void setAnimationToSelectedWord(TextView answerOption, TextView moveView) {
        Animation animation = getAnimationFromViewToAnother(moveView, answerOption);
        moveView.startAnimation((TranslateAnimation) animation);
    }

    private void setAnimationToSelectedWord(TextView answerOption, RelativeLayout moveView) {
        Animation animation = getAnimationFromViewToAnother(moveView, answerOption);
        moveView.startAnimation((TranslateAnimation) animation);
    }

    private Animation getAnimationFromViewToAnother(View start, View end) {
        int[] startPos = getViewLocation(start);
        int[] endPos = getViewLocation(end);

        // The translation is the difference of the two screen positions; for example, a tile at
        // (100, 800) and a slot at (300, 400) give dx 200 and dy -400.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, endPos[0] - startPos[0], Animation.ABSOLUTE, 0, Animation.ABSOLUTE, endPos[1] - startPos[1]);
        translateAnimation.setDuration(500);
        // With fillAfter off, the copy snaps back when the animation ends, which is why it is
        // removed in onAnimationEnd.
        translateAnimation.setFillAfter(false);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the oldest copy in flight, not necessarily the one that just finished.
                Iterator<RelativeLayout> iterator = addViewList.iterator();
                if (iterator.hasNext()) {
                    RelativeLayout addView = iterator.next();
                    parent_RL.removeView(addView);
                    addViewList.remove(addView);
                }

                // Copies the reserved word into the first reserved slot whose TextView is still
                // empty. Slots cleared by the player hold no reserved word and are skipped.
                for (int i = 0; i < answerList.size(); i++) {
                    String word = answerList.get(i);
                    TextView option_txt = selectAnswerOptions.get(i);
                    if (!StringUtils.isEmpty(word) && StringUtils.isEmpty(option_txt.getText().toString())) {
                        option_txt.setText(word);
                        break;
                    }
                }
                // The answer is checked only after a slot's text has actually been written.
                judgeAnswer();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        return translateAnimation;
    }

    private int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    // 紧急状态闪动
    public void startWarnningAnimation() {
        // Runs the warning drawable on the countdown text; the timer calls this once, when 5
        // seconds remain.
        warnning_text.setBackgroundResource(R.drawable.warnning_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) warnning_text.getBackground();
        animationDrawable.start();
    }

    @Override
    public void downloadMp3ErrorCallback(Object requestTag) {

    }

    @Override
    public void downloadMp3Callback(String requestTag, Object responsed) {
        // Records the download under the reserved file name through the presenter and then plays;
        // localSongPath is not set here, so play uses songPath.
        downloadBean = new DownloadBean(requestTag, fileName, 0);
        iPracticeDownloadPresenter.mp3insert(downloadBean, 0);
        fileName = downloadBean.fileName;
        play();
    }

    @Override
    public void loadMp3Callback(DownloadBean bean, String mp3path) {
        // Called by the presenter when it already has a record for songPath.
        this.downloadBean = bean;
        // The second argument is the request tag (songPath); a cached song is the bean's file.
        this.localSongPath = StringUtils.isEmpty(bean.fileName) || !new File(G.APP_MUSIC + bean.fileName).exists()
                ? null : G.APP_MUSIC + bean.fileName;
        play();
    }

    void play() {
        // The player is created only when none was passed in or none exists yet.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // The data source is the cached local file when one was found, otherwise songPath.
            mediaPlayer.setDataSource(localSongPath != null ? localSongPath : songPath);
        } catch (IOException e) {
            // If the source cannot be set, the question runs as a plain timed one without music.
            e.printStackTrace();
            startProgress();
            startTime();
            return;
        }

        initTimeAndAnimation();
    }

    protected void initTimeAndAnimation() {
        try {
            songPrepared = false;
            // Preparation is asynchronous, and the timers start from onPrepared, not here.
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            startProgress();
            startTime();
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                songPrepared = true;
                tb_time_remaining.clearTimer();
                length = mediaPlayer.getDuration();
                // 5 s lead-in, the song, a 3 s answer window and 1 extra second; for example, a
                // 12000 ms song gives 12 + 1 + 5 + 3 = 21 s.
                currentTime = length / 1000 + 1 + 5 + 3;
                All_Time = currentTime;
                // About 100 ticks of 10 ms per second of song plus 800; the same 12000 ms song
                // gives 12 * 100 + 800 = 2000.
                maxProgress = length / 1000 * 100 + 800;
                spring_progress_view.setMaxCount(maxProgress);
                // The remaining-time button first counts down the 5 s lead-in before the song
                // starts.
                tb_time_remaining.setLength(5000).initText();
                tb_time_remaining.initTimer();
                operatingAnim.setDuration(mediaPlayer.getDuration()).start();
                startProgress();
                startTime();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Shows the end-of-music text and stops the disc.
                tb_time_remaining.setStaticText("音乐结束");
                operatingAnim.cancel();
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A song that fails before it is prepared still gets a timed question.
                if (!songPrepared) {
                    songPrepared = true;
                    startProgress();
                    startTime();
                }
                // Returning false means MediaPlayer also calls the completion listener after an
                // error.
                return false;
            }
        });
    }

    //******************Time********************

    private float currentCount = 0;
    /**
     * The progress loop runs maxProgress + 1 ticks of 10 ms, so 2000 takes about 20 s.
     */
    float maxProgress = 2000;
    //刷新时间进度
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the handler's thread and copies the worker's currentCount into the progress
            // view.
            super.handleMessage(msg);
            if (msg.what == 0) {
                spring_progress_view.setCurrentCount(currentCount);
            }
        }
    };

    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Each message shows the seconds left and runs the phase checks below against
                // them.
                warnning_text.setText(currentTime + "");
                if (currentTime == 0) {
                    // At zero the question counts as failed: time is charged, the billboard opens
                    // and the activity closes.
                    GameActivity.used_time += (All_Time - currentTime - 1);
                    toPKBillboard();
                    mActivity.finish();
                }

                if (currentTime == 5) {
                    startWarnningAnimation();
                }

                // After the 5 s lead-in, the button switches to the song length and playback
                // starts.
                if (currentTime == All_Time - 5 && isSong) {
                    tb_time_remaining.clearTimer();
                    tb_time_remaining.setLength(length).initText();
                    tb_time_remaining.initTimer();
                    mediaPlayer.start();
                }

                // When the song's length has passed, the button switches to the 3 s answer
                // countdown; for example, with All_Time 21 and a 12 s song, that is at currentTime
                // 4.
                if (currentTime == All_Time - 5 - length / 1000 && isSong) {
                    tb_time_remaining.clearTimer();
                    tb_time_remaining.setLength(3000).initText();
                    tb_time_remaining.initTimer();
                }

                if (currentTime > 10) {
                    warnning_text.setTextColor(BLUE);
                } else if (currentTime > 5) {
                    warnning_text.setTextColor(ORANGE);
                } else if (currentTime >= 0) {
                    warnning_text.setTextColor(RED);
                }
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the fragment on GameActivity's current position hands the shared player to
        // MediaUtils.release.
        if (currentItem == GameActivity.currentPosition) {
            MediaUtils.release(mediaPlayer);
        }
    }
}
