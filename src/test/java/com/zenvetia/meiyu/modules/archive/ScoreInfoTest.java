package com.zenvetia.meiyu.modules.archive;

import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.archive.widget.ScoreInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A term's evaluation shows each score beside its label. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class ScoreInfoTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void theScoresStandBesideTheirLabels() {
        Bundle bundle = new Bundle();
        bundle.putString("grade", "3");
        bundle.putString("semester", "1");
        ScoreInfoActivity screen = screens.open(ScoreInfoActivity.class, bundle);
        TextView attendance = screen.findViewById(R.id.textView5);
        waitUntil(() -> attendance.getText().length() > 0);
        assertEquals("10", attendance.getText().toString());
        assertEquals("考勤分（音乐）", ((TextView) ((ViewGroup) attendance.getParent()).getChildAt(0)).getText().toString());
    }
}
