package com.zenvetia.meiyu.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.im.widget.SystemMessageActivity;
import com.zenvetia.meiyu.modules.main.widget.HomeAdDetailActivity;
import com.zenvetia.meiyu.modules.main.widget.HomeMailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message box lists its notices; a system message opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HomeMailListTest {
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
    public void messageBoxShowsItsNotices() {
        HomeMailActivity mail = screens.open(HomeMailActivity.class, (android.os.Bundle) null);
        RecyclerView notices = ((EasyRecyclerView) mail.findViewById(R.id.recyclerView)).getmRecycler();
        assertEquals(3, notices.getAdapter().getItemCount());
        assertEquals(RecyclerView.VISIBLE, notices.getVisibility());
    }

    @Test
    public void theWelcomeMessageOpensItsPage() throws Exception {
        SystemMessageActivity messages = screens.open(SystemMessageActivity.class, (android.os.Bundle) null);
        RecyclerView list = ListScreens.find(messages.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler();
        ScreenTests.waitUntil(() -> ListScreens.rows(list) > 0);
        ScreenTests.idleFor(100);
        list.getChildAt(0).findViewById(R.id.ll_content).performClick();
        String url = ScreenTests.nextStarted(messages, HomeAdDetailActivity.class).getBundleExtra("bundle").getString("url");
        assertTrue(ScreenTests.page(url).contains("欢迎使用"));
    }
}
