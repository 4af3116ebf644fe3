/*
 * Shows the result of a finished puzzle round: the picture, its name and description, and the time
 * used. It also offers going back, opening PuzzleBillActivity, restarting, or sharing. initData
 * copies the round's values from the intent's "bundle" extra into fields that initView, click and
 * the share code later read. Sharing draws an offscreen layout to a bitmap on a worker thread and
 * saves it through ImageUtils along with the handler field; that handler then hides the progress
 * and shares the file. An Otto subscriber separately forwards a text game message to chat when a
 * ShareGameToFriendEvent arrives.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;
import com.zenvetia.meiyu.event.UpdateGameListEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.FileUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ShareUtil;

import java.io.IOException;

public class PuzzleGameEndActivity extends StudentBaseActivity {

    @Bind(R.id.rl_puzzle_detail)
    RelativeLayout puzzleDetail;
    @Bind(R.id.image_back)
    ImageView back;
    @Bind(R.id.tv_level_mark)
    TextView levelMark;
    @Bind(R.id.img_item_puzzle)
    ImageView drawPic;
    @Bind(R.id.tv_puzzle_draw_detail)
    TextView drawDetail;
    @Bind(R.id.tv_game_end_time)
    TextView usedTime;
    @Bind(R.id.tv_puzzle_game_share)
    TextView share;
    @Bind(R.id.tv_puzzle_game_restart)
    TextView restartGame;
    @Bind(R.id.tv_puzzle_drawname)
    TextView name;

    private String mGameId;
    private String mDrawName;
    private String mDrawDesc;
    private String mDrawImage;
    /**
     * fileName is set on the main thread just before the worker starts, and both the worker and
     * the handler read it. Each share replaces it with a new timestamped path. mFileName is the
     * incoming image path.
     */
    private String mFileName, fileName;
    private String mUsedTime;
    private int small_pic;//九宫格拼图片参数

    /**
     * Created during construction on the main thread with no looper given, so handleMessage runs
     * on that thread. It treats any message as a finished save and shares whatever fileName holds
     * at that moment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PuzzleGameEndActivity.this, fileName);
        }
    };

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_puzzle_game_end);
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a "bundle" extra or this line throws. Missing ints read as 0 and
        // missing strings as null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        small_pic = bundle.getInt("count"); //九宫格拼图参数
        mDrawName = bundle.getString("name"); //画名
        mDrawDesc = bundle.getString("desc");//画作描述
        mGameId = bundle.getString("gameId");
        mDrawImage = bundle.getString("image"); //画图所需参数
        mFileName = bundle.getString("fileName");
        mUsedTime = bundle.getString("usedTime");
        int position = bundle.getInt("position");
        // Posts the round's position on the bus as an UpdateGameListEvent as soon as the data is
        // read.
        BusProvider.getBusInstance().post(new UpdateGameListEvent(position));
    }

    @Override
    protected void initView() {
        super.initView();
        // Uses the local file when the caller passed one; otherwise it loads mDrawImage with a
        // placeholder. This relies on initData having filled the fields first.
        if (mFileName != null) {
            Bitmap bitmap = FileUtil.getBitMap(mFileName);
            drawPic.setImageBitmap(bitmap);
        } else {
            ImageLoaderUtils.displayPlaceholderImageByGlide(this, mDrawImage, drawPic, R.mipmap.puzzle_draw_zw);

        }
        name.setText(mDrawName);
        drawDetail.setText(mDrawDesc);
        usedTime.setText("消耗时间:" + mUsedTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume so the screen gets these flags again each time it returns to the
        // foreground. Together they hide the status and navigation bars with sticky immersive
        // behaviour.
        puzzleDetail.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * One handler serves the four clickable views and picks the action by view id. Any other id
     * matches no case and does nothing.
     */
    @OnClick({R.id.image_back, R.id.tv_level_mark, R.id.tv_puzzle_game_restart, R.id.tv_puzzle_game_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_level_mark:
                Bundle bundle = new Bundle();
                bundle.putString("gameId", mGameId);
                bundle.putString("drawName", mDrawName);
                toActivity(PuzzleBillActivity.class, bundle);
                break;
            case R.id.tv_puzzle_game_restart:
                //使用上个界面的参数
                Bundle bundle2 = new Bundle();
                bundle2.putInt("count", small_pic);
                bundle2.putString("gameId", mGameId); //继续游戏所用参数
                bundle2.putString("image", mDrawImage); //继续游戏所用参数
                bundle2.putString("desc", mDrawDesc);
                bundle2.putString("fileName", mFileName);
                bundle2.putString("type", "restart");
                toActivity(PuzzleGameActivity.class, bundle2);
                finish();
                break;
            case R.id.tv_puzzle_game_share:
                showProgress("正在生成图片，请稍后...");
                // This Handler is made on the main thread, so after 100 ms the path is built
                // there. The path is STORAGEPATH, then the current millisecond count, then ".png".
                // Rendering then runs on a new thread.
                new Handler().postDelayed(new Runnable() {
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
        }
    }

    /**
     * 创建当前用户分享位图
     */
    private void generateShareBitmap() {
        // The view is inflated with no parent and never attached, so it must be measured and laid
        // out by hand before its drawing cache holds anything.
        View view = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        SpannableString message = new SpannableString("我在青禾艺苑学生端中，名画收藏家中获得胜利，快来和我一起学习吧！！");
        // The yellow spans cover characters 2 to 8 and 19 to 20 of the message, because the end
        // index is exclusive. Editing the text shifts what they cover.
        message.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 19, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(message);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_game_bg);
        imageView.setBackgroundResource(R.mipmap.image_puzzle_share_bg);
        TextView tv_my_rank = (TextView) view.findViewById(R.id.tv_my_rank);
        tv_my_rank.setText("当前耗时：" + mUsedTime);
        view.setDrawingCacheEnabled(true);
        // Exact measure specs force the view to 665 by 375 dp, converted by DisplayUtil, whatever
        // its layout asks for. The cached bitmap takes that size.
        int size = DisplayUtil.dp2px(this, 665), height = DisplayUtil.dp2px(this, 375);
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // This bitmap is the view's drawing cache itself, handed straight to saveImageToSD.
        Bitmap bitmap = view.getDrawingCache();
        try {
            // Saved at quality 100. On IOException the progress dialog shows the failure and
            // closes, and nothing is shared.
            ImageUtils.saveImageToSD(PuzzleGameEndActivity.this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("图片生成失败");
                }
            });
        }
        // Below Lollipop the cache bitmap is recycled right after the save call returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bitmap.recycle();
        }
    }

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        Intent intent = new Intent(this, ForwardToAllActivity.class);
        Bundle forwardBundle = new Bundle();
        MsgData msgData = new MsgData();
        msgData.datas.add(new GameShareData("名画收藏家",
                "", "我耗时" + mUsedTime + "快来挑战我吧!", "", ""));
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getStudentUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        forwardBundle.putParcelable("chatBean", chatBean);
        forwardBundle.putInt("fromType", 1);
        intent.putExtra("bundle", forwardBundle);
        startActivity(intent);
    }
}
