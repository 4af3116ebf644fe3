package com.zenvetia.meiyu.modules.myLibrary;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import androidx.recyclerview.widget.RecyclerView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.zenvetia.meiyu.modules.myLibrary.widget.DelErrorActivity;
import com.zenvetia.meiyu.modules.myLibrary.widget.ErrorFragment;
import com.zenvetia.meiyu.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadDelErrorRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.UploadDelErrorResponse;
import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;
import com.zenvetia.meiyu.modules.practice.model.TestingModelImpl;
import com.zenvetia.meiyu.modules.myLibrary.widget.LibraryActivity;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.modules.performance.widget.AnalysisActicity;
import com.zenvetia.meiyu.modules.practice.presenter.ScantronPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.IScantronView;
import com.zenvetia.meiyu.modules.practice.vo.request.ErrorLibraryPracticeRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.ErrorLibraryPracticeResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServer;

/** The wrong-question book loads the questions the student answered wrongly as it opens, and practises the chosen ones; a practice of it opens its analysis. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class WrongQuestionBookTest {
    private final ScreenTests screens = new ScreenTests();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ListScreens.startOnSetting();
        ScreenTests.login();
        // ClickUtil's last click is static: a tap in an earlier test, on its own clock, would swallow a row's tap here
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
    }

    @After
    public void tearDown() {
        screens.finish();
        server.stop();
        ScreenTests.App.reset();
    }

    @Test
    public void aWrongQuestionOpensWithoutTheFinishButton() {
        ShadowChoreographer.setPaused(true); // the answering screen's hint finger animates without end
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        LibraryActivity screen = screens.open(LibraryActivity.class, (Bundle) null);
        RecyclerView list = find(screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ErrorFragment).findFirst().get().getView(), RecyclerView.class);
        assertShowsRows(list);
        ScreenTests.idleFor(100);
        list.getChildAt(0).performClick();
        Intent open = ScreenTests.nextStarted(screen);
        assertEquals(3, open.getBundleExtra("bundle").getInt("type"));

        TestingService service = Robolectric.buildService(TestingService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TestingService.class), service.onBind(new Intent()));
        TestingActivity single = screens.open(TestingActivity.class, open);
        // the single view has no answer sheet: no finish button to press
        assertFalse(single.findViewById(R.id.ll_finish).isShown());
    }

    @Test
    public void aWrongQuestionPracticesAnalysisOpensItsQuestions() {
        // ScantronActivity's submit of a practice of the book (101 answered "re" again), then its result's 错题解析
        Calls submit = new Calls();
        new ScantronPresenterImpl(submit.view(IScantronView.class)).errorPracticeSubmit(new ErrorLibraryPracticeRequest(1001, "101:5:1"));
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1009);
        bundle.putString("recordId", ((ErrorLibraryPracticeResponse) submit.await("errorPracticeSubmitCallback")[0]).getRecord_id());
        AnalysisActicity analysis = screens.open(AnalysisActicity.class, bundle);
        ScreenTests.waitUntil(() -> analysis.findViewById(R.id.tv_error).isEnabled()); // the result has come
        analysis.findViewById(R.id.tv_error).performClick();
        LoadPracticesResponse.Data opened = ScreenTests.nextStarted(analysis, TestingActivity.class).getBundleExtra("bundle").getParcelable("questions");
        assertEquals("101", opened.questions.get(1).get(1).get(0).id);
    }

    @Test
    public void wrongClearingAnswersClearNothingAndPayNothing() {
        // the daily clearing (TestingActivity type 9) sends each answer alone: both wrong again
        for (String answer : new String[]{"102:5:1", "202:5:0,2"}) {
            Calls calls = new Calls();
            new ReviewAnalysisPresenterImpl(calls.view(IReviewAnalysisView.class)).uploadDelError(new UploadDelErrorRequest(answer, 1));
            UploadDelErrorResponse.DataBean sent = ((UploadDelErrorResponse) calls.await("uploadDelErrorCallback")[0]).getData();
            assertEquals(0, sent.getDone());
            assertEquals(0, sent.getAdd_gold());
        }
        DelErrorActivity screen = screens.open(DelErrorActivity.class, (Bundle) null);
        TextView today = screen.findViewById(R.id.tv_del_error_today_num);
        ScreenTests.waitUntil(() -> today.getText().toString().startsWith("今日"));
        assertEquals("今日已扫除错题0题", today.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void wrongQuestionsAreListedAndChosenOnesPractised() {
        // a question answered wrongly goes to the book: "re" to question 101, whose answer is "do"
        boolean[] graded = new boolean[1];
        new TestingModelImpl().singleTestResult(new SingleTestResultRequest(1001, "101:1"), new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                graded[0] = true;
            }
        });
        ScreenTests.waitUntil(() -> graded[0]);
        LibraryActivity screen = screens.open(LibraryActivity.class, (Bundle) null);
        ErrorFragment music = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ErrorFragment && music == null) music = (ErrorFragment) f;
        }
        assertTrue("the music page is shown", music != null);
        assertShowsRows(find(music.getView(), RecyclerView.class));
        assertFalse("no empty-state text under the rows", music.getView().findViewById(R.id.text_nodata).isShown());
        // 练习 shows the check box and 开始练习 with its start beside it; the start practises the chosen question
        TextView practise = screen.findViewById(R.id.tv_practice);
        assertEquals("练习", practise.getText().toString());
        View bottom = screen.findViewById(R.id.linear_bottom);
        assertFalse(bottom.isShown());
        ScreenTests.finger(practise);
        ScreenTests.idleFor(100);
        assertTrue("the check box and 开始练习 together", bottom.findViewById(R.id.checbox).isShown() && bottom.findViewById(R.id.textView2).isShown());
        find(music.getView(), RecyclerView.class).getChildAt(0).performClick();
        ScreenTests.finger(bottom.findViewById(R.id.imageView1));
        assertEquals(12, ScreenTests.nextStarted(screen, TestingActivity.class).getBundleExtra("bundle").getInt("type"));
    }
}
