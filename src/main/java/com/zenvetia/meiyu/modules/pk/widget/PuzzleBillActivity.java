/*
 * Shows the result and leaderboard screen for a finished puzzle game. initData reads the game,
 * pass state, the player's info and the rank list from the intent's "bundle" extra. initView then
 * reads those fields to adapt the layout and fill the header and list, so it depends on initData
 * having run first. Tapping a row opens either a profile or friend settings, based on the local IM
 * database. Share renders an off-screen layout to a PNG on a worker thread and hands the file to
 * the share sheet through handler. Restart asks for confirmation through a stamina-cost dialog,
 * and OK deducts the cost before launching the game again.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.DialogFragmentWithPowerConfirm;
import com.zenvetia.meiyu.event.GameHonorEvent;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.im.widget.FriendInformationActivity;
import com.zenvetia.meiyu.modules.im.widget.FriendSettingActivity;
import com.zenvetia.meiyu.modules.pk.adapter.PuzzleBillAdapter;
import com.zenvetia.meiyu.modules.pk.bean.PuzzleBillBean;
import com.zenvetia.meiyu.modules.pk.presenter.PuzzleGameBillPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.PuzzleBillView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPuzzleGameBillResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.IOException;
import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

public class PuzzleBillActivity extends StudentBaseActivity implements PuzzleBillView,OnClickOkListener,OnClickCancleListener{

    @Bind(R.id.lin_puzzle_bill)
    LinearLayout puzzleBill;
    @Bind(R.id.image_back)
    ImageView back;
    @Bind(R.id.tv_puzzle_drawname)
    TextView drawName;
    @Bind(R.id.image_puzzle_bill_myhead)
    SimpleDraweeView head;
    @Bind(R.id.tv_puzzle_bill_myname)
    TextView name;
    @Bind(R.id.tv_puzzle_bill_myrank)
    TextView rank;
    @Bind(R.id.tv_puzzle_bill_mytime)
    TextView time;
    @Bind(R.id.listview_puzzle_bill)
    ListView billList;
    @Bind(R.id.tv_puzzle_game_restart)
    TextView restart;
    @Bind(R.id.tv_puzzle_game_share)
    TextView share;
    @Bind(R.id.tv_draw_detail)
    TextView detail;
    @Bind(R.id.rel_bill_restart_share)
    RelativeLayout restartAndShareLayout;
    @Bind(R.id.lin_bill_rank)
    LinearLayout rankContentLayout;

    private PuzzleGameBillPresenterImpl mPuzzleGameBillPresenter;
    private GetPuzzleGameBillRequest mRequest;
    /**
     * mFileName arrives in the bundle and is passed on to the detail and game screens. It is
     * separate from fileName below, which holds the path of the generated share PNG.
     */
    private String mGameId,mDrawName,mFrom,mImageUrl,mDesc,mPass,mFileName;
    private PuzzleBillBean.userInfo mUserInfo;
    private List<PuzzleBillBean.PuzzleBillInfo> mRankList;
    PuzzleBillAdapter mAdapter;
    /**
     * mCount and mPosition are read only when "from" is "game", so otherwise they stay 0 and
     * onCLickOk forwards zeros. uid holds the parsed login uid.
     */
    private int mCount,mPosition,uid;
    private String fileName;
    /**
     * Kept as a String from the config, and converted with Integer.parseInt only when the cost is
     * deducted.
     */
    private String powerNeed;//消耗的体力
    private DbUtils imDB;
    /**
     * Created lazily on the first restart and reused on every later one.
     */
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    /**
     * Fragment tag used when showing the restart confirmation dialog.
     */
    public static final String RESTART = "RESTART";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {
        //点击姓名..
        billList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the current mAdapter, which getPuzzleGameBillCallback may
                // have replaced with server data.
                PuzzleBillBean.PuzzleBillInfo billInfo = (PuzzleBillBean.PuzzleBillInfo) mAdapter.getItem(position);
                String fid = billInfo.getM_student_id();
                String name = billInfo.getName();
                String school_name = billInfo.getSchool_name();
                String head_img = billInfo.getHead_img();
                String sex = billInfo.getSex();
                Bundle mBundle = new Bundle();
                mBundle.putString("fid", fid);
                mBundle.putString("fname", name);
                mBundle.putString("schoolName", school_name);
                mBundle.putString("f_head_url", head_img);
                mBundle.putString("gender", sex);

                try {
                    // Friend rows are keyed as uid + "_" + fid. For example, uid 12 viewing
                    // student "34" looks up "12_34". The lookup runs even for the player's own
                    // row.
                    FriendsBean mFriendsBean = imDB.findById(FriendsBean.class, uid + "_" + fid);
                    // The int uid is turned into a string so it can be compared with the String
                    // fid. The player's own row always opens the profile page.
                    if (("" + uid).equals(fid)) {
                        toActivity(FriendInformationActivity.class, mBundle);
                    } else {
                        // A missing friend record or state "1" leads to the profile page. Any
                        // other state opens FriendSettingActivity with comeFromType 1.
                        if (mFriendsBean == null || "1".equals(mFriendsBean.getState())) {
                            toActivity(FriendInformationActivity.class, mBundle);
                        } else {
                            mBundle.putInt("comeFromType", 1);
                            toActivity(FriendSettingActivity.class, mBundle);
                        }
                    }
                } catch (DbException e) {
                    // A database error is only logged, and no screen is opened.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 隐藏虚拟按键
        hideSystemBar();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_puzzle_bill);
    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        // Integer.valueOf throws if the login uid is not numeric.
        uid = Integer.valueOf(mLoginInfo.uid);
        Intent intent = getIntent();
        // The "bundle" extra must be present, since every following read dereferences it.
        Bundle bundle = intent.getBundleExtra("bundle");
        mGameId = bundle.getString("gameId");
        mDrawName = bundle.getString("name");
        mFrom = bundle.getString("from");
        mImageUrl = bundle.getString("image");
        mDesc = bundle.getString("desc");
        mPass = bundle.getString("ispass");
        mUserInfo = (PuzzleBillBean.userInfo) bundle.getSerializable("userInfo");
        mRankList = (List<PuzzleBillBean.PuzzleBillInfo>) bundle.getSerializable("rankInfo");
        mFileName = bundle.getString("fileName");
        // "from" must be non-null here, because equals is called on it. initView relies on the
        // same for "ispass".
        if(mFrom.equals("game")){
            mCount = bundle.getInt("count");
            mPosition = bundle.getInt("position");
        }
        // The cost per round comes from the app-wide config chain, and every link of that chain
        // must be populated.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_puzzle.physical;
    }

    @Override
    protected void initView() {
        super.initView();
        // "2" collapses the restart/share row. The rank area then gets height 0 with weight 3, so
        // it grows into the freed space, with 15/10/15 dp margins. Any value other than "1" or "2"
        // leaves the layout unchanged.
        if(mPass.equals("2")){
            //不通过
            restartAndShareLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0, 3);
            params.leftMargin = DisplayUtil.dp2px(this, 15);
            params.rightMargin = DisplayUtil.dp2px(this, 15);
            params.topMargin = DisplayUtil.dp2px(this, 10);
            params.bottomMargin = DisplayUtil.dp2px(this, 15);
            rankContentLayout.setLayoutParams(params);
        }else if (mPass.equals("1")){
            // A pass opened from the detail screen hides restart and centres share alone in its
            // RelativeLayout.
            if(mFrom.equals("detail")){
                //只显示分享按钮,并居中
                restart.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                share.setLayoutParams(params);
            }
        }

        name.setText("姓名: "+mLoginInfo.name);
        drawName.setText(mDrawName);
        ImageLoaderUtils.displayBySex(PuzzleBillActivity.this, head,
                mLoginInfo.head_img, mLoginInfo.sex);
        // The list first shows the rank list carried in the bundle. The login uid is passed to the
        // adapter along with it.
        mAdapter = new PuzzleBillAdapter(mRankList, this,mLoginInfo.uid);
        billList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // An empty rank count shows "no rank" and leaves the time view untouched. Otherwise
        // less_time is parsed as a long, which throws on non-numeric text, and formatted as h:m:s.
        if(StringUtils.isEmpty(mUserInfo.getCnt())){
            rank.setText("排行: 暂无名次");
        }else{
            time.setText(CommonUtils.timers2Hms(Long.valueOf(mUserInfo.getLess_time())));
            rank.setText("排行: 第"+mUserInfo.getCnt()+"名");
        }
    }

    @Override
    public void initPresenter() {
        mPuzzleGameBillPresenter = new PuzzleGameBillPresenterImpl(this);
    }

    @Override
    public void getPuzzleGameBillCallback(GetPuzzleGameBillResponse response) {
        // Only code 0 updates the screen. The list is replaced only when the server returns at
        // least one row, so an empty list keeps the bundle's rows. The time and rank are
        // overwritten in every successful case.
        if(response.code == 0){
            if(response.data.getList() != null && response.data.getList().size() > 0){
                mAdapter = new PuzzleBillAdapter(response.data.getList(), this,mLoginInfo.uid);
                billList.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
            time.setText(CommonUtils.timers2Hms(Long.valueOf(response.data.getStudent_info().getLess_time())));
            rank.setText("排行: 第"+response.data.getStudent_info().getCnt()+"名");

            //勋章相关
            if(!StringUtils.isEmpty(response.data.honor_name)){
                // An honor event is posted only when the response names an honor.
                sendEvent(new GameHonorEvent(response.data.honor_name,response.data.honor_icon,response.data.honor_sub_id));
            }
        }
    }

    @Override
    public void getPuzzleGameBillError() {

    }

    /**
     * click is also wired by the generated binder's debounced listeners, and both paths route by
     * view id.
     */
    @OnClick({R.id.image_back,R.id.tv_draw_detail,R.id.tv_puzzle_game_restart,R.id.tv_puzzle_game_share})
    public void click(View v){
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_draw_detail:
                Bundle mBundle = new Bundle();
                mBundle.putString("name",mDrawName);
                mBundle.putString("gameId",mGameId);
                mBundle.putString("image",mImageUrl);
                mBundle.putString("desc",mDesc);
                mBundle.putString("from","detail");
                mBundle.putString("fileName",mFileName);
                toActivity(PuzzleDrawDetailActivity.class,mBundle);
                break;
            case R.id.tv_puzzle_game_restart:
                //重新开始游戏
                restart();
                break;
            case R.id.tv_puzzle_game_share:
                // The progress indicator is shown first. After 100 ms the file path is fixed on
                // the main thread and then the worker starts. This ordering guarantees
                // generateShareBitmap and handler both read the same fileName.
                showProgress("正在生成图片，请稍后...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The name is built from G.STORAGEPATH, the current millisecond count and
                        // ".png", so each share writes a new file.
                        fileName = G.STORAGEPATH + System.currentTimeMillis() +".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                },100);
                break;
        }
    }

    private void restart(){
        // The text containing the cost becomes the dialog's title and powerNeed itself its
        // message. Both null arguments are ignored by setRestartDialogFragment.
        String message = "每关需消耗"+powerNeed+"个";
        setRestartDialogFragment(message,powerNeed,null,null);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog,
                fragmentManager, RESTART);
    }

    /**
     * 设置默认的提示消耗体力dialog
     */
    private void setRestartDialogFragment(String title, String message, String cancelText, String doneText) {
        // The dialog is built only once, so later calls keep the first title and message. It
        // cannot be dismissed by back or outside taps, and both buttons report to this activity.
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(title, message);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }
    }

    private void generateShareBitmap() {
        // This runs on the worker thread. It inflates the share layout without a parent and fills
        // it before measuring.
        View shareView = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
        TextView tvTitle = (TextView) shareView.findViewById(R.id.tv_title);
        SpannableString s = new SpannableString("我在晨星艺苑学生端中，名画收藏家中获得胜利，快来和我一起学习吧！！");
        // The span offsets are character positions in the fixed sentence above. Editing the
        // sentence shifts which characters turn yellow.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 19, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(s);
        ImageView imageGameBg = (ImageView) shareView.findViewById(R.id.image_game_bg);
        TextView tvMyRank = (TextView) shareView.findViewById(R.id.tv_my_rank);

        imageGameBg.setBackgroundResource(R.mipmap.image_puzzle_share_bg);
        // The raw cnt field is used as is, so an empty rank shows as an empty suffix.
        tvMyRank.setText("当前排名：" + mUserInfo.cnt);
        shareView.setDrawingCacheEnabled(true);
        // The view is measured at exactly 640×360 dp and laid out at the origin. The bitmap is
        // then taken from its drawing cache.
        shareView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 640), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 360), View.MeasureSpec.EXACTLY));
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
        shareView.buildDrawingCache();
        Bitmap mBitmap = shareView.getDrawingCache();
        try {
            // handler is passed to the save routine. Its handleMessage hides the progress
            // indicator and shares fileName.
            ImageUtils.saveImageToSD(PuzzleBillActivity.this, fileName, mBitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the failure text is posted to the main thread rather than shown
            // from the worker.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("图片生成失败");
                }
            });
        }
        // The bitmap is recycled only below API 21, after the save call has returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mBitmap.recycle();
        }
    }

    /**
     * Created during activity construction, so the handler is tied to the main looper. Any message
     * it receives, whatever its contents, triggers the share of fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PuzzleBillActivity.this,fileName);
        }
    };

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event){
        // Otto event handler. It builds a game-share chat message containing the player's
        // formatted time and opens ForwardToAllActivity with fromType 1. less_time must be numeric
        // here.
        Intent intent = new Intent(this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msg = new MsgData();
        msg.datas.add(new GameShareData("名画收藏家","","我耗时"+ CommonUtils.timers2Hms(Long.valueOf(mUserInfo.getLess_time()))
                +"快来挑战我吧!", "", ""));
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msg);
        chatBean.uid = AppContext.getStudentUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);
        bundle.putInt("fromType", 1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    private void hideSystemBar() {
        // Sticky immersive mode lets a swipe reveal the bars temporarily, after which they hide
        // again on their own.
        puzzleBill.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onCLickOk(String content) {
        // The stamina is deducted before the game starts again. The bill screen then finishes, so
        // back does not return to it. count and position are 0 when the screen was opened from the
        // detail view.
        AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
        Bundle mBundle = new Bundle();
        mBundle.putInt("count",mCount);
        mBundle.putInt("position",mPosition);
        mBundle.putString("gameId",mGameId);
        mBundle.putString("fileName",mFileName);
        mBundle.putString("type", "restart");
        mBundle.putString("drawName", mDrawName);
        mBundle.putString("image", mImageUrl);
        mBundle.putString("desc", mDesc);
        toActivity(PuzzleGameActivity.class,mBundle);
        finish();
    }

    @Override
    public void onClickCancle(String content) {
        // Cancel only re-applies immersive mode after the dialog closes, and no stamina is taken.
        hideSystemBar();
    }
}
