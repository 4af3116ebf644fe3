package com.zenvetia.meiyu.modules.practice.presenter;

import static org.junit.Assert.assertEquals;


import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.modules.performance.presenter.PerformanceAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.view.IPerformanceAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.view.IPracticeView;
import com.zenvetia.meiyu.modules.practice.view.IScantronView;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.zenvetia.meiyu.modules.practice.vo.request.PracticeSubmitRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

/**
 * A targeted practice (single choice, music) loaded, answered as ScantronActivity joins the answers, submitted
 * and graded by the server from those answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class TargetedPracticeSubmitTest {
    private final Calls calls = new Calls();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        ScreenTests.App.pointAt(server.httpPort(), server.udpPort());
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        server.stop();
        ScreenTests.App.reset();
        OkHttpNetCenter.getInstance().removeAllHeaders();
    }

    @Test
    public void submittedAnswersAreGraded() {
        new PracticeSepecifiedPresenterImpl(calls.view(IPracticeView.class))
                .loadSpecifiedPractice(new LoadSpecifiedPracticeRequest("1001", 3, 1, "1", 1));
        LoadSpecifiedPracticeResponse practice = (LoadSpecifiedPracticeResponse) calls.await("loadPracticeCallback")[0];

        // 101, 104 and 105 right, 103 wrong
        Map<String, String> answers = new HashMap<>();
        answers.put("101", "0");
        answers.put("103", "0");
        answers.put("104", "0");
        answers.put("105", "1");
        StringBuilder result = new StringBuilder();
        for (ArrayList<PracticeBean> beans : practice.data.questions.values()) {
            for (PracticeBean bean : beans) {
                result.append(result.length() > 0 ? "|" : "").append(bean.id).append(":5:").append(answers.get(bean.id));
            }
        }
        assertEquals(4, result.toString().split("\\|").length);

        new ScantronPresenterImpl(calls.view(IScantronView.class)).practiceSubmit(
                new PracticeSubmitRequest(1001, Integer.parseInt(practice.data.practice_id), result.toString()));
        calls.await("practiceSubmitCallback");

        new PerformanceAnalysisPresenterImpl(calls.view(IPerformanceAnalysisView.class))
                .loadPracticeRecord(new PerformanceAnalysisRequest(1001, "-1", practice.data.practice_id));
        LoadPracticeRecordResponse graded = (LoadPracticeRecordResponse) calls.await("loadPracticeRecordCallback")[0];
        assertEquals("75", graded.data.practice_accuracy);
    }
}
