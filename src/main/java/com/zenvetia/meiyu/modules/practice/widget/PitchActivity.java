/*
 * Plays an audio file through a bound PitchPlayMusicService and scrolls a PitchView in time with
 * it. The view draws system pitch groups and the user's matching pitch samples, both parsed from a
 * JSON extra. Once the service connects and reports it can play, updateUi builds the canvas data.
 * A polling thread started in onStart reads the play position every few milliseconds. It posts
 * scroll, end and time updates to UIhandle, but only while needShow is true. mCurrentSrcollX and
 * startTime anchor the scroll offset, so the play button, the SeekBar and the end-of-track reset
 * must keep both in step with the player.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextSwitcher;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.views.pitch.MusicPitchSystemBean;
import com.zenvetia.meiyu.common.views.pitch.MusicPitchUserBean;
import com.zenvetia.meiyu.common.views.pitch.MusicSystemBean;
import com.zenvetia.meiyu.common.views.pitch.MusicSystemJBean;
import com.zenvetia.meiyu.common.views.pitch.PitchPlayMusicService;
import com.zenvetia.meiyu.common.views.pitch.PitchView;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PitchActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, Runnable {

    // 视图由 PitchActivity$$ViewBinder 绑定
    PitchView mPitchView;
    TextSwitcher mTextSwitcher;
    ImageView iv_music_state;
    SeekBar mSeekBar;
    ImageView iv_back;

    private Intent mIntent;
    private MyConn mConn;
    private PitchPlayMusicService.MusicBinder mMusicController;
    private boolean isBound;
    private long mMusicDuration;
    private String json;
    /**
     * These are message codes for UIhandle. UPDATE_UI and CREAT_ERROR come from the service
     * connection; UPDATE_SCO and UPDATE_END come from the polling thread.
     */
    public static final int UPDATE_UI = 1;
    public static final int UPDATE_END = 2;
    public static final int UPDATE_SCO = 3;
    public static final int CREAT_ERROR = 4;
    /**
     * The thread exits when it is no longer the current value of this field, so a new thread made
     * in a later onStart replaces the old loop. Volatile lets the worker see the change.
     */
    private volatile Thread mThread;
    //像素滚动长度
    private float itemSrcollenght=0.4f;
    /**
     * This is how long, in milliseconds, the polling thread sleeps between reads of the play
     * position.
     */
    private int timeUint=2;

    private float mCurrentSrcollX;//当前的滚动总长度

    /**
     * Dates built from a millisecond count and formatted in UTC read as elapsed time. For example,
     * 75000 formats as "01:15".
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private volatile boolean running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before content is set, so the window setup runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
       Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        // Without UTC, the local offset would be added to every formatted position.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The extras must hold a Bundle under "bundle"; without it, getString throws a
        // NullPointerException. The "json" string is kept for updateUi, which is reached only
        // after the service connects.
        Bundle bundleExtra = intent.getBundleExtra("bundle");
        String fileName = bundleExtra.getString("fileName");
        String filePath = bundleExtra.getString("filePath");
        json = bundleExtra.getString("json");
        mConn = new MyConn();
        mIntent = new Intent(this, PitchPlayMusicService.class);
        mIntent.putExtra("fileName", fileName);
        mIntent.putExtra("filePath", filePath);
        // Starting the service as well as binding it means an unbind alone does not end it; relese
        // stops it explicitly.
        startService(mIntent);
        // isBound keeps the bind result so relese unbinds only a live binding.
        isBound = bindService(mIntent, mConn, BIND_AUTO_CREATE);
    }

    @Override
    protected void initView() {
        super.initView();
        //给TextView预设置一个动画效果
        mTextSwitcher.setInAnimation(this, android.R.anim.fade_in);
        mTextSwitcher.setOutAnimation(this, android.R.anim.fade_out);

    }

    @Override
    protected void initEvent() {
        mSeekBar.setOnSeekBarChangeListener(this);
        iv_music_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until the service has connected and reports the file is
                // playable.
                if (mMusicController != null && mMusicController.playCanUse()) {
                    if (mMusicController.getPlayerState()) {
                        needShow=false;
                        iv_music_state.setImageResource(R.mipmap.music_play);
                        mMusicController.pause();
                        // On pause, the offset is re-anchored from the player's position at the
                        // same rate used while playing. The view then stays still, because
                        // UPDATE_SCO ignores elapsed time while needShow is false.
                        mCurrentSrcollX=mMusicController.getPosition()*itemSrcollenght;
                    } else {
                        needShow=true;
                        iv_music_state.setImageResource(R.mipmap.music_stop);
                        mMusicController.play();
                        // On resume, elapsed time is measured from now and added to the anchored
                        // offset.
                        startTime=System.currentTimeMillis();
                    }
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relese();
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setting running to false in onStop and making a fresh thread here means polling runs
        // only while the activity is visible.
        running = true;
        mThread = new Thread(this);
        mThread.start();
    }


    public Handler UIhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI) {
                updateUi();
            } else if (msg.what == UPDATE_SCO) {
                // Elapsed is the milliseconds since play last resumed. With an anchor of 100 px
                // and 500 ms elapsed, the view scrolls to 100 + 0.4 × 500 = 300 px.
                int schduelTime=(int)(System.currentTimeMillis()-startTime);
                if (needShow){
                    mPitchView.scrollTo((int)(mCurrentSrcollX+itemSrcollenght*schduelTime), 0);;
                }else{
                    mPitchView.scrollTo((int)(mCurrentSrcollX), 0);;
                }
            } else if (msg.what == UPDATE_END) {
                // At the end of the track, the button, anchor, SeekBar, player position and scroll
                // all return to the start, so the next play begins from zero.
                iv_music_state.setImageResource(R.mipmap.music_play);
                mCurrentSrcollX=0;
                startTime=0;
                mSeekBar.setProgress(0);
                mMusicController.setPosition(0);
                mPitchView.scrollTo(0, 0);
            }else if (msg.what == CREAT_ERROR) {
                // The service could not prepare the file. The toast shows first, and the activity
                // closes 500 ms later.
                Toast.makeText(PitchActivity.this,"初始化文件失败",Toast.LENGTH_SHORT).show();
                UIhandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },500);
            }
        }
    };

    private void updateUi() {
        // The SeekBar's range equals the track duration, so its progress values share units with
        // the player position.
        mSeekBar.setMax((int) mMusicDuration);
        // The JSON supplies the system notes in the "xml" list and the user samples in the "user"
        // list. A missing list throws here.
        MusicSystemBean musicSystemBean = JsonUtils.deserialize(json,MusicSystemBean.class);
        List<String> pitchStrings = new ArrayList<>();
        pitchStrings.add("C");
        pitchStrings.add("D");
        pitchStrings.add("E");
        pitchStrings.add("F");
        pitchStrings.add("G");
        pitchStrings.add("A");
        pitchStrings.add("B");
        List<MusicPitchSystemBean> systems = musicSystemBean.xml;
        List<MusicPitchUserBean> user = musicSystemBean.user;


        List<MusicSystemJBean> pList = new ArrayList<>();//封装系统生成的音频的新list
        List<MusicPitchUserBean> userList = new ArrayList<>();//封装用户音频的新list
        // Consecutive system notes are grouped by j, starting from j = 1. A group is emitted when
        // j changes, and the last group after the loop, as a subList view backed by systems.
        int size = systems.size();
        int index=1 ;
        int lastIndex = 0;
        for (int i = 0; i <size; i++) {
            MusicPitchSystemBean musicPitchSystemBean= systems.get(i);
            if (musicPitchSystemBean.j!= index ){
                List<MusicPitchSystemBean> systemBeanList=systems.subList(lastIndex,i);
                index=musicPitchSystemBean.j;
                lastIndex=i;
                MusicSystemJBean musicSystemJBean=new MusicSystemJBean();
                musicSystemJBean.PList=systemBeanList;
                pList.add(musicSystemJBean);
            }
        }
        MusicSystemJBean lastJBean=new MusicSystemJBean();
        lastJBean.PList=systems.subList(lastIndex,size);
        pList.add(lastJBean);
        int userSize=user.size();
        // Each system note is paired with every user sample of the same n whose t falls inside
        // [ts, te], ends included. A sample that fits several system notes is added once for each.
        for (int i = 0; i <size; i++) {
            MusicPitchSystemBean musicPitchSystemBean= systems.get(i);
            for (int j = 0; j <userSize; j++) {
                MusicPitchUserBean musicPitchUserBean = user.get(j);
                if(musicPitchSystemBean.n==musicPitchUserBean.n){
                    if (musicPitchUserBean.t<=musicPitchSystemBean.te && musicPitchUserBean.t>=musicPitchSystemBean.ts){
                        userList.add(musicPitchUserBean);
                    }
                }
            }
        }
        mPitchView.setCanvasData(mMusicDuration, pitchStrings, pList, userList);
    }



    @Override
    protected void onStop() {
        // Stopping here ends the polling loop at its next check; the service binding is kept until
        // relese.
        running = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        relese();
        super.onDestroy();
    }

    /**
     * relese can run from the back button, the back key and onDestroy. The isBound guard keeps the
     * second and later calls from unbinding again, since unbindService throws for a connection
     * that is not bound.
     */
    private void relese() {
        running = false;
        if (isBound) {
            unbindService(mConn);
            stopService(mIntent);
            isBound = false;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pitch);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags pause playback and move the view. Progress set by the polling thread
        // passes through here with fromUser false and changes nothing.
        if (fromUser){ //判断是否是人为引起的
            if (mMusicController != null && mMusicController.getPlayerState()) {
                mMusicController.pause();
               needShow=false;
                iv_music_state.setImageResource(R.mipmap.music_play);
            }
            //更新滚动条状态。
            mCurrentSrcollX =mPitchView.getTotalCanvasLength()*progress / mSeekBar.getMax() ;
            //更新滚动条
            mPitchView.scrollTo((int)mCurrentSrcollX, 0);
            //更新时间文本
            Date date = new Date(progress);
            String times = timeFormat.format(date);
            mTextSwitcher.setCurrentText(times);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The same proportional offset is computed when the drag ends. The player is then moved to
        // the chosen position but stays paused until the play button is tapped.
        mCurrentSrcollX =mPitchView.getTotalCanvasLength() *seekBar.getProgress() / mSeekBar.getMax() ;
        if (mMusicController != null) {
            mMusicController.setPosition(seekBar.getProgress());
        }
    }
    long startTime=0;
    boolean needShow=false;
    @Override
    public void run() {
        try {
            // Both conditions are read on every pass. Either onStop or a newer thread replacing
            // mThread ends this loop.
            while (running && mThread == Thread.currentThread()) {
                if (mMusicController != null && needShow) {
                    currentMediaPosition = mMusicController.getPosition();
                    UIhandle.sendEmptyMessage(UPDATE_SCO);
                    // After the finish is seen, needShow is cleared so the loop sends UPDATE_END
                    // once and then idles until play is tapped again.
                    if (mMusicController.playFinish()) {
                        needShow=false;
                        UIhandle.sendEmptyMessage(UPDATE_END);
                    }
                    mSeekBar.setProgress((int) currentMediaPosition);
                    // The posted runnable reads currentMediaPosition when it runs on the UI
                    // thread, so it shows the latest value at that moment.
                    mTextSwitcher.post(new Runnable() {
                        @Override
                        public void run() {
                            Date date = new Date(currentMediaPosition);
                            String times = timeFormat.format(date);
                            mTextSwitcher.setCurrentText(times);
                        }
                    });
                }
                Thread.sleep(timeUint);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    long currentMediaPosition=0;
    private class MyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's own binder class; this works only for a service
            // in the same process.
            mMusicController = (PitchPlayMusicService.MusicBinder) service;
            if (mMusicController.playCanUse()){
                // The duration is read before UPDATE_UI is sent because updateUi uses it for the
                // SeekBar maximum and the canvas data.
                mMusicDuration = mMusicController.getMusicDuration();
                UIhandle.sendEmptyMessage(UPDATE_UI);
            }else{
                UIhandle.sendEmptyMessage(CREAT_ERROR);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mMusicController = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The service is released before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            relese();
        }
        return super.onKeyDown(keyCode, event);
    }

}
