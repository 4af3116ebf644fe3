/*
 * Shows the size of the music cache folder and, on a tap, deletes the folder in an AsyncTask while
 * a separate thread animates the shown size and fill percentage down to zero. initData parses the
 * size text into a number, a unit, a starting percent and a per-step decrement, and the animation
 * thread then consumes these. The end of the animation, not the deletion, posts the message that
 * shows the completion toast. An empty cache disables the button in initView.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.CleanView;
import com.zenvetia.meiyu.utils.DataCleanManager;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.math.BigDecimal;

public class ClearMemoryActivity extends StudentBaseActivity implements View.OnClickListener {


    TextView tv_clear;

    CleanView cleanView;
    private float percent = 0f;
    private float first_percent = 0f;
    private float memorySize = 0f;
    private float nowMemorySize = 0f;
    /**
     * Amount taken off memorySize for each 0.01 drop in percent, so both values reach zero
     * together.
     */
    private float decreasing_size = 0f;
    private String unit;
    AppBarLayout al_main;

    @Override
    protected void initEvent() {
        tv_clear.setOnClickListener(this);

    }

    private File musicFile;


    @Override
    protected void initData() {
        super.initData();
        musicFile = new File(G.APP_MUSIC);
        try {
            String musicCache = DataCleanManager.getCacheSize(musicFile);
            // The last two characters of the size text are treated as the unit; for "5.20MB",
            // memorySize is 5.2 and unit is "MB". A parse failure is caught below and leaves
            // memorySize at zero.
            memorySize = Float.parseFloat(musicCache.substring(0, musicCache.length() - 2));
            unit = musicCache.substring(musicCache.length() - 2, musicCache.length());
            // Ten units fills the ring: 5.2 gives 0.52, 25 is capped at 1, and any value strictly
            // between 0 and 1 is raised to 0.1 so it stays visible.
            percent = memorySize / 10;
            if (percent > 1) {
                percent = 1;

            } else if (memorySize < 1 && memorySize > 0) {
                percent = 0.1f;
            } else if (memorySize <= 0) {
                percent = 0;
            }
            first_percent = percent;
            if (memorySize > 0) {
                // Spreads the size over percent × 100 steps: 5.2 / 52 = 0.1 per step, 25 / 100 =
                // 0.25 and 0.5 / 10 = 0.05.
                decreasing_size = memorySize / (percent * 100);

            }
            cleanView.setText(musicCache);
            cleanView.setPercent(percent);
        } catch (Exception e) {
            MyLogUtil.e(e.toString());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // Also true after a parse failure, so the button is greyed out and disabled.
        if (memorySize <= 0) {
            tv_clear.setBackgroundResource(R.drawable.bg_grey_angle_25);
            tv_clear.setEnabled(false);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_clear_memory);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                if (memorySize <= 0) {
                    showToast("清理完成");
                } else {
                    // Disabled before the work starts, so a second tap cannot launch another
                    // deletion and animation.
                    tv_clear.setEnabled(false);
                    new CleanTask().execute();
                    testSize();
                }

                break;
        }
    }

    private void testSize() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass lowers percent by 0.01 and sleeps 50 ms, so 0.52 takes about 52
                // passes, roughly 2.6 seconds; memorySize is rounded to two decimals on every
                // step.
                while (percent >= 0) {
                    try {
                        memorySize -= decreasing_size;
                        BigDecimal b = new BigDecimal(memorySize);
                        memorySize = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        if (memorySize <= 0) {
                            cleanView.setText(0.0 + unit);
                        } else {
                            cleanView.setText(memorySize + unit);
                        }
                    } catch (Exception e) {
                        MyLogUtil.e(e.toString());
                    }
                    percent -= 0.01f;
                    cleanView.setPercent(percent);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The loop exits with percent just below zero, so percent is clamped and the text
                // forced to zero before the handler is told.
                if (percent < 0) {
                    percent = 0;
                    cleanView.setText(0.0 + unit);
                }
                myHandler.sendEmptyMessage(0);
                cleanView.setPercent(percent);
            }
        }).start();
    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is the only message sent, posted by the animation thread when it finishes; it
            // shows the toast and leaves the button disabled.
            if (msg.what == 0) {
                showToast("清理完成");
                tv_clear.setBackground(getResources().getDrawable(R.drawable.btn_login_normal));
                tv_clear.setEnabled(false);
            }
        }
    };


    private class CleanTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            DataCleanManager.deleteFolderFile(G.APP_MUSIC, false);
            return null;

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // Keeps the button disabled when deletion ends; the handler disables it again once
            // the animation finishes, whichever finishes first.
            tv_clear.setEnabled(false);

        }
    }

    @Override
    public void initPresenter() {

    }
}
