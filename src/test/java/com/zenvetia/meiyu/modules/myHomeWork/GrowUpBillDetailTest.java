package com.zenvetia.meiyu.modules.myHomeWork;

import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.myHomeWork.fragment.GrowUpBillDetailFragment;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetGrowthDetailResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;

/**
 * The overview page of the growth leaderboards (GrowUpBillViewPagerActivity's third page) lists where the
 * student's growth came from, page by page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class GrowUpBillDetailTest {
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
    public void overviewListsTheGrowthEntries() throws Exception {
        // one graded test of wrong questions gives the student a growth entry
        HttpURLConnection c = ScreenTests.asStudent(screens.origin() + "/api2/errorQuestionTestResult?m_student_id=1001&result=101:10:do");
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();

        // the fragment GrowUpBillViewPagerActivity puts on its third page, on its own
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GrowUpBillDetailFragment overview = GrowUpBillDetailFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, overview).commitNow();
        RecyclerArrayAdapter<GetGrowthDetailResponse.DataBeanX.ListBean> adapter = (RecyclerArrayAdapter<GetGrowthDetailResponse.DataBeanX.ListBean>)
                ((EasyRecyclerView) overview.getView().findViewById(R.id.recyclerView)).getmRecycler().getAdapter();
        waitUntil(() -> adapter.getCount() > 0);
        assertEquals(2, adapter.getCount()); // newest first, above the seeded exam's (期中音乐测评)
        assertTrue(adapter.getItem(0).getDescription().contains("答对"));
        // shown as it comes (GrowUpBillDetailViewHolder): a date, not epoch seconds
        assertTrue(adapter.getItem(0).getCreate_time(), adapter.getItem(0).getCreate_time().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
