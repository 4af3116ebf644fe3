package com.zenvetia.meiyu.modules.archive;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.archive.widget.ActiveFragment;
import com.zenvetia.meiyu.modules.archive.widget.ActiveProfileViewPagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The activity centre's first page loads the activities as it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class ActivityCentreTest {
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
    public void activityCentreShowsTheActivities() {
        Bundle bundle = new Bundle();
        bundle.putInt("currPage", 0);
        ActiveProfileViewPagerActivity screen = screens.open(ActiveProfileViewPagerActivity.class, bundle);
        ActiveFragment centre = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActiveFragment) centre = (ActiveFragment) f;
        }
        assertTrue("the activity centre is a page", centre != null);
        assertShowsRows(find(centre.getView(), EasyRecyclerView.class).getmRecycler());
        assertFalse("no empty-state text under the rows", centre.getView().findViewById(R.id.text_nodata).isShown());
    }
}
