package com.zenvetia.meiyu.modules.practice.presenter;

import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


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

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * A targeted practice (single choice, music) loaded, answered as ScantronActivity joins the answers, submitted
 * and graded by the server from those answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class TargetedPracticeSubmitTest {
    private final Map<String, Object[]> calls = new HashMap<>();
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
        new PracticeSepecifiedPresenterImpl(view(IPracticeView.class))
                .loadSpecifiedPractice(new LoadSpecifiedPracticeRequest("1001", 3, 1, "1", 1));
        LoadSpecifiedPracticeResponse practice = (LoadSpecifiedPracticeResponse) await("loadPracticeCallback")[0];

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

        new ScantronPresenterImpl(view(IScantronView.class)).practiceSubmit(
                new PracticeSubmitRequest(1001, Integer.parseInt(practice.data.practice_id), result.toString()));
        await("practiceSubmitCallback");

        new PerformanceAnalysisPresenterImpl(view(IPerformanceAnalysisView.class))
                .loadPracticeRecord(new PerformanceAnalysisRequest(1001, "-1", practice.data.practice_id));
        LoadPracticeRecordResponse graded = (LoadPracticeRecordResponse) await("loadPracticeRecordCallback")[0];
        assertEquals("75", graded.data.practice_accuracy);
    }

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == a[0] : 0;
            calls.put(method.getName(), a);
            return null;
        });
    }

    private Object[] await(String callback) {
        waitUntil(() -> calls.containsKey(callback) || calls.keySet().stream().anyMatch(n -> n.contains("rror")));
        assertTrue("expected " + callback + ", got " + calls.keySet(), calls.containsKey(callback));
        return calls.remove(callback);
    }
}
