/*
 * Shows one theme's level path as rows of nine level slots in a RecyclerView, with a background
 * ListView that follows at half the scroll speed. initData reads the gold and power config and the
 * intent bundle and builds the adapter; initView attaches the header and calls updateTree, which
 * lays out the rows, yellow stars, the next-level mark and the lock marks. Event-bus handlers
 * react to taps on levels, lock marks and heads by opening dialogs; onCLickOk then calls a
 * presenter, whose callback either opens the question screen or records the new unlock. Background
 * music follows a saved preference and is started in onResume and stopped in onPause.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.DialogFragmentUseGold;
import com.zenvetia.meiyu.common.views.DialogFragmentWithFriendHead;
import com.zenvetia.meiyu.common.views.DialogFragmentWithPowerConfirm;
import com.zenvetia.meiyu.event.ChuangGuanBackEvent;
import com.zenvetia.meiyu.event.GameHeadClickEvent;
import com.zenvetia.meiyu.event.GameLevelClickEvent;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.pk.adapter.ChuangGuanTreeAdapter2;
import com.zenvetia.meiyu.modules.pk.adapter.ChuangGuanTreeBGAdapter;
import com.zenvetia.meiyu.modules.pk.bean.GuessTreeBean;
import com.zenvetia.meiyu.modules.pk.presenter.GetGameLevelInfoPresentImp;
import com.zenvetia.meiyu.modules.pk.presenter.UnlockThroughLevelPresenterImp;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.pk.view.UnlockThroughLevelView;
import com.zenvetia.meiyu.modules.pk.vo.UnLockChuanguanRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGameLevelInfoRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameLevelInfoResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameLevelListResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.UnlockLevelResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.MediaUtils;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Serves as the view for both presenters and as the OK listener for its dialogs, so the tag passed
 * to onCLickOk decides which request is sent.
 */
public class ChuangGuanTreeActivity extends StudentBaseActivity implements GetGameLevelInfoView, OnClickOkListener, UnlockThroughLevelView {
    RecyclerView listview_chuangguan_tree;
    ChuangGuanTreeAdapter2 adapter;
    /**
     * 最大已解锁ID
     */
    int my_unlock_level;
    LayoutInflater layoutInflater;
    ChuangGuanTreeBGAdapter bgAdapter;
    ListView lv_background;
    LinearLayout headView;
    /**
     * 最大黄星ID
     */
    int max_level;
    /**
     * 最大未解锁区ID
     */
    int mine_unlock_level;
    /**
     * 已解锁区域ID
     */
    private int mine_level;
    /**
     * 树状结构类型
     */
    int cg_type;
    /**
     * 进入答题页面
     */
    int enterLevel;
    /**
     * 每区包含关卡数量
     */
    int lock_num;
    /**
     * 解锁需要的金币数量
     */
    int unlock_gold_number;
    /**
     * 获得金币
     */
    int rewards = 1;
    List<GuessTreeBean> guessTreeBeanList = new ArrayList<>();
    /**
     * Number of level slots per tree row; lock slots take up slots too, so a row does not always
     * hold nine playable levels.
     */
    int item_guanka_count = 9;
    /**
     * 消耗能量值
     */
    int consume_power = 1;
    ImageView image_back;
    ImageView image_music_control;
    RotateAnimation rotateAnimation;
    /**
     * Indexed by level number minus one when a level or a head is tapped.
     */
    private List<GetGameLevelListResponse.DataBean.LevelListBean> levelListBeanList;
    private int screenW;
    private int screenH;
    private int rl_guan1_w;
    private int rl_guan1_h;
    /**
     * Height of a 375x667 dp design scaled to the screen width, used to scroll past the bottom of
     * the first row when it is taller than the screen.
     */
    private int scaledHeight;
    // 解锁区对话框
    private DialogFragmentUseGold dialogFragmentUseGold;
    // 消耗体力对话框
    private DialogFragmentWithPowerConfirm dialogFragmentWithPowerConfirm;
    // 好友对话框
    private DialogFragmentWithFriendHead dialogFragmentWithFriendHead;
    private GetGameLevelInfoPresentImp levelInfoPresentImp;
    private GetGameLevelInfoRequest levelInfoRequest;
    private UnlockThroughLevelPresenterImp unlockThroughLevelPresenterImp;
    private UnLockChuanguanRequest unLockChuanguanRequest;
    private String tid;
    String uniqueu_code;
    /**
     * 用户点击按钮 的 关卡ID
     */
    int click_sort;

