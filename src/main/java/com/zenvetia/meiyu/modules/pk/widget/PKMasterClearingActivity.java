/*
 * Shows the result screen after a PK match. It reads the room, match type, opponent name and
 * optional robot scores from the intent bundle, then sends a clearing request through the
 * presenter. From the reply, setView fills a per-question score list, the two totals, the rewards
 * and a win, lose, draw or waiting image. The same request is re-sent on pull-to-refresh, and a
 * PkMasterLastScoreEvent for the same room re-runs setView with pushed data. setView also stores
 * rt_state and win_num, which the share actions read.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.swipe.NewBGARefreshViewHolder;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.StrokeTextView;
import com.zenvetia.meiyu.event.GameHonorEvent;
import com.zenvetia.meiyu.event.PkMasterLastScoreEvent;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.pk.presenter.GetPkClearingPresenterImp;
import com.zenvetia.meiyu.modules.pk.view.GetPkClearingView;
import com.zenvetia.meiyu.modules.pk.vo.request.PKClearingRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPKClearingResponse;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * PK大师结算界面
 */
public class PKMasterClearingActivity extends BaseActivity implements GetPkClearingView {


    /**
     * Left package-private so the generated ViewBinder in this package can assign them. They are
     * null before binding and again after unbind.
     */
    LinearLayout ll_list;
    TextView tv_mine_name;
    TextView tv_other_name;
    TextView tv_mine_score;
    TextView tv_other_score;
    TextView tv_award;
    TextView tv_extra_award;

    ImageView image_share;
    ImageView image_again;
    ImageView image_status;
    ImageView image_back;
    ImageView image_extra;
    BGARefreshLayout swipe_layout;

    ScrollView scrollView;

    /**
     * Opponent name from the intent bundle, shown unchanged by setView.
     */
    private String other_name;

    private GetPkClearingPresenterImp getPkClearingPresenterImp;

    /**
     * room_id also filters pushed score events in subscribeUpdateList.
     */
    private int room_id;
    private int type;
    private boolean isRobot;//是否为机器人对战
    /**
     * Summed once in initData and sent as request.robot_score. Because it starts at 0, an absent
     * or empty robot list sends 0.
     */
    private int robotTotalScore=0;//机器人总分
    /**
     * Read only when isRobot. In that case setView shows it in place of the opponent list from the
     * reply.
     */
    private ArrayList<String> robotSocre;//机器人的分数
    /**
     * Built once in initData and reused unchanged by every pull-to-refresh.
     */
    private PKClearingRequest request;

    /**
     * Set on the main thread just before the worker thread starts, so generateShareBitmap and
     * handler use the same timestamped path.
     */
    private String fileName;

    private int win_num;//胜利次数

    /**
     * mine_score and other_score hold the totals summed in setView and choose the status image.
     */
    private int mine_score;

    private int other_score;

    /**
     * Copied from each reply in setView. It stays 0 until the first reply arrives, so sharing is
     * not blocked before then.
     */
    private int rt_state;

