package com.zenvetia.meiyu.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;


import com.google.gson.JsonParser;
import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.modules.main.presenter.DayTaskPresenterImpl;
import com.zenvetia.meiyu.modules.main.view.IDayTaskView;
import com.zenvetia.meiyu.modules.main.widget.HomeTaskActivity;
import com.zenvetia.meiyu.modules.main.vo.response.DayTaskResponse;
import com.zenvetia.meiyu.modules.main.vo.response.RewardResponse;
import com.zenvetia.meiyu.modules.pk.widget.ChuangGuanTabActivity;
import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * HomeTaskActivity's day reward is claimed once (one flag, 已领取 on every group): the claim pays the groups done then;
 * on a phone's screen its list scrolls to the last task's 前往.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class DayTaskRewardTest {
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
        OkHttpNetCenter.getInstance().removeAllHeaders();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theLastTasksGoToIsReachedAndOpensIt() {
        HomeTaskActivity tasks = screens.open(HomeTaskActivity.class, (Bundle) null);
        ExpandableListView list = tasks.findViewById(R.id.selv_home_task);
        ScreenTests.waitUntil(() -> list.getExpandableListAdapter() != null);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) list.expandGroup(g);
        ScreenTests.idleFor(100);
        View last = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_item_goto); // 闯过一关's 前往
        assertTrue("the last task's 前往 is reached", ScreenTests.reach(last));
        last.performClick();
        assertEquals(ChuangGuanTabActivity.class.getName(),
                ScreenTests.nextStarted(tasks, ChuangGuanTabActivity.class).getComponent().getClassName());
    }

    @Test
    public void theDayRewardPaysTheGroupsDoneAndIsClaimedOnce() throws Exception {
        // 每日金币任务: sign in, a review, a test of wrong questions (学习任务 stays undone)
        get("/api2/daySign");
        String review = JsonParser.parseString(get("/api2/getReviewQuestion?stype=1&num=1")).getAsJsonObject().getAsJsonObject("data").get("review_id").getAsString();
        get("/api2/uploadReviewResultNew?review_id=" + review + "&result=101:10:0");
        get("/api2/errorQuestionTestResult?result=101:10:0");

        Calls claim = new Calls();
        new DayTaskPresenterImpl(claim.view(IDayTaskView.class)).getDayTaskReward();
        RewardResponse paid = (RewardResponse) claim.await("getDayTaskRewardCallback")[0];
        assertEquals(0, paid.code);
        assertEquals("20", paid.data.add_gold);
        // every group reads 已领取 from then on, and a second claim is refused
        Calls tasks = new Calls();
        new DayTaskPresenterImpl(tasks.view(IDayTaskView.class)).getDayTask();
        assertTrue(((DayTaskResponse) tasks.await("getDayTaskCallback")[0]).data.is_received_today);
        Calls again = new Calls();
        new DayTaskPresenterImpl(again.view(IDayTaskView.class)).getDayTaskReward();
        assertNotEquals(0, ((RewardResponse) again.await("getDayTaskRewardCallback")[0]).code);
    }

    private String get(String path) throws Exception {
        try (InputStream in = ScreenTests.asStudent("http://127.0.0.1:" + server.httpPort() + path).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