    // 滑动类型
    boolean scrollType;

    /**
     * Y position of the previous move event, compared with the next one to set scrollType.
     */
    private int mLastY = 0;

    public MediaPlayer mMediaPlayer;
    /**
     * Runs the delayed extra scroll that updateTree posts.
     */
    Handler handler = new Handler();
    private boolean isPlay = true;
    @Override
    protected void initData() {
        // Everything set up here, including adapter, lock_num and the levels, is read later by
        // initView and updateTree, so initView depends on this method having run first.
        super.initData();
        layoutInflater = LayoutInflater.from(this);
        screenW = DisplayUtil.getCurrDisplayWidth(this);
        screenH = DisplayUtil.getHeightInPx(this);
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(10000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rl_guan1_w = DisplayUtil.dp2px(this, 375);
        rl_guan1_h = DisplayUtil.dp2px(this, 667);
        // Float math, then truncation: with a 750x1334 px design and a screen 1080 px wide,
        // 1334*1080/750 = 1920.96, which becomes 1920.
        scaledHeight = (int) ((float) (rl_guan1_h * screenW) / rl_guan1_w);
        // Levels per zone; updateTree divides and takes remainders by this value, so it must not
        // be zero.
        lock_num = AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.question_number;
        unlock_gold_number = AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.unlock_gold_number;
        rewards = AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.rewards;
        uniqueu_code = getIntent().getBundleExtra("bundle").getString("uniqueu_code");
        cg_type = getIntent().getBundleExtra("bundle").getInt("cg_type");
        List<GoldPowerConfBean.DataBean.ConfBean.ThroughConfBean.ThroughThemConfBean> through_them_conf = AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.getThrough_them_conf();
        // Power cost per level comes from the first theme entry whose code matches this screen;
        // with no match it stays at its default of 1.
        for (GoldPowerConfBean.DataBean.ConfBean.ThroughConfBean.ThroughThemConfBean themConfBean : through_them_conf) {
            if (themConfBean.getUniqueu_code().equals(uniqueu_code)) {
                consume_power = themConfBean.number;
                break;
            }
        }

        tid = getIntent().getBundleExtra("bundle").getString("tid");
        mine_level = getIntent().getBundleExtra("bundle").getInt("mine_level", 0);
        max_level = getIntent().getBundleExtra("bundle").getInt("max_level", 0);
        mine_unlock_level = getIntent().getBundleExtra("bundle").getInt("mine_unlock_level", 0);
        // A missing or zero value means only the first zone is open, so the unlocked limit becomes
        // one zone's worth of levels.
        if (mine_unlock_level == 0) {
            mine_unlock_level = lock_num;
        }
        levelListBeanList = (List<GetGameLevelListResponse.DataBean.LevelListBean>) getIntent().getBundleExtra("bundle").getSerializable("levelListBeanList");
        levelInfoPresentImp = new GetGameLevelInfoPresentImp(this);
        levelInfoRequest = new GetGameLevelInfoRequest();

        unlockThroughLevelPresenterImp = new UnlockThroughLevelPresenterImp(this);
        unLockChuanguanRequest = new UnLockChuanguanRequest();
        // The adapter gets the same list object that updateTree refills, along with the unlocked
        // limit as it stands now; later unlocks are sent to it through setMine_unlock_level.
        adapter = new ChuangGuanTreeAdapter2(this, guessTreeBeanList, screenW, uniqueu_code, mine_unlock_level, levelListBeanList);
        listview_chuangguan_tree.setLayoutManager(new LinearLayoutManager(this));
        listview_chuangguan_tree.setAdapter(adapter);

        if (dialogFragmentWithFriendHead == null) {
            dialogFragmentWithFriendHead = DialogFragmentWithFriendHead.newInstance("还有这些人到达本关");
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // The header is inflated without a parent, and updateTree attaches it to the adapter again
        // after each rebuild.
        headView = (LinearLayout) layoutInflater.inflate(R.layout.headview_guessword_tree, null);

        adapter.setHeaderView(headView);
        // Builds the first tree from the bundle's progress values.
        updateTree(mine_level, max_level);
    }

    @Override
    protected void initEvent() {
        // The preference is written before the music is switched, so onResume restores the choice;
        // isPlay itself is flipped inside startMusic and stopMusic.
        image_music_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlay) {
                    SharedPreferencesUtils.setParam(ChuangGuanTreeActivity.this,"chuangguanbg",false);
                    stopMusic();
                    rotateAnimation.cancel();
                    image_music_control.clearAnimation();
                    image_music_control.setBackgroundResource(R.mipmap.image_stop_music);
                } else {
                    SharedPreferencesUtils.setParam(ChuangGuanTreeActivity.this,"chuangguanbg",true);
                    startMusic();
                    image_music_control.startAnimation(rotateAnimation);
                    image_music_control.setBackgroundResource(R.mipmap.image_start_music);

                }
            }
        });
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Records only the direction of a drag, set to true when the finger moves down.
        listview_chuangguan_tree.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int y = (int) event.getY();
                        if (y > mLastY) {
                            scrollType = true;
                        } else {
                            scrollType = false;
                        }
                        mLastY = y;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        break;
                    }
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });
        listview_chuangguan_tree.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves the background by half the tree's vertical scroll to give a parallax
                // effect; ListView.scrollListBy exists only from API 19, so older devices keep a
                // still background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    lv_background.scrollListBy(dy / 2);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chuangguan_tree);
    }

    /**
     * 更新树状结构
     * int level 最新解锁区域ID
     * int max_level 最大未解锁区ID
     *
     * @param level
     * @param max_level
     */
    private void updateTree(int level, int max_level) {
        // The adapter gets the raw completed level before it is turned into a slot position below,
        // and the row list is rebuilt from scratch on every call.
        adapter.setThough_yellow(level);
        guessTreeBeanList.clear();
        int t = 0;
        // Counts the lock slots, one between each pair of zones, with none after the last zone:
        // with lock_num 10, max_level 25 gives 2 and max_level 30 gives 3-1 = 2.
        int temp = max_level / lock_num;
        if (max_level % lock_num == 0) {
            temp = temp - 1;
        }
        // Total slots counting levels and locks: 25 levels with 2 locks gives 27 slots, which fill
        // three full rows of nine.
        int unlock_lock_level = max_level + temp;

        int top = unlock_lock_level / item_guanka_count;
        if (top > 0) {
            for (int i = 0; i < top; i++) {
                GuessTreeBean bean = new GuessTreeBean(item_guanka_count);
                bean.firstItemIndex = i * item_guanka_count + 1;
                guessTreeBeanList.add(bean);
            }
        }
        // Leftover slots make one short last row: 32 slots give three full rows plus a row of 5
        // starting at slot 28.
        int bottom = unlock_lock_level % item_guanka_count;
        if (bottom > 0) {
            GuessTreeBean bean = new GuessTreeBean(bottom);
            bean.firstItemIndex = top * item_guanka_count + 1;
            guessTreeBeanList.add(bean);
        }

        // Turns the completed level into its slot position by adding the locks before it: with
        // lock_num 10, level 15 becomes 16 and level 20 becomes 21 (the lock after level 20 is not
        // counted), while level 10 stays 10.
        if (level > lock_num) {
            int levelLockCount = level / lock_num;
            int lock_level = 0;
            if (level % lock_num != 0) {
                lock_level = levelLockCount;
            } else {
                lock_level = levelLockCount - 1;
            }
            level = level + lock_level;
        }

        // Every row fully below the completed position gets nine yellow stars, and the next row
        // gets the remainder: position 16 gives row 0 nine stars and row 1 seven.
        int max_yellow = level / item_guanka_count;
        for (int i = 0; i < max_yellow; i++) {
            if (i < guessTreeBeanList.size()) {
                // All full rows receive the same first_yellow_index, the first slot of the row
                // holding the remainder.
                guessTreeBeanList.get(i).first_yellow_index = item_guanka_count * max_yellow + 1;
                guessTreeBeanList.get(i).yellow_star_count = item_guanka_count;
            }
        }
        int yellow_little = level % item_guanka_count;
        if (max_yellow < guessTreeBeanList.size()) {
            guessTreeBeanList.get(max_yellow).yellow_star_count = yellow_little;
        }

        // The next-level mark is set only while slots remain after the completed position.
        if (level < unlock_lock_level) {
            int nextLevel = level + 1;
            // Slot numbers divisible by lock_num+1 are lock slots (11, 22, ... when lock_num is
            // 10), so the mark skips past one.
            if ((nextLevel % (lock_num + 1)) == 0) {
                nextLevel++;
            }
            // Maps a 1-based slot to a row and an index inside that row: slot 18 goes to row 1,
            // index 8, and slot 19 goes to row 2, index 0.
            int g = nextLevel / item_guanka_count;
            int l = nextLevel % item_guanka_count;
            if (l == 0) {
                guessTreeBeanList.get(g - 1).next_level = item_guanka_count - 1;
            } else {
                guessTreeBeanList.get(g).next_level = l - 1;
            }
        }

        // Marks each lock slot (lock_num+1)*i in its row in the same way; when a row holds more
        // than one lock, lock_level keeps the last one's index while lock_level_num counts all of
        // them.
        for (int i = 1; i <= temp; i++) {
            int lock_ = (lock_num + 1) * i;

            int lock_top = lock_ / item_guanka_count;
            int lock_bot = lock_ % item_guanka_count;
            if (lock_bot == 0) {
                guessTreeBeanList.get(lock_top - 1).lock_level = item_guanka_count - 1;
                guessTreeBeanList.get(lock_top - 1).lock_level_num++;
            } else {
                guessTreeBeanList.get(lock_top).lock_level = lock_bot - 1;
                guessTreeBeanList.get(lock_top).lock_level_num++;
            }

        }

        // 倒序
        Collections.sort(guessTreeBeanList, new Comparator<GuessTreeBean>() {
            @Override
            public int compare(GuessTreeBean o1, GuessTreeBean o2) {
                // Sorts in descending order by first slot, so the highest rows come first and
                // level 1 ends up at the bottom of the list.
                return o2.firstItemIndex - o1.firstItemIndex;
            }
        });
        adapter.setMax_yelllow(level);
        adapter.updateList(guessTreeBeanList);
        // The scroll target is counted from the end because the list is reversed. For example,
        // with 4 items and next position 17: 17/9 = 1 with a remainder, so the target is 4-1-1 =
        // 2; t stays 0 when there is no next level.
        if (level < unlock_lock_level) {
            int length = adapter.getItemCount();
            level = level + 1;
            int scrollLevel = level / 9;
            if (level % 9 == 0) {
                scrollLevel = length - scrollLevel;
                t = scrollLevel;
                listview_chuangguan_tree.scrollToPosition(t);

            } else {
                scrollLevel = length - scrollLevel - 1;
                t = scrollLevel;
                listview_chuangguan_tree.scrollToPosition(t);
            }
            int maxScroll = scrollLevel ;
            // When the target is the last item and the scaled first row is taller than the screen,
            // the tree scrolls further by the overflow after 500 ms.
            if (maxScroll == length - 1) {
                if (scaledHeight > screenH) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listview_chuangguan_tree.scrollBy(0, (scaledHeight - screenH));
                        }
                    }, 500);
                }
            }

        }

        adapter.setHeaderView(headView);
        // The background row count is rounded up to an even number, so 5 tree rows get 6
        // background rows.
        if (guessTreeBeanList.size() % 2 == 0) {
            bgAdapter = new ChuangGuanTreeBGAdapter(this, guessTreeBeanList.size(), StringUtils.parseInt(tid), uniqueu_code);
        } else {
            bgAdapter = new ChuangGuanTreeBGAdapter(this, guessTreeBeanList.size() + 1, StringUtils.parseInt(tid), uniqueu_code);
        }
        lv_background.setAdapter(bgAdapter);
        // Sets the background to the same item index as the tree's scroll target so the two line
        // up.
        lv_background.setSelection(t);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to playing when no preference is saved yet.
        isPlay = (Boolean) SharedPreferencesUtils.getParam(this,"chuangguanbg",true);
        if(isPlay){
            image_music_control.setBackgroundResource(R.mipmap.image_start_music);
            startMusic();
            image_music_control.startAnimation(rotateAnimation);
        } else {
            image_music_control.setBackgroundResource(R.mipmap.image_stop_music);
        }


    }

    private void startMusic(){
        isPlay = true;
        // The current player is passed in, since stopMusic may have released it during the last
        // pause.
        mMediaPlayer = MediaUtils.create(this, R.raw.chuangguan_bg, mMediaPlayer);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music stops whenever the screen leaves the foreground, which also sets isPlay to false
        // until onResume reads the preference again.
        stopMusic();
    }

    private void stopMusic(){
        isPlay = false;
        MediaUtils.release(mMediaPlayer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /////////////////////////////////////////Dialog Fragment
    private void setUseGoldDialogFragment(String msg, String sureText, String cancelText) {
        // The dialog is created once and then reused; only its message text is replaced on each
        // call.
        if (dialogFragmentUseGold == null) {
            dialogFragmentUseGold = new DialogFragmentUseGold();
            dialogFragmentUseGold.setOnClickOkListener(this);
            dialogFragmentUseGold.setTag("userGold");
        }
        dialogFragmentUseGold.setMessageTip("是否解锁？");
        dialogFragmentUseGold.setMessage(msg);
    }

    @Subscribe
    public void subscribeGameLevelClickEvent(GameLevelClickEvent gameLevelClickEvent) {
        // A negative level marks a lock slot, and its absolute value is the last level of the zone
        // before it; unlocking requires that zone to be finished.
        if (gameLevelClickEvent.level < 0) {
            if (mine_level < Math.abs(gameLevelClickEvent.level)) {
                // 当前区域还没打完
                showToast("区域关卡未完成");
                return;
            }
            int nextUnlockLevel = Math.abs(gameLevelClickEvent.level) + lock_num;
            // Only the lock right after the highest unlocked zone opens the dialog. For example,
            // with lock_num 10 and mine_unlock_level 10, tapping -10 sets my_unlock_level to 20,
            // and other locks do nothing.
            if (nextUnlockLevel == (mine_unlock_level + lock_num)) {
                my_unlock_level = nextUnlockLevel;
                // Only the number shown in the message is capped at max_level; my_unlock_level
                // keeps the uncapped value that the unlock request will send.
                if (nextUnlockLevel > max_level){
                    nextUnlockLevel = max_level;
                }
                setUseGoldDialogFragment("解锁至" + nextUnlockLevel + "关需要" + unlock_gold_number, "解锁", "取消");
                DialogHelp.showSpecifiedFragmentDialog(dialogFragmentUseGold, fragmentManager, "userGold");
            }
        } else {
            // A level can be played if it lies in an unlocked zone and is no more than one past
            // the completed level, which covers replays and the next new level.
            if (gameLevelClickEvent.level <= mine_unlock_level) {
                // 已解锁区域
                if (gameLevelClickEvent.level <= mine_level + 1) {
                    // 可进入答题
                    enterLevel = gameLevelClickEvent.level;
                    // Built once with the power cost from initData, and shown again on later taps.
                    if (dialogFragmentWithPowerConfirm == null) {
                        dialogFragmentWithPowerConfirm = DialogFragmentWithPowerConfirm.newInstance("每关需要消耗" + consume_power + "个", "" + consume_power);
                        dialogFragmentWithPowerConfirm.setOnClickOkListener(this);
                        dialogFragmentWithPowerConfirm.setTag("power");
                    }
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithPowerConfirm, fragmentManager, "power");
                } else {
                    // 没到达的关卡
                    showToast("未解锁");
                }
            } else {
                // 未开启区域
                showToast("未解锁");
            }
        }
    }

    @Override
    public void getGameLevelInfoCallBack(GetGameLevelInfoResponse getGameLevelInfoResponse) {
        // On success the power cost is deducted locally before the question screen opens, and
        // click_sort, saved when the request was sent, tells that screen which level it is.
        if (getGameLevelInfoResponse.code == 0) {
            AppContext.getInstance().removeUserPawer(consume_power);
            Bundle bundle = new Bundle();
            bundle.putParcelable("question", getGameLevelInfoResponse.getData().getQuestion());
            bundle.putInt("type", 1006);
            bundle.putInt("isGame", 1);
            bundle.putInt("tid", StringUtils.parseInt(tid));
            bundle.putInt("sort", click_sort);
            bundle.putInt("max_level", max_level);
            bundle.putBoolean("showStart", true);
            bundle.putBoolean("needHeadOnHint", true);
            bundle.putInt("mine_unlock_level", mine_unlock_level);
            bundle.putInt("rewards", rewards);
            bundle.putInt("consume_power", consume_power);
            bundle.putInt("cg_type", cg_type);
            toActivity(TestingActivity.class, bundle);
        } else {
            showErrorToast(getGameLevelInfoResponse.msg);
        }
    }

    @Override
    public void getGameLevelInfoError() {

    }

    @Subscribe
    public void subscribeChuangGuanBackEvent(ChuangGuanBackEvent chuangGuanBackEvent) {
        // cur_sort minus one is taken as the completed level, and progress only moves forward, so
        // returning from an older level does not rebuild the tree.
        int level = chuangGuanBackEvent.cur_sort - 1;
        if (level > mine_level) {
            mine_level = level;
            updateTree(mine_level, max_level);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCLickOk(String tag) {
        switch (tag) {
            case "power":
                // 消耗体力对话框
                showProgress(getResources().getString(R.string.waiting_moment));
                // enterLevel is 1-based, so level 1 reads index 0 of the level list.
                GetGameLevelListResponse.DataBean.LevelListBean levelListBean = levelListBeanList.get(enterLevel - 1);
                click_sort = StringUtils.parseInt(levelListBean.getSort());
                levelInfoRequest.sort = StringUtils.parseInt(levelListBean.getSort());
                levelInfoRequest.tid = StringUtils.parseInt(levelListBean.getTid());
                levelInfoPresentImp.getThroughLevelInfo(levelInfoRequest);
                break;

            // The gold balance is checked locally before the request is sent, and the request asks
            // for the level limit that was stored when the lock was tapped.
            case "userGold":
                // 解锁区对话框
                if (AppContext.getInstance().getGameBean().user_gold < unlock_gold_number) {
                    // 金币不足
                    showToast("金币不足");
                    return;
                }
                showProgress("正在解锁");
                unLockChuanguanRequest.tid = StringUtils.parseInt(tid);
                unLockChuanguanRequest.sort = my_unlock_level;
                unlockThroughLevelPresenterImp.unlockThroughLevel(unLockChuanguanRequest);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void subHeadClickEvent(GameHeadClickEvent gameHeadClickEvent) {
        if (dialogFragmentWithFriendHead == null) {
            dialogFragmentWithFriendHead = DialogFragmentWithFriendHead.newInstance("还有这些人到达本关");
        }
        // Shows the friends who reached the tapped level, using the same 1-based index into the
        // level list as level taps.
        dialogFragmentWithFriendHead.updateList(levelListBeanList.get(gameHeadClickEvent.level - 1).getFriend_data());
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithFriendHead, fragmentManager, "power");
    }

    /**
     * 解锁关卡成功后回调
     *
     * @param unlockLevelResponse
     */
    @Override
    public void unlockLevelCallBack(UnlockLevelResponse unlockLevelResponse) {
        if (unlockLevelResponse.code == 0) {
            hideProgressSuccess("解锁成功");
            // On success the pending limit becomes the unlocked limit and goes to the adapter, and
            // the gold balance is replaced with the server's value; the row list is not rebuilt.
            int mine_unlock_levele = my_unlock_level;
            mine_unlock_level = mine_unlock_levele;
            adapter.setMine_unlock_level(mine_unlock_level);
            if (unlockLevelResponse != null) {
                AppContext.getInstance().updateGameGold(unlockLevelResponse.getData().getMine_gold_num());
            }
        } else {
            hideProgressFailure("解锁失败");
        }
    }

    @Override
    public void unlockLevelError() {
        // Both the error path and a non-zero response code end the progress with the same failure
        // message, and the unlocked limit stays as it was.
        hideProgressFailure("解锁失败");
    }
}
