package com.zenvetia.meiyu.modules.personal;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;

import android.os.Bundle;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.personal.widget.CallCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help centre loads its questions as it opens. */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {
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
    public void helpCentreShowsTheQuestions() {
        CallCenterActivity screen = screens.open(CallCenterActivity.class, (Bundle) null);
        assertShowsRows(find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler());
    }
}
