package com.zenvetia.meiyu.modules.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.practice.widget.BitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The rhythm tapping screen: each tap of the rhythm falls as a note towards the tap target, with the music. */
@RunWith(RobolectricTestRunner.class)
public class BitActivityTest {
    private final ScreenTests screens = new ScreenTests();

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void aTapNoteFallsWithTheMusic() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Bundle bundle = new Bundle();
        bundle.putStringArray("flag", new String[]{"beat.mp3", "3000\n", "90"});
        BitActivity bit = screens.open(BitActivity.class, bundle);
        RelativeLayout points = bit.findViewById(R.id.rl_points);
        List<View> fallen = new ArrayList<>();
        points.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                fallen.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        ScreenTests.idleFor(4000);

        assertEquals(1, fallen.size());
        assertTrue(fallen.get(0) instanceof SimpleDraweeView);
        // DialogBitFragment loads the same note picture by its number: res://<package>/2131623998
        assertEquals(2131623998, R.drawable.bitmap);
    }

    @Test
    public void aTapOnARhythmWithoutLinesIsIgnored() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Bundle bundle = new Bundle();
        bundle.putStringArray("flag", new String[]{"beat.mp3", "\n", "90"});
        BitActivity bit = screens.open(BitActivity.class, bundle);
        ScreenTests.idleFor(500);

        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(bit.findViewById(R.id.iv_click).dispatchTouchEvent(down));
        down.recycle();
    }
}
