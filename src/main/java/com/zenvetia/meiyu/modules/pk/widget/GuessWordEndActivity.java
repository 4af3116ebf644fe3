/*
 * Runs the result screen shown after a look-at-the-picture fill-in-word level. initData reads the
 * level data from the intent bundle and requests the answer analysis. getAnswerParseCallBack shows
 * the analysis and stores over_rate. The next button either shows a toast, sends the player back
 * to the level list, or opens a stamina dialog. OK in that dialog requests options for the next
 * level, and getOptionCallback then opens GuessWordActivity for level sort + 1. Sharing renders an
 * offscreen layout to a PNG on a worker thread, and handler shares the file when it gets a
 * message. The back key, the back arrow and the next button each post FinishGuessWordEvent with
 * sort, over_rate and max_unlock.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentWithPowerConfirm;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.FinishGuessWordEvent;
import com.zenvetia.meiyu.event.GameHonorEvent;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.pk.presenter.GuessWordLevelImp;
import com.zenvetia.meiyu.modules.pk.presenter.GuessWordTreePresenterImpl;
import com.zenvetia.meiyu.modules.pk.presenter.IGuessWordTreePresenter;
import com.zenvetia.meiyu.modules.pk.presenter.UploadAnswerPresenterImp;
import com.zenvetia.meiyu.modules.pk.view.GuessWordView;
import com.zenvetia.meiyu.modules.pk.view.IPlayWordGameView;
import com.zenvetia.meiyu.modules.pk.view.UploadAnswerView;
import com.zenvetia.meiyu.modules.pk.vo.GetOptionRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetOptionResponse;
import com.zenvetia.meiyu.modules.pk.vo.UploadAnswerRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.PlayWordGameRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.PlayWordGameResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.IOException;

/**
 * @desc        看图填字关卡结束页面
 */
public class GuessWordEndActivity extends StudentBaseActivity implements UploadAnswerView, OnClickOkListener,OnClickCancleListener,GuessWordView,IPlayWordGameView {

