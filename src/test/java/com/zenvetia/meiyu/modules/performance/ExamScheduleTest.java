package com.zenvetia.meiyu.modules.performance;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.main.widget.RevisionReviewActivity;
import com.zenvetia.meiyu.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.widget.ExamScheduleV6Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import android.content.Intent;
import com.zenvetia.meiyu.modules.pk.widget.ExaminationAnalysis;
import com.zenvetia.meiyu.modules.pk.widget.PracticeAnalysisActivity;
import com.zenvetia.meiyu.modules.pk.widget.V6ExaminationRecordActivity;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.modules.simulation.widget.RevisionExamActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The exam schedule (home exam_daily) lists the student's exams and its "加载中" closes with the answer; 测评 (MyFragment's rl_kaoshi): an exam's 查看 opens the student's answers to the exam's questions; a practice record's values have their words and its 查看 (练习记录), below its charts on a phone's screen, opens its questions; the mock exam's instrument dialog reads its title, its list (each label whole), then its buttons; the mock exam's and the review's reward tables read title, growth, a table with its head (its rows across), then 确定. A homework analysis put in an intent comes back as itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class ExamScheduleTest {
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
    public void examsAreListedAndTheProgressCloses() {
        for (int opened = 1; opened <= 2; opened++) { // opened again, the answer comes at once
            ExamScheduleV6Activity screen = screens.open(ExamScheduleV6Activity.class, (Bundle) null);
            assertShowsRows((RecyclerView) screen.findViewById(R.id.rv_main));
            ScreenTests.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse("加载中 is closed", ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void theFirstListHoldsTheOrdinaryExamsOnly() {
        // the first load asks for source 1, the picker's first kind: 普通
        ExamScheduleV6Activity screen = screens.open(ExamScheduleV6Activity.class, (Bundle) null);
        RecyclerView exams = screen.findViewById(R.id.rv_main);
        assertShowsRows(exams);
        ScreenTests.idleFor(100);
        assertEquals(1, exams.getChildCount());
        assertEquals("普通", ((TextView) exams.getChildAt(0).findViewById(R.id.tag)).getText().toString());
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

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void practiceRecordsLookOpensItsQuestions() throws Exception {
        // 美术综合练习 (homework 5) handed in, as its answer sheet's 提交作业 sends it
        Matcher record = Pattern.compile("\"homeworks_record_id\":\"(\\d+)\"").matcher(get("/api2/getMyTask?homework_id=5"));
        assertTrue(record.find());
        get("/api2/homeworkTestResult?homework_record_id=" + record.group(1) + "&result=204:10:0");
        Intent intent = ScreenTests.intent(PracticeAnalysisActivity.class, null);
        intent.putExtra("id", record.group(1)).putExtra("homeworks_record_id", record.group(1)).putExtra("homeworks_id", "5")
                .putExtra("score", "0").putExtra("accuracy", "0");
        PracticeAnalysisActivity analysis = screens.open(PracticeAnalysisActivity.class, intent);
        ScreenTests.waitUntil(() -> ((TextView) analysis.findViewById(R.id.num1)).length() > 0);
        // each value has its word beside it
        String[] words = {"我的得分", "及格分", "最高分", "最低分", "平均分", "总人数", "及格人数", "及格率"};
        for (int i = 0; i < words.length; i++) {
            android.view.View num = analysis.findViewById(analysis.getResources().getIdentifier("num" + (i + 1), "id", analysis.getPackageName()));
            assertEquals(words[i], ((TextView) ((android.view.ViewGroup) num.getParent()).getChildAt(0)).getText().toString());
        }
        assertTrue("查看 is reached below the charts", ScreenTests.reach(analysis.findViewById(R.id.look)));
        analysis.findViewById(R.id.look).performClick();
        LoadPracticesResponse.Data questions = ScreenTests.nextStarted(analysis, TestingActivity.class).getBundleExtra("bundle").getParcelable("questions");
        assertEquals(2, questions.questions.keySet().iterator().next().intValue()); // the homework's art questions
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mockExamsInstrumentDialogReadsTitleListButtons() {
        ScreenTests.loadGameConf(); // the instruments (钢琴, 小提琴) come with the game configuration
        RevisionExamActivity exams = screens.open(RevisionExamActivity.class, (Bundle) null);
        RecyclerView papers = ((EasyRecyclerView) exams.findViewById(R.id.recyclerView_exam)).getmRecycler();
        ScreenTests.waitUntil(() -> papers.getChildCount() > 0);
        papers.getChildAt(0).performClick(); // a paper for some instruments only
        ScreenTests.idleFor(100);
        View dialog = ((DialogFragment) exams.getSupportFragmentManager().findFragmentByTag("DialogFragmentChoseCelestaForExam")).getView();
        RecyclerView list = dialog.findViewById(R.id.recyclerview_celesta);
        assertTrue("title, list, then buttons", top(dialog.findViewById(R.id.text_title)) < top(list)
                && top(list) + list.getHeight() <= top(dialog.findViewById(R.id.tv_left)));
        TextView violin = list.getChildAt(1).findViewById(R.id.tv_item_exam_celesta_name);
        Rect seen = new Rect();
        assertTrue("小提琴 is whole", violin.getGlobalVisibleRect(seen) && seen.width() == violin.getWidth()
                && violin.getPaint().measureText("小提琴") <= violin.getWidth() - violin.getTotalPaddingLeft() - violin.getTotalPaddingRight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mockExamsRewardTableReadsTitleTipTableButton() {
        ScreenTests.loadGameConf(); // the rewards come with the game configuration
        RevisionExamActivity exams = screens.open(RevisionExamActivity.class, (Bundle) null);
        exams.findViewById(R.id.img_review_exam_tips).performClick();
        ScreenTests.idleFor(100);
        View dialog = ((DialogFragment) exams.getSupportFragmentManager().findFragmentByTag("DialogFragmentWithTableForExam")).getView();
        assertTrue("title, growth, table, then 确定", ScreenTests.topDown(dialog, R.id.text_title, R.id.tv_exam_growth, R.id.recyclerview_table, R.id.tv_right));
        assertFalse("no empty message line", dialog.findViewById(R.id.tv_message).isShown());
        assertHeadAndRow(dialog, "难度", "简单|10|15|20");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reviewsRewardTableReadsTitleTipTableButton() {
        ScreenTests.loadGameConf();
        RevisionReviewActivity review = screens.open(RevisionReviewActivity.class, (Bundle) null);
        review.findViewById(R.id.img_review_reward_tips).performClick();
        ScreenTests.idleFor(100);
        View dialog = ((DialogFragment) review.getSupportFragmentManager().findFragmentByTag("DialogFragmentWithTableForReview")).getView();
        assertTrue("title, growth, table, then 确定", ScreenTests.topDown(dialog, R.id.text_title, R.id.tv_review_growth, R.id.recyclerview_table, R.id.tv_right));
        assertFalse("no empty message line", dialog.findViewById(R.id.tv_message).isShown());
        assertHeadAndRow(dialog, "题量", "10|6|8|10");
    }

    /** The table's head (the row above its list) reads the given head, then 60%, 80%, 100% 正确率; its first row reads row, each row across. */
    private static void assertHeadAndRow(View dialog, String head, String row) {
        RecyclerView table = dialog.findViewById(R.id.recyclerview_table);
        ViewGroup box = (ViewGroup) table.getParent();
        assertEquals(head + "|60%\n正确率|80%\n正确率|100%\n正确率", across(box.getChildAt(box.indexOfChild(table) - 1)));
        assertEquals(row, across(table.getChildAt(0)));
    }

    @Test
    public void aHomeworkAnalysisComesBackFromAnIntentAsItself() {
        HomeworkAnalysisResponse analysis = new HomeworkAnalysisResponse();
        analysis.test_score = "90";
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("analysis", analysis).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        read.setExtrasClassLoader(HomeworkAnalysisResponse.class.getClassLoader());
        HomeworkAnalysisResponse back = read.getParcelableExtra("analysis");
        assertEquals("90", back.test_score);
    }

    /** The cells of a row, "|" between them; "" unless they lie side by side. */
    private static String across(View row) {
        if (!(row instanceof ViewGroup)) return "";
        ViewGroup cells = (ViewGroup) row;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (i > 0 && cells.getChildAt(i).getTop() != cells.getChildAt(0).getTop()) return "";
            text.append(i > 0 ? "|" : "").append(((TextView) cells.getChildAt(i)).getText());
        }
        return text.toString();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private String get(String path) throws Exception {
        try (InputStream in = ScreenTests.asStudent("http://127.0.0.1:" + server.httpPort() + path).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
