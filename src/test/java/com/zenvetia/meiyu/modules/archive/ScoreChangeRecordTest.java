package com.zenvetia.meiyu.modules.archive;

import static org.junit.Assert.assertTrue;

import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.modules.archive.baseview.ScoreInfoView;
import com.zenvetia.meiyu.modules.archive.presenter.ScoreInfoPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.ScoreInfoChangeRecordRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoChangeRecordResponse;
import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** ScoreInfoActivity's record of an item's changes, which ScoreInfoAdapter shows as it comes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class ScoreChangeRecordTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ListScreens.startOnSetting();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        server.stop();
        ScreenTests.App.reset();
        OkHttpNetCenter.getInstance().removeAllHeaders();
    }

    @Test
    public void aChangeIsDated() {
        ScoreInfoChangeRecordRequest request = new ScoreInfoChangeRecordRequest();
        request.setEvaluation_id("1");
        request.setItem_fd("kqf_y");
        Calls record = new Calls();
        new ScoreInfoPresenterImpl(record.view(ScoreInfoView.class)).getStudentScoreChangeRecord(request);
        String added = ((List<ScoreInfoChangeRecordResponse>) record.await("getStudentScoreChangeRecordCallback")[0]).get(0).getAdd_time();
        assertTrue(added, added.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
