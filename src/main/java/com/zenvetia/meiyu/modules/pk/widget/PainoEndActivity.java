/*
 * Shows the outcome of a finished round and offers to replay or share it. initData reads the music
 * bean, gid, num and used_time from the intent's "bundle" extra and loads the locally stored best
 * grade. It then sends the result request through the presenter, which initPresenter must have
 * created first. getPlayPainoResultCallBack fills in the score, ranking and maximum, and writes
 * the local record. The share button draws an off-screen layout to a PNG on a worker thread, and
 * the handler shares that file. Play again shows a power-cost confirmation, and onCLickOk deducts
 * the cost and starts PlayPanioGameActivity.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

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
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.GameHonorEvent;
import com.zenvetia.meiyu.event.ReplayMusicEvent;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.pk.bean.PanioGameGradeBean;
import com.zenvetia.meiyu.modules.pk.bean.PanioGameResuleBean;
import com.zenvetia.meiyu.modules.pk.bean.PanioMusicBean;
import com.zenvetia.meiyu.modules.pk.presenter.GetPanioMusicResultPresenterImp;
import com.zenvetia.meiyu.modules.pk.view.IPlayPainoView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMusicResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMusicResultResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.IOException;

public class PainoEndActivity extends StudentBaseActivity implements IPlayPainoView, OnClickOkListener, OnClickCancleListener {
    /**
     * Used both as the dialog's own tag and as the fragment tag passed to
     * showSpecifiedFragmentDialog.
     */
    public static final String USEPOWER = "USEPOWER";
    @Bind(R.id.activity_paino_end)
    RelativeLayout activity_paino_end;
    /**
     * Game id from the intent bundle; it goes into the result request and the friend-share data,
     * and is passed on again when replaying.
     */
    int gid;
    @Bind(R.id.rl_paiming)
    RelativeLayout rl_paiming;
    @Bind(R.id.iv_click)
    SimpleDraweeView iv_click;
    @Bind(R.id.image_play_again)
    SimpleDraweeView image_play_again;
    @Bind(R.id.image_share)
    SimpleDraweeView image_share;
    @Bind(R.id.image_music)
    SimpleDraweeView image_music;
    @Bind(R.id.text_max_score)
    TextView text_max_score;
    @Bind(R.id.text_weishangbang)
    TextView text_weishangbang;
    @Bind(R.id.text_current_score)
    TextView text_current_score;
    @Bind(R.id.text_current_bill)
    TextView text_current_bill;
    @Bind(R.id.text_music_name)
    TextView text_music_name;
    /**
     * Ranking from the server response; it stays 0 until the callback arrives, so a share made
     * earlier shows 0.
     */
    int mingci;
    int score;
    /**
     * The larger of this round's score and the server's maximum, set in the callback; the replay
     * event and the replay bundle both carry it.
     */
    int max_score;
    PanioMusicBean panioMusicBean;
    GetPanioMusicResultPresenterImp presenterImp;
    GetPanioMusicResultRequest resultRequest;
    private DbUtils dbUtils;
    private String fileName;
    /**
     * Local record keyed by music id and student id; it is null when no row exists or the lookup
     * threw.
     */
    private PanioGameGradeBean his_gradeBean;
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    /**
     * Kept as a string; onCLickOk parses it, so a non-integer value throws NumberFormatException
     * there.
     */
    private String powerNeed;
    /**
     * Created while the activity is constructed, so it runs on the main looper; it is handed to
     * saveImageToSD, and any message it receives hides the progress and shares the file named by
     * fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PainoEndActivity.this, fileName);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status and navigation bars; the sticky immersive flag lets a swipe show them
        // briefly without clearing the flags. This relies on super.onCreate having set the content
        // and bound the views, otherwise activity_paino_end is still null here.
        activity_paino_end.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Runs on the worker thread started by the share button; fileName must already be set, because
     * saveImageToSD writes to it.
     */
    private void generateShareBitmap() {
        View view = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        SpannableString textSpan = new SpannableString("我在乐音课堂学生端中，弹弹琴块中获得胜利，快来和我一起学习吧！！");
        // Colours characters 2 to 8 and 18 to 19 of the sentence yellow, since span ends are
        // exclusive; changing the text means moving these indices.
        textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 18, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(textSpan);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_game_bg);
        imageView.setBackgroundResource(R.mipmap.image_tata_share_bg);
        TextView tv_my_rank = (TextView) view.findViewById(R.id.tv_my_rank);
        tv_my_rank.setText("当前排名：" + mingci);

        view.setDrawingCacheEnabled(true);

        // The inflated view has no parent, so without explicit measure and layout it would have
        // zero size and the drawing cache would be empty. With a density of 2, it renders at 1280
        // by 720 pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 640), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 360), View.MeasureSpec.EXACTLY));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());


        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            // If the save fails, the failure message is posted to the handler so that
            // hideProgressFailure runs on the main thread instead of the worker.
            ImageUtils.saveImageToSD(PainoEndActivity.this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("图片生成失败");
                }
            });
        }
        // The bitmap is recycled only below Lollipop, and only after saveImageToSD has returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bitmap.recycle();
        }
    }

    @Override
    protected void initEvent() {
        image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("正在生成图片，请稍后...");
                // The 100 ms post runs on the main thread, after showProgress; the file name uses
                // the current millisecond timestamp, so each share writes a new PNG.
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
        });


        image_play_again.setOnClickListener(new View.OnClickListener() {//再玩一次
            @Override
            public void onClick(View v) {
                // Replaying goes through the power confirmation dialog instead of starting the
                // game directly.
                usePower();


            }
        });
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands max_score to bus subscribers through ReplayMusicEvent before closing this
                // screen.
                BusProvider.getBusInstance().post(new ReplayMusicEvent(max_score));
                finish();

            }
        });
    }

    private void setTextColorBlue(TextView textView) {
        // Vertical gradient from 0 to 150 pixels, repeating, so text taller than 150 pixels shows
        // the bands again; a shader on the paint overrides the text colour.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, 150, new int[]{Color.parseColor("#ff9dfeeb"), Color.parseColor("#ff297ddc")}, new float[]{0, 1}, Shader.TileMode.REPEAT);
        textView.getPaint().setShader(mLinearGradient);
    }


    private void setTextColorOrange(TextView textView) {
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, 150, new int[]{Color.parseColor("#ffe760"), Color.parseColor("#de3029")}, new float[]{0, 1}, Shader.TileMode.REPEAT);
        textView.getPaint().setShader(mLinearGradient);
    }

    @Override
    protected void initData() {
        super.initData();
        // The stamina cost per round comes from the app-wide gold and power configuration.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_qinjian.physical;

        dbUtils = DBUtil.initPANIOGAMEGRADE_DB(this);
        setTextColorBlue(text_current_score);
        setTextColorBlue(text_current_bill);
        setTextColorOrange(text_max_score);

        // The intent must carry a "bundle" extra holding a PanioMusicBean; without it, the lines
        // below throw NullPointerException.
        panioMusicBean = (PanioMusicBean) getIntent().getBundleExtra("bundle").getSerializable("panioMusicBean");

        text_music_name.setText(panioMusicBean.getName());
        gid = getIntent().getBundleExtra("bundle").getInt("gid");
        int num = getIntent().getBundleExtra("bundle").getInt("num");
        int used_time = getIntent().getBundleExtra("bundle").getInt("used_time");

        try {
            // The key joins music id and student id; for example, music "12" and user 345 give
            // "12_345", the same id the callback writes when it creates a record.
            his_gradeBean = dbUtils.findById(PanioGameGradeBean.class, panioMusicBean.getMusic_id() + "_" + AppContext.getStudentUserId());
        } catch (DbException e) {
            e.printStackTrace();
        }
        showProgress(getResources().getString(R.string.waiting_moment));
        resultRequest = new GetPanioMusicResultRequest();


        resultRequest.gid = gid;
        resultRequest.num = num;
        resultRequest.used_time = used_time;
        // The music id is stored as a string and must be numeric for parseInt.
        resultRequest.music_id = Integer.parseInt(panioMusicBean.getMusic_id());
        // presenterImp is set in initPresenter; if initData ran first, this line would throw
        // NullPointerException.
        presenterImp.getPanioMusicResultData(resultRequest);
        // Requests a square image sized to 250 dp; at a density of 2, the URL becomes the base URL
        // plus "_500x500.jpg".
        image_music.setImageURI(Uri.parse(panioMusicBean.getImg_url() + "_" + DisplayUtil.dp2px(this, 250) + "x" + DisplayUtil.dp2px(this, 250) + ".jpg"));
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_paino_end);
    }

    @Override
    public void initPresenter() {
        presenterImp = new GetPanioMusicResultPresenterImp(this);
    }

    @Override
    public void getPlayPainoResultCallBack(GetPanioMusicResultResponse response) {
        PanioGameResuleBean panioGameResuleBean = response.data;
        // When data is null, none of the views, fields or local records are updated.
        if (panioGameResuleBean != null) {

            // A honor event is sent only when the response names a honor.
            if (!StringUtils.isEmpty(panioGameResuleBean.getHonor_name())) {
                sendEvent(new GameHonorEvent(panioGameResuleBean.getHonor_name(), panioGameResuleBean.getHonor_icon(), panioGameResuleBean.getHonor_sub_id()));
            }

            // This local variable hides the field, so the label at the end of the method shows the
            // server's maximum, not this.max_score.
            int max_score = panioGameResuleBean.getMax_score();
            score = panioGameResuleBean.getScore();
            if (his_gradeBean != null) {
                //本地有纪录，比较是否大于历史记录。 如果大于把本地数据库更新为这次成绩
                int his_score = his_gradeBean.getMusic_MY_MAX_SCORE();
                // Keeps the larger value; for example, a score of 820 against a server maximum of
                // 900 gives 900, and a score of 950 gives 950.
                if (score >= max_score) {
                    this.max_score = score;
                } else {
                    this.max_score = max_score;
                }
                // The stored personal best changes only when the score is strictly higher; the
                // stored overall maximum is left alone in this branch.
                if (score > his_score) {
                    his_gradeBean.setMusic_MY_MAX_SCORE(score);
                    try {
                        dbUtils.saveOrUpdate(his_gradeBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 本地没纪录，新建。
                his_gradeBean = new PanioGameGradeBean();
                his_gradeBean.setId(panioMusicBean.getMusic_id() + "_" + AppContext.getStudentUserId());
                his_gradeBean.setMusic_TOTLE_MAX_SCORE(max_score);
                his_gradeBean.setMusic_MY_MAX_SCORE(score);
                his_gradeBean.setMusic_NAME(panioMusicBean.getName());
                if (score >= max_score) {
                    this.max_score = score;
                } else {
                    this.max_score = max_score;
                }

                try {
                    dbUtils.saveOrUpdate(his_gradeBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            // A ranking of zero or less counts as unranked: the ranking panel is hidden and the
            // unranked text is shown instead.
            if (panioGameResuleBean.getNow_ranking() <= 0) {
                rl_paiming.setVisibility(View.GONE);
                text_weishangbang.setVisibility(View.VISIBLE);
            } else {
                rl_paiming.setVisibility(View.VISIBLE);
                text_weishangbang.setVisibility(View.GONE);
            }
            text_max_score.setText("历史最高分：" + max_score);
            mingci = panioGameResuleBean.getNow_ranking();
            text_current_bill.setText(mingci + "");
            text_current_score.setText("分数：" + score);
        }
    }

    @Override
    public void getPlayPainoResultError() {
        // On error, the screen closes after 600 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 600);
    }

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        Intent intent2 = new Intent(this, ForwardToAllActivity.class);
        Bundle bundle1 = new Bundle();
        MsgData msgData = new MsgData();
        msgData.datas.add(new GameShareData("弹弹琴块", gid + "", "我打击了" + score + "分,快来挑战我吧", "", ""));
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getStudentUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle1.putParcelable("chatBean", chatBean);
        bundle1.putInt("fromType", 1);
        intent2.putExtra("bundle", bundle1);
        startActivity(intent2);
    }

    private void usePower() {
        // The count is the powerNeed string, shown as it is.
        String content = "每关需消耗" + powerNeed + "个";
        setStartDialogFragment(content, powerNeed, null, null);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, USEPOWER);
    }


    /**
     * The dialog is built only on the first call, so later calls ignore their arguments and reuse
     * it.
     */
    private void setStartDialogFragment(String content, String Title, String power, String conff) {
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(content, Title);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }
    }

    @Override
    public void onCLickOk(String tag) {
        // Deducts the cost, then passes max_score as a string on the bean, together with gid, to
        // the game screen, and closes this screen.
        AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
        Bundle bundle1 = new Bundle();
        panioMusicBean.setMax_score(max_score + "");
        bundle1.putSerializable("panioMusicBean", panioMusicBean);
        bundle1.putInt("gid", gid);
        toActivity(PlayPanioGameActivity.class, bundle1);
        finish();

    }

    @Override
    public void onClickCancle(String tag) {

    }
}