    private int radiu = 3;
    private int dx = -3;
    private int dy = -3;

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a Bundle under the key "bundle". Every read in this method takes
        // its values from that same bundle.
        other_name= getIntent().getBundleExtra("bundle").getString("other_name");
        getPkClearingPresenterImp=new GetPkClearingPresenterImp(this);
        room_id=getIntent().getBundleExtra("bundle").getInt("roomId");
        type=getIntent().getBundleExtra("bundle").getInt("type");
        isRobot=getIntent().getBundleExtra("bundle").getBoolean("isRobot");
        if(isRobot){
            robotSocre=getIntent().getBundleExtra("bundle").getStringArrayList("robotSocre");
        }
        request=new PKClearingRequest();
        request.room_id=room_id;
        request.type=type;
        if(isRobot){
            request.is_robot=1;
            if(robotSocre!=null&&robotSocre.size()>0){
                // Example: robotSocre ["10","0","7"] gives robotTotalScore 17. Each entry goes
                // through StringUtils.parseInt.
                for(String score:robotSocre){
                    robotTotalScore=robotTotalScore+StringUtils.parseInt(score);
                }
            }
            request.robot_score=robotTotalScore;
        }
        // Both presenter callbacks hide this progress dialog and end any running refresh.
        showProgress("请稍等");
        getPkClearingPresenterImp.getPKClearing(request);
    }


    @Override
    protected void initView() {
        super.initView();
        swipe_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(getBaseContext(), false));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initEvent() {
        image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rt_state 3 blocks sharing. Any other value goes on to generate the image.
                if(rt_state==3){
                    showErrorToast("请等待比赛结果！");
                }
                else{
                showProgress("正在生成图片，请稍后...");
                // The capture starts 100 ms after the progress dialog is requested. It then runs
                // on a new thread and reports back through handler.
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
                }, 100);}
            }
        });
        image_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Pull-to-refresh repeats the original request. Both presenter callbacks call
        // endRefreshing, so the header closes on success and on error.
        swipe_layout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getPkClearingPresenterImp.getPKClearing(request);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns off load-more for this screen.
                return false;
            }
        });
        if(scrollView!=null){
        // Pull-to-refresh is enabled only while the scroll view is at its top. A downward drag
        // inside scrolled content therefore scrolls instead of refreshing.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if(swipe_layout!=null){
                swipe_layout.setEnabled(scrollView.getScrollY() == 0);
                }
            }
        });}
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pkmaster_clearing);
    }

    @Override
    public void getPkClearingCallback(GetPKClearingResponse getPKClearingResponse) {
        swipe_layout.endRefreshing();
        hideProgress();
        // Any non-zero code shows the server's msg and leaves the current views untouched.
        if(getPKClearingResponse.code == 0){
            // The gold total from the reply is pushed into AppContext before the views are
            // redrawn.
            int mine_gold_num =  getPKClearingResponse.data.pk_result.mine_gold_num;//更新
            AppContext.getInstance().updateGameGold(mine_gold_num);
            setView(getPKClearingResponse);
            //如果获得称号,弹出通知
            if(!StringUtils.isEmpty(getPKClearingResponse.data.pk_result.honor_name)){
                sendEvent(new GameHonorEvent(getPKClearingResponse.data.pk_result.honor_name,getPKClearingResponse.data.pk_result.honor_icon,getPKClearingResponse.data.pk_result.honor_sub_id));
            }
        }
        else{
            showErrorToast(getPKClearingResponse.msg);
        }
    }

    /**
     * Returns without change when the response, data or pk_result is null. The self list sets the
     * row count, so another must have at least as many entries. For each question it inflates a
     * row, colours my score by comparing it with the opponent's, and adds both to the totals.
     * Example: self ["10","5"] and another ["8","5"] give a green outline on row 1 and none on row
     * 2, totals 15 and 13, and the victory image unless rt_state is 3.
     */
    private void setView(GetPKClearingResponse getPKClearingResponse) {
        if (getPKClearingResponse != null && getPKClearingResponse.data != null && getPKClearingResponse.data.pk_result != null) {
            GetPKClearingResponse.answBean.pkResult answBean = getPKClearingResponse.data.pk_result;
            if (isRobot) {
               answBean.another=robotSocre;
            }
            // Clearing the rows and zeroing the totals first lets a refresh or pushed update
            // redraw without adding to the old values.
            ll_list.removeAllViews();
            mine_score=0;
            other_score=0;
            win_num=answBean.win_num;
            for (int i = 0; i < answBean.self.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_pk_master_clearing, null);
                StrokeTextView tv_mine = (StrokeTextView) view.findViewById(R.id.tv_mine);
                TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
                TextView tv_other = (TextView) view.findViewById(R.id.tv_other);
                // These locals shadow the fields only inside the loop body. The total labels and
                // status checks after the loop read the fields.
                int mine_score=StringUtils.parseInt(answBean.self.get(i));
                int other_score=StringUtils.parseInt(answBean.another.get(i));
                if (mine_score>other_score) {
                tv_mine.setM_bDrawSideLine(true);
                tv_mine.setmInnerColor(this.getResources().getColor(R.color.white));
                tv_mine.setmOuterColor(this.getResources().getColor(R.color.green_deep));
            }
            else if (mine_score<other_score) {
                tv_mine.setM_bDrawSideLine(true);
                tv_mine.setmInnerColor(this.getResources().getColor(R.color.white));
                tv_mine.setmOuterColor(this.getResources().getColor(R.color.progress_red));
            }
            else {
                // A tie drops the outline and clears the text shadow.
                tv_mine.setM_bDrawSideLine(false);
                tv_mine.setShadowLayer(0, 0, 0, this.getResources().getColor(R.color.white));
            }
                tv_mine.setText(answBean.self.get(i));
                tv_other.setText(answBean.another.get(i));
                // Question labels count from 1, not from the list index 0.
                tv_number.setText("第" + (i + 1) + "题");
                ll_list.addView(view);
                this.mine_score=this.mine_score+StringUtils.parseInt(answBean.self.get(i));
                this.other_score=this.other_score+StringUtils.parseInt(answBean.another.get(i));
            }
            tv_mine_name.setText(AppContext.getInstance().getLoginInfoFromDb().name);
            tv_other_name.setText(other_name);
            tv_mine_score.setText("" + mine_score);
            tv_other_score.setText("" + other_score);
            tv_award.setText("获得奖励   " + answBean.gold);
            // The extra reward views appear only for a positive added_gold. Zero or a negative
            // value hides both.
            if(answBean.added_gold>0){
                image_extra.setVisibility(View.VISIBLE);
                tv_extra_award.setVisibility(View.VISIBLE);
                tv_extra_award.setText("额外奖励   " + answBean.added_gold);
            }
            else{
                image_extra.setVisibility(View.GONE);
                tv_extra_award.setVisibility(View.GONE);
            }
            rt_state=answBean.rt_state;
            // A state of 3 (still running) shows the waiting image whatever the scores are. The
            // share button checks the same value.
            if(answBean.rt_state==3){
                image_status.setBackgroundResource(R.mipmap.image_pk_clearing_waiting);
            }
            else{
                // These compare the summed totals across all questions, not the last row's scores.
                if (mine_score > other_score) {
                    image_status.setBackgroundResource(R.mipmap.image_pk_master_clearing_vectory);
                } else if (mine_score < other_score) {
                    image_status.setBackgroundResource(R.mipmap.image_pk_master_clearing_fail);
                } else {
                    image_status.setBackgroundResource(R.mipmap.image_pk_master_clearing_ping);
                }
            }
        }
    }

    @Override
    public void getPkClearingError() {
        swipe_layout.endRefreshing();
        hideProgress();
        showErrorToast("网络异常");
    }

    /**
     * Created while the activity is constructed, so it runs on that thread's looper. saveImageToSD
     * receives it, and any message delivered here hides progress and shares the file at fileName.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PKMasterClearingActivity.this, fileName);
        }
    };

    /**
     * Runs on the worker thread started by the share click. The off-screen layout is measured to
     * exactly 667 by 375 dp, laid out and drawn into its drawing cache. That bitmap is then saved
     * to fileName at quality 100.
     */
    private void generateShareBitmap() {
        View view2 = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
        TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
        SpannableString str1 = new SpannableString("我在星光艺术学生端中，趣学PK大师中获得胜利，快来和我一起学习吧！！");
        // Yellow spans cover characters 2 to 8 and 20 to 21 of the text. Changing the text means
        // changing these offsets too.
        str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 20, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(str1);
        TextView tv_my_rank = (TextView) view2.findViewById(R.id.tv_my_rank);
        tv_my_rank.setText("胜利次数：" + win_num);
        view2.setDrawingCacheEnabled(true);
        view2.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 667), View.MeasureSpec.EXACTLY),//容器的宽度
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 375), View.MeasureSpec.EXACTLY));//容器的高度
        //设置控件大小
        view2.layout(0, 0, view2.getMeasuredWidth(), view2.getMeasuredHeight());
        view2.buildDrawingCache();
        Bitmap bitmap2 = view2.getDrawingCache();
        try {
            ImageUtils.saveImageToSD(this, fileName, bitmap2, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure, the message is posted to handler so the progress dialog is closed on
            // handler's thread instead of the worker thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("图片生成失败");
                }
            });
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bitmap2.recycle();
        }
    }

    /**
     * Handles ShareGameToFriendEvent. It wraps the win count in one GameShareData, turns it into
     * ChatBean content via MessageUtil, and stamps the user id and both times with the current
     * clock. It then opens ForwardToAllActivity with fromType 1.
     */
    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        Intent intent = new Intent(PKMasterClearingActivity.this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
            GameShareData gameShareData1 = new GameShareData("PK大师", "", "第" + win_num + "次胜利", "", "");
            msgData.datas.add(gameShareData1);
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getStudentUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);
        bundle.putInt("fromType", 1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Subscribe
    public void subscribeUpdateList(PkMasterLastScoreEvent pkMasterLastScoreEvent) {
        // The event's JSON is read as the data wrapper, not as a full response.
        GetPKClearingResponse.answBean answBean = JsonUtils.deserialize(pkMasterLastScoreEvent.josnString, GetPKClearingResponse.answBean.class);
        GetPKClearingResponse  getPKClearingResponse= new GetPKClearingResponse();
        // Only an event for this room redraws the views. Unlike getPkClearingCallback, this path
        // does not update gold or post honors.
        if(room_id==answBean.pk_result.getRoom_id()){
            getPKClearingResponse.data = answBean;
            setView(getPKClearingResponse);
        }

    }
}
