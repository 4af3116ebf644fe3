package com.zenvetia.meiyu.modules.pk;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;

import android.os.Bundle;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.pk.widget.SpecialtyCertificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The specialty certifications load as the screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class SpecialtyCertificationTest {
    private final ScreenTests screens = new ScreenTests();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ListScreens.startOnSetting();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        screens.finish();
        server.stop();
        ScreenTests.App.reset();
    }

    @Test
    public void certificationsAreListed() {
        SpecialtyCertificationActivity screen = screens.open(SpecialtyCertificationActivity.class, (Bundle) null);
        assertShowsRows(find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler());
    }
}
