package com.zenvetia.meiyu.modules.pk.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.event.InviteEnterRoomEvent;
import com.zenvetia.meiyu.event.PkMasterMatchEvent;
import com.zenvetia.meiyu.modules.pk.presenter.PkMasterQuitPresenterImpl;
import com.zenvetia.meiyu.modules.pk.presenter.PkMasterWithRobotPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.PkMasterQuitView;
import com.zenvetia.meiyu.modules.pk.view.PkMasterWithRobotView;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterMatchResponse;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterQuitRequest;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterQuitRespose;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterWithRobotResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * PK大师等待页。建房邀请好友后等好友进房（UDP 607）；随机匹配时在匹配时限内等对手（UDP 610），
 * 超时退出房间改与机器人对战；被邀请者（type 2）和已配上对手的一方直接开始。
 * 对手到了就带上题目进入 PKMasterGameActivity。
 */
public class PKMasterWaitingActivity extends StudentBaseActivity implements PkMasterWithRobotView, PkMasterQuitView {

    TextView tv_pk_waiting_mine;
    TextView tv_pk_waiting_rival;
    TextView tv_pk_waiting_state;
    TextView tv_pk_waiting_time;
    TextView tv_pk_waiting_cancel;
    private int room_id;
    private int type;
    private int match_type;
    private int match_time;
    private String friend_name;
    private LoadPracticesResponse.Data questions;
    private int seconds;
    private boolean started;
    private boolean leaving;
    private PkMasterWithRobotPresenterImpl mRobotPresenter;
    private PkMasterQuitPresenterImpl mQuitPresenter;
    private final Handler handler = new Handler();
    /**
     * 每秒一次：有匹配时限时倒数，到 0 改配机器人；否则只显示已等待的秒数。
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            seconds++;
            if (match_time > 0) {
                tv_pk_waiting_time.setText((match_time - seconds) + "秒");
                if (seconds >= match_time) {
                    matchRobot();
                    return;
                }
            } else {
                tv_pk_waiting_time.setText("已等待" + seconds + "秒");
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pk_master_waiting);
    }

    @Override
    public void initPresenter() {
        mRobotPresenter = new PkMasterWithRobotPresenterImpl(this);
        mQuitPresenter = new PkMasterQuitPresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        room_id = bundle.getInt("room_id");
        type = bundle.getInt("type");
        friend_name = bundle.getString("friend_name");
        questions = bundle.getParcelable("questions");
        match_type = bundle.getInt("match_type");
        match_time = bundle.getInt("match_time");
    }

    @Override
    protected void initView() {
        super.initView();
        tv_pk_waiting_mine = (TextView) findViewById(R.id.tv_pk_waiting_mine);
        tv_pk_waiting_rival = (TextView) findViewById(R.id.tv_pk_waiting_rival);
        tv_pk_waiting_state = (TextView) findViewById(R.id.tv_pk_waiting_state);
        tv_pk_waiting_time = (TextView) findViewById(R.id.tv_pk_waiting_time);
        tv_pk_waiting_cancel = (TextView) findViewById(R.id.tv_pk_waiting_cancel);
        if (mLoginInfo != null) {
            tv_pk_waiting_mine.setText(mLoginInfo.name);
        }
        if (questions != null && (type == 2 || match_type == 3)) {
            // 对手已在房间里（或是机器人）
            startGame(match_type == 3);
            return;
        }
        tv_pk_waiting_state.setText(match_type == 1 ? "正在匹配对手…" : "等待好友进入房间…");
        tv_pk_waiting_rival.setText(match_type == 1 ? "？" : friend_name);
        handler.postDelayed(countDown, 1000);
    }

    @Override
    protected void initEvent() {
        tv_pk_waiting_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 离开前先退出房间，退出成功后再关闭页面；还没有房间时直接关闭。
     */
    @Override
    public void onBackPressed() {
        handler.removeCallbacks(countDown);
        if (room_id != 0) {
            leaving = true;
            quitRoom();
        } else {
            finish();
        }
    }

    private void quitRoom() {
        PkMasterQuitRequest request = new PkMasterQuitRequest();
        request.room_id = room_id;
        request.type = type;
        mQuitPresenter.pkMasterQiutGame(request);
    }

    private void matchRobot() {
        tv_pk_waiting_state.setText("暂无对手，正在为你安排机器人…");
        if (room_id != 0) {
            quitRoom();
        }
        mRobotPresenter.pkMasterWithRobot();
    }

    /**
     * 好友接受邀请进了房间
     */
    @Subscribe
    public void subscribeInviteEnterRoomEvent(InviteEnterRoomEvent event) {
        if (match_type != 1) {
            startGame(false);
        }
    }

    /**
     * 随机匹配配上了对手：推送内容与匹配应答的 data 同形
     */
    @Subscribe
    public void subscribePkMasterMatchEvent(PkMasterMatchEvent event) {
        PkMasterMatchResponse.Data data = JsonUtils.deserialize(event.josnString, PkMasterMatchResponse.Data.class);
        if (data == null || data.question_list == null || data.question_list.isEmpty()) {
            return;
        }
        room_id = data.room_id;
        type = data.user_type;
        friend_name = data.user_name;
        questions = toQuestions(data.room_id, data.question_list);
        startGame(false);
    }

    @Override
    public void pkMasterWithRobotCallback(PkMasterWithRobotResponse response) {
        if (response.code != 0 || response.data == null) {
            showErrorToast(response.msg);
            finish();
            return;
        }
        room_id = response.data.room_id;
        type = response.data.user_type;
        friend_name = "机器人";
        questions = toQuestions(response.data.room_id, response.data.question_list);
        startGame(true);
    }

    @Override
    public void pkMasterWithRobotError() {
        finish();
    }

    @Override
    public void pkMasterQuitGameCallback(PkMasterQuitRespose response) {
        if (leaving) {
            finish();
        }
    }

    private static LoadPracticesResponse.Data toQuestions(int roomId, LinkedHashMap<Integer, ArrayList<PracticeBean>> list) {
        LoadPracticesResponse.Data result = new LoadPracticesResponse.Data();
        result.questions = new LinkedHashMap<>();
        result.questions.put(roomId, list);
        return result;
    }

    private void startGame(boolean isRobot) {
        if (started || leaving) return;
        started = true;
        handler.removeCallbacks(countDown);
        Bundle bundle = new Bundle();
        bundle.putParcelable("questions", questions);
        bundle.putInt("roomId", room_id);
        bundle.putInt("type", type);
        bundle.putString("friendName", friend_name);
        bundle.putBoolean("isRobot", isRobot);
        toActivity(PKMasterGameActivity.class, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countDown);
        super.onDestroy();
    }
}
