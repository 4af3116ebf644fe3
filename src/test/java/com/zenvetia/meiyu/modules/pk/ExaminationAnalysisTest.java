package com.zenvetia.meiyu.modules.pk;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.pk.widget.ExaminationAnalysis;
import com.zenvetia.meiyu.modules.pk.widget.V6ExaminationRecordActivity;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** 测评 (MyFragment's rl_kaoshi): an exam's analysis, and its 查看 opening the student's answers to the exam's questions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class ExaminationAnalysisTest {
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
    public void lookOpensTheExamsQuestions() {
        V6ExaminationRecordActivity records = screens.open(V6ExaminationRecordActivity.class, (Bundle) null);
        RecyclerView list = records.findViewById(R.id.rv_main);
        assertShowsRows(list);
        ScreenTests.idleFor(100);
        list.scrollToPosition(1); // 期中音乐测评, the older one
        ScreenTests.idleFor(100);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.root).performClick();
        ExaminationAnalysis analysis = screens.open(ExaminationAnalysis.class, ScreenTests.nextStarted(records, ExaminationAnalysis.class));
        TextView mine = analysis.findViewById(R.id.num1);
        ScreenTests.waitUntil(() -> "86分".equals(mine.getText().toString()));
        analysis.findViewById(R.id.look).performClick();
        Intent open = ScreenTests.nextStarted(analysis, TestingActivity.class);
        LoadPracticesResponse.Data questions = open.getBundleExtra("bundle").getParcelable("questions");
        assertEquals(4, questions.questions.get(1).get(1).size()); // the exam's four single-choice questions, answered
    }
}
