package com.zenvetia.meiyu.common.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact list's letter bar maps the finger's height to A–Z and #, reports each new letter once
 * and shows it in the hint until the finger lifts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SideBarTest {

    @Test
    public void fingerHeightPicksTheLetter() {
        Application app = RuntimeEnvironment.getApplication();
        SideBar sideBar = new SideBar(app);
        TextView hint = new TextView(app);
        hint.setVisibility(View.INVISIBLE);
        sideBar.setTextView(hint);
        final List<String> letters = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });
        // 27 letters, 10 px each
        sideBar.layout(0, 0, 30, 270);

        touch(sideBar, MotionEvent.ACTION_DOWN, 5);
        touch(sideBar, MotionEvent.ACTION_MOVE, 8);
        touch(sideBar, MotionEvent.ACTION_MOVE, 25);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("C", hint.getText().toString());
        touch(sideBar, MotionEvent.ACTION_MOVE, 265);
        touch(sideBar, MotionEvent.ACTION_MOVE, 300);
        touch(sideBar, MotionEvent.ACTION_UP, 300);

        assertEquals(java.util.Arrays.asList("A", "C", "#"), letters);
        assertEquals(View.INVISIBLE, hint.getVisibility());
    }

    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