    /**
     * Fixed answer value sent with every analysis request in initData.
     */
    String answer = "1";
    TextView text_guan;
    TextView text_share;
    TextView text_analysis;
    RelativeLayout rl_guess_word;
    ImageView image_back;
    TextView text_next;
    /**
     * Current level number, read from the intent bundle. sort + 1 is used as the next level.
     */
    int sort;
    int max_unlock ;
    String used_time;
    /**
     * Highest level read from SharedPreferences under "max_level", defaulting to 0. When sort
     * equals it, the next button only shows the last-level toast.
     */
    int max_sort;
    private String powerNeed;// 需要的体力数量
    private DialogFragmentWithPowerConfirm mUsePowerDialog;// 使用体力对话框
    private DialogFragmentWithConfirm mLevelNeedUnlockDialog;// 未解锁的层级使用金币解锁对话框
    private String fileName;
    public static final String USEPOWER = "USEPOWER";// 体力对话框tag
    public static final String UNLOCK = "UNLOCK";// 解锁对话框tag
    private SpannableString spannableString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_guess_end);
        // Runs after setContentView and stretches the window to the full display size from
        // getSize. For example, a 1080×1920 display gives lp.width 1080 and lp.height 1920.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        lp.width = point.x;
        lp.height = point.y;
        getWindow().setAttributes(lp);
    }

    public void hideNavigationBar() {
        int uiFlags = 0;
        // IMMERSIVE_STICKY is only used from KitKat on. Older versions fall back to LOW_PROFILE,
        // which dims the system bars instead of keeping them hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        else {
            uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onBackPressed() {
        // Posts FinishGuessWordEvent after the default back handling, so listeners learn the game
        // ended, then calls finish.
        super.onBackPressed();
        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        // Stamina cost per level, kept as a string. It is shown in the dialog text and later
        // parsed with Integer.parseInt in getOptionCallback, so a non-numeric value throws there.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_tianzi.physical;
        // All three values come from a Bundle stored under the extra key "bundle". If that extra
        // is missing, getBundleExtra returns null and these calls throw.
        sort =  getIntent().getBundleExtra("bundle").getInt("sort");
        max_unlock = getIntent().getBundleExtra("bundle").getInt("max_unlock");
        used_time =  getIntent().getBundleExtra("bundle").getString("used_time");
        text_guan.setText("第"+sort+"关");
        max_sort   = (Integer) SharedPreferencesUtils.getParam(this,"max_level",0);
        //请求答案解析
        showProgress(getResources().getString(R.string.waiting_moment));
        UploadAnswerRequest request = new UploadAnswerRequest();
        // The level number travels as a string, so sort 3 is sent as "3". The result comes back in
        // getAnswerParseCallBack or getAnswerParseError.
        request.sort = sort+"";request.used_time = used_time;request.answer = answer;
        uploadAnswerPresenterImp.getAnalysisBillModeData(request);
    }

    @Override
    protected void initEvent() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        //分享
        text_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("正在生成图片，请稍后...");
                // The 100 ms delay on the main looper runs before the file name is fixed and the
                // worker thread starts. A fresh millisecond timestamp makes each share write a new
                // file name.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fileName = G.STORAGEPATH+System.currentTimeMillis()+".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                },100);

            }
        });
        //下一关
        text_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //闯关状态
              BusProvider.getBusInstance().post(new FinishGuessWordEvent(sort,over_rate,max_unlock));//退出游戏
                // The checks run in order after the finish event is posted. With sort 5, max_sort
                // 20 and max_unlock 5, the second branch shows the toast and finishes after 500
                // ms. With max_unlock 8, the stamina dialog opens instead.
                if(max_sort==sort)
                showToast("已是最后一关，后续请期待");
                else if (max_unlock==sort)
                {
                    showToast("返回关卡列表开启新区域");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },500);
                }
                else
                  showUsePowerDialog();
            }
        });


    }

    /**
     * Text and cost both come from powerNeed. The OK tag USEPOWER routes the confirmation to the
     * next-level branch of onCLickOk.
     */
    private void showUsePowerDialog() {
        String content = "每关需消耗" + powerNeed + "个";
        setPowerDialog(content, powerNeed);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog,fragmentManager, USEPOWER);
    }

    private void setPowerDialog(String content, String numStr) {
        // The dialog is built once and reused. Later calls keep the content and cost from the
        // first call.
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(content, numStr);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }
    }

    private void showUnlockDialog() {
        String content = "返回关卡列表开启新区域";
        setUseGoldDialogFragment(content, "确定", "取消");
        DialogHelp.showSpecifiedFragmentDialog(mLevelNeedUnlockDialog,fragmentManager, UNLOCK);
    }

    private void setUseGoldDialogFragment(String content, String OK, String Cancel) {
        // The dialog is created and wired once, but the message is reset on every call. This lets
        // the same instance show new text.
        if (mLevelNeedUnlockDialog == null) {
            mLevelNeedUnlockDialog = new DialogFragmentWithConfirm();
            mLevelNeedUnlockDialog.setOnClickCancleListener(this);
            mLevelNeedUnlockDialog.setOnClickOkListener(this);
            mLevelNeedUnlockDialog.setCancelable(false);
            mLevelNeedUnlockDialog.setTag(UNLOCK);
            mLevelNeedUnlockDialog.setTitle("提示");
            mLevelNeedUnlockDialog.setOk(OK);
            mLevelNeedUnlockDialog.setCancel(Cancel);
        }
        mLevelNeedUnlockDialog.setMessage(content);
    }

    /**生成分享图片*/
    private void generateShareBitmap(){
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so the view lives only offscreen and must be measured and laid
        // out by hand before it can be drawn.
        View contentView1 = inflater.inflate(R.layout.layout_share_pk_master, null);
        TextView tv_title  = (TextView)contentView1.findViewById(R.id.tv_title);
        SpannableString spannableString = new SpannableString("我在青禾艺苑学生端中，看图填字中获得胜利，快来和我一起学习吧！！");
        // Span end indices are exclusive. The yellow color therefore covers characters 2 through
        // 8, and the second span covers characters 18 and 19 of the fixed sentence.
        spannableString.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.yellow)), 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.yellow)), 18, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spannableString);
        ImageView image_game_bg = (ImageView)contentView1.findViewById(R.id.image_game_bg);
        image_game_bg.setBackgroundResource(R.mipmap.image_gauss_share_bg);
        TextView tv_my_rank  = (TextView)contentView1.findViewById(R.id.tv_my_rank);
        tv_my_rank.setText("当前关卡："+sort);
        //设置 后测量大小
        int width = DisplayUtil.dp2px(this,640), height = DisplayUtil.dp2px(this,360);
        contentView1.setDrawingCacheEnabled(true);
        // The dp sizes become EXACTLY measure specs, so the layout is forced to that size whatever
        // its own layout parameters say.
        width = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        height = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        contentView1.measure(width, height);
        // Without measure and layout the view would have zero size, and the drawing cache would
        // hold no usable bitmap.
        contentView1.layout(0, 0, contentView1.getMeasuredWidth(),
                contentView1.getMeasuredHeight());
        contentView1.buildDrawingCache();
        Bitmap imageBitmap = contentView1.getDrawingCache();
        try {
            // handler is passed in so the save routine can reach the main thread. A failure with
            // IOException is reported on the main looper through hideProgressFailure.
            ImageUtils.saveImageToSD(this, fileName, imageBitmap, 100,handler);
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
     * Created when the activity is constructed, on the main thread. Any message it receives hides
     * progress and shares the file at the current fileName.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            //分享，分享图片
            ShareUtil.shareNativeImage(GuessWordEndActivity.this,fileName);}
    };

    /**
     * Set only when the analysis arrives, so it is still null if the player leaves before
     * getAnswerParseCallBack runs. In that case FinishGuessWordEvent carries null.
     */
    private String over_rate;
    UploadAnswerPresenterImp uploadAnswerPresenterImp;
    private GetOptionRequest request;
    private GuessWordLevelImp guessWordLevelImp;
    private IGuessWordTreePresenter iGuessWordTreePresenter;

    @Override
    public void initPresenter() {
        uploadAnswerPresenterImp = new UploadAnswerPresenterImp(this);
        // One request object is reused, and onCLickOk overwrites its sort each time before
        // sending.
        request = new GetOptionRequest();
        guessWordLevelImp = new GuessWordLevelImp(this);
        iGuessWordTreePresenter = new GuessWordTreePresenterImpl(this);
    }

    @Override
    public void getAnswerParseCallBack(String resolve,String over_rate,String honorTitle,
                                       String honorLevel,String honorDesc) {
        hideProgress();
        text_analysis.setText(resolve);
        this.over_rate = over_rate;
        // Sharing is turned on only after the analysis succeeds.
        text_share.setEnabled(true);
        // A honor event is sent only when the server returns a non-empty honor title.
        if(!StringUtils.isEmpty(honorTitle))
        sendEvent(new GameHonorEvent(honorTitle,honorLevel,honorDesc));
    }

    @Override
    public void getAnswerParseError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }
    /*分享到好友*/
    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event){
        Intent intent = new Intent(this,ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
        msgData.datas.add(new GameShareData( "看图填字", "", "我在第"+sort+"关卡，快来挑战我吧", "", ""));
        ChatBean bean = new ChatBean();
        bean.content = MessageUtil.generateMessageContent(msgData);
        bean.uid = AppContext.getStudentUserId();
        bean.timeLog = System.currentTimeMillis();
        bean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", bean);
        bundle.putInt("fromType", 1);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

    @Override
    public void onCLickOk(String content) {
        // 开始答题
        if (content.equals(USEPOWER)) {
            showProgress(getResources().getString(R.string.waiting_moment));
            request.sort = String.valueOf(sort+1);
            guessWordLevelImp.getAnswerOptionList(request);
        }else if (content.equals(UNLOCK)){
            // 解锁
            iGuessWordTreePresenter.playWOrdGame(new PlayWordGameRequest());
        }
    }

    @Override
    public void onClickCancle(String content) {
    }

    @Override
    public void getOptionCallback(final GetOptionResponse response) {
        // Only code 0 moves on. Any other code shows the server's msg and leaves the player on
        // this screen.
        if(response.code == 0){
            // After 600 ms, the stamina cost is deducted locally. GuessWordActivity then starts
            // with sort + 1, the same max_unlock and the option data, and this screen finishes.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //减少体力并且跳转到答题页面
                    AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
                    Bundle bundle = new Bundle();
                    bundle.putInt("sort", sort + 1);
                    bundle.putInt("max_unlock",max_unlock);
                    bundle.putSerializable("data", response.data);
                    toActivity(GuessWordActivity.class, bundle);
                    finish();
                }
            },600);

        }else{
            showToast(response.msg);
        }
    }

    /**
     * Separate main-thread Handler for delayed navigation, so these posts do not go through
     * handler's message handling, which starts a share.
     */
    Handler mHandler = new Handler();

    @Override
    public void getOptionError() {

    }

    @Override
    public void playWordGameCallback(PlayWordGameResponse response) {
        // Opens the level tree only when the response has code 0 and data. Any other response is
        // ignored without feedback.
        if(response.code==0 && response.data!=null){
            CommonUtils.getCountByUmeng(this, UMengType.GOTO_GUESS_WORD);
            Bundle  bundle = new Bundle();
            bundle.putSerializable("data", response.data);
            toActivity(GuessWordTreeActivity.class, bundle);
            finish();

        }
    }

    private void finishActivity() {
        // Posting before finish lets listeners react to the level result while this screen is
        // still closing.
        BusProvider.getBusInstance().post(new FinishGuessWordEvent(sort,over_rate,max_unlock));//退出游戏
        finish();
    }
}
