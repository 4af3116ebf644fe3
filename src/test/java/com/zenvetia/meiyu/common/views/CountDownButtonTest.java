package com.zenvetia.meiyu.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The verification-code button locks while it counts down and gives its own label back at zero;
 * the test screens' timer reports the end to its callback instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownButtonTest {

    @Test
    public void countsDownLockedThenUnlocksWithItsLabel() {
        CountDownButton button = new CountDownButton(RuntimeEnvironment.getApplication());

        button.startCountdown();
        assertFalse(button.isEnabled());
        assertEquals("60s后重新获取", button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重新获取", button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void timerEndGoesToTheCallbackAndStaticTextStopsIt() {
        TimeButton timer = new TimeButton(RuntimeEnvironment.getApplication());
        final int[] ends = {0};
        final long[] lastTick = {-1};
        timer.setTimeCallback(new TimeButton.TimeCallback() {
            @Override
            public void timeStart() {
            }

            @Override
            public void timeGo(long millisUntilFinished) {
                lastTick[0] = millisUntilFinished;
            }

            @Override
            public void timeEnd() {
                ends[0]++;
            }
        });
        timer.setTimebefore("剩余");
        timer.setTimeafter("s");
        timer.setLength(3000).initText();
        assertEquals("剩余3s", timer.getText().toString());

        timer.initTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1000, lastTick[0]);
        assertEquals(1, ends[0]);
        assertEquals("剩余0s", timer.getText().toString());

        timer.initTimer();
        timer.setStaticText("下载失败");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ends[0]);
        assertEquals("下载失败", timer.getText().toString());
        assertTrue(timer.isEnabled());
    }
}
