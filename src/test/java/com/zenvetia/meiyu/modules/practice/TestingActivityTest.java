package com.zenvetia.meiyu.modules.practice;

import static com.zenvetia.meiyu.ScreenTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.easyrecyclerview.EasyRecyclerView;
import com.lidroid.xutils.DbUtils;
import com.google.gson.JsonObject;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.common.views.ArtPuzzleDatumBean;
import com.zenvetia.meiyu.common.views.ArtPuzzleLayout;
import com.zenvetia.meiyu.common.views.ClickLineView;
import com.zenvetia.meiyu.common.views.LigatureRelativeLayout;
import com.zenvetia.meiyu.common.views.RedLine;
import com.zenvetia.meiyu.modules.archive.widget.VideoActivity;
import com.zenvetia.meiyu.modules.main.widget.RevisionReviewActivity;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.performance.widget.AnalysisActicity;
import com.zenvetia.meiyu.modules.performance.widget.ExtraAppreciaViewPagerActivity;
import com.zenvetia.meiyu.modules.performance.widget.PracticeV6Activity;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.EBookMusicFragment;
import com.zenvetia.meiyu.modules.practice.widget.LigatureFragment;
import com.zenvetia.meiyu.modules.practice.widget.MusicPracticeFragment;
import com.zenvetia.meiyu.modules.practice.widget.PrimaryPracticeActivity;
import com.zenvetia.meiyu.modules.practice.widget.ScantronActivity;
import com.zenvetia.meiyu.modules.practice.widget.SingleTestingFragment;
import com.zenvetia.meiyu.modules.pk.bean.GameBean;
import com.zenvetia.meiyu.modules.pk.widget.ChuangGuanTabActivity;
import com.zenvetia.meiyu.modules.pk.widget.ChuangGuanTreeActivity;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.modules.practice.widget.UploadPerformanceActivity;
import com.zenvetia.meiyu.modules.simulation.widget.RevisionExamActivity;
import com.zenvetia.meiyu.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.IntUnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The targeted practice list (PrimaryPracticeActivity's music page) asks the server for questions of the chosen
 * type and opens the answering screen with them (type 1006); the screen shows the first question and its options.
 * An appreciation (课外鉴赏) opens its book's page (type 10) with the page's title. On a phone's screen the answer
 * sheet lays its marks side by side and scrolls to the last one, which opens its question; a type with no question
 * shows none of another type's marks. A handed-in homework's 全部
 * (解析) shows its sort question with the learner's order and the key, and its rhythm question's taps on the key's
 * notes, graded on them, its matching question's lines from the dots, and a question not sung says it has no recording;
 * a music-only result labels no art part. A seven-question review's 答题卡 scrolls to its mark 7, which opens question 7.
 * A review unit's card shows its name and a finger on it opens its review (type 8); a review that ends at 60% pays the 6 of
 * that accuracy, with no limit notice; a mock exam at 75% earns the exam table's 10 and 2 growth a right answer, within a
 * day's limit of 5 pays 5 and says the limit is reached, and taken again that day nothing, saying the day's reward was
 * had; a matching option with a video shows a mark that opens it, and its phrases' sounds all download once storage is
 * allowed. A puzzle piece dropped on a slot another piece holds goes back to its own slot and still holds it; a puzzle
 * board handed its pieces again shows one board. A drag-line question's line that moves up and down, shown again at
 * its saved place, still moves up and down. A level challenge's level passed and left by 下一关 opens the next level
 * under its category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class TestingActivityTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        // frames come with the clock, as on a phone: the screen's hint finger animates without end
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        screens.startServer();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void practiceFromTheListShowsItsFirstQuestion() {
        PrimaryPracticeActivity list = screens.open(PrimaryPracticeActivity.class, (Bundle) null);
        MusicPracticeFragment music = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicPracticeFragment) music = (MusicPracticeFragment) f;
        }
        assertNotNull("the music practice page is shown", music);
        EasyRecyclerView rows = music.getView().findViewById(R.id.recyclerView);
        View row = findText(rows, "单项选择题");
        assertNotNull("the single-choice practice is listed", row);
        while (row.getParent() != rows.getmRecycler()) row = (View) row.getParent();
        row.performClick();

        Intent open = nextStarted(list, TestingActivity.class);
        assertEquals(TestingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1006, open.getBundleExtra("bundle").getInt("type"));

        bindTestingService();
        TestingActivity testing = screens.open(TestingActivity.class, open);
        assertEquals("(1/4)", ((TextView) testing.findViewById(R.id.practice_num)).getText().toString());
        BaseTestingFragment first = (BaseTestingFragment) testing.getSupportFragmentManager().getFragments().get(0);
        assertTrue(first instanceof SingleTestingFragment);
        assertTrue(first.isVisible());
        assertNotNull("the question's text is shown", findText(first.getView(), "听音频，选出你听到的唱名。"));
        EasyRecyclerView options = first.getView().findViewById(R.id.recyclerView);
        assertTrue("the options are listed", options.getmRecycler().getAdapter().getItemCount() > 1);
        assertTrue("the options are shown, not the progress", options.getmRecycler().isShown());
        // the book's catalogue (filled from the e-book screen alone) is no entry of a practice
        assertFalse(testing.findViewById(R.id.tv_e_book_mulu).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void answerSheetReachesItsLastMark() {
        // a homework of eight music question types, two questions each: sixteen marks in eight rows of the sheet
        LinkedHashMap<Integer, ArrayList<PracticeBean>> types = new LinkedHashMap<>();
        for (int i = 0; i < 16; i++) {
            PracticeBean bean = new PracticeBean();
            bean.index = i;
            bean.question_type = i / 2 + 1;
            types.computeIfAbsent(bean.question_type, t -> new ArrayList<>()).add(bean);
        }
        LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
        data.questions.put(1, types);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        bundle.putInt("type", 7);
        ScantronActivity sheet = screens.open(ScantronActivity.class, bundle);
        ViewGroup grid = sheet.findViewById(R.id.gv_scantron);
        View first = grid.getChildAt(0).findViewById(R.id.tv_scanstron), second = grid.getChildAt(1).findViewById(R.id.tv_scanstron);
        Rect a = new Rect(), b = new Rect();
        first.getGlobalVisibleRect(a);
        second.getGlobalVisibleRect(b);
        assertTrue("marks stand side by side: " + a + " " + b, a.top == b.top && a.right <= b.left && a.width() < grid.getWidth() / 4);

        ViewGroup rows = sheet.findViewById(R.id.lv_scantron_music);
        ViewGroup lastGrid = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.gv_scantron);
        View last = lastGrid.getChildAt(lastGrid.getChildCount() - 1).findViewById(R.id.tv_scanstron);
        assertEquals("16", ((TextView) last).getText().toString());
        assertTrue("the last mark is reached", ScreenTests.reach(last));
        last.performClick();
        assertTrue("the mark goes back to its question", sheet.isFinishing());
    }

    @Test
    public void answerSheetShowsNoCellsUnderAnEmptyType() {
        // a homework whose single-choice type (1) holds no question, then two Curwen questions (type 2)
        LinkedHashMap<Integer, ArrayList<PracticeBean>> types = new LinkedHashMap<>();
        types.put(1, new ArrayList<>());
        types.put(2, new ArrayList<>());
        for (int i = 0; i < 2; i++) {
            PracticeBean bean = new PracticeBean();
            bean.index = i;
            bean.question_type = 2;
            types.get(2).add(bean);
        }
        LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
        data.questions.put(1, types);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        bundle.putInt("type", 7);
        ScantronActivity sheet = screens.open(ScantronActivity.class, bundle);
        ViewGroup rows = sheet.findViewById(R.id.lv_scantron_music);
        assertEquals(2, rows.getChildCount());
        View empty = rows.getChildAt(0);
        assertTrue(empty.findViewById(R.id.tv_no_item).isShown());
        assertEquals("no marks of another type", 0, ((ViewGroup) empty.findViewById(R.id.gv_scantron)).getChildCount());
    }

    @Test
    public void sortReviewShowsTheOrderGivenAndTheKey() throws Exception {
        // 色彩认识美术作业 (homework 2) handed in with its sort question (206) ordered 3,1,2
        View page = reviewed("2", "206:10:3,1,2");
        assertEquals("2,3,1", places(page.findViewById(R.id.gridview_sort))); // the pictures' places as given
        assertEquals("1,2,3", places(page.findViewById(R.id.analysis_gridview_sort)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rhythmReviewDrawsTheKeyAndMarksTheTapsOnIt() throws Exception {
        // 演唱与节奏练习 (homework 6) handed in with its rhythm question (111, notes 750 1500 2250-2700) tapped twice on the notes, once late
        View page = reviewed("6", "111:10:750,1500,2650"), bits = page.findViewById(R.id.visual_bit);
        assertEquals("10分", ((TextView) page.findViewById(R.id.tv_result)).getText().toString()); // graded on the same notes: 2 of 3
        Bitmap drawn = Bitmap.createBitmap(bits.getWidth(), bits.getHeight(), Bitmap.Config.ARGB_8888);
        bits.draw(new Canvas(drawn));
        assertEquals("the strip lies in the frame only a review shows", R.id.fl_visual_bit, ((View) bits.getParent()).getId());
        float pad = 8 * bits.getResources().getDisplayMetrics().density, width = bits.getWidth() - 2 * pad;
        IntUnaryOperator x = ms -> (int) (pad + width * ms / 3200); // the time line ends 500 ms after the last note
        assertEquals(Color.DKGRAY, drawn.getPixel(x.applyAsInt(750), bits.getHeight() / 4)); // the key's first note
        assertEquals(Color.parseColor("#43A047"), drawn.getPixel(x.applyAsInt(1500), bits.getHeight() * 3 / 4)); // a hit
        assertEquals(Color.parseColor("#E53935"), drawn.getPixel(x.applyAsInt(2650), bits.getHeight() * 3 / 4)); // late
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void matchingReviewDrawsEachLineFromItsDot() throws Exception {
        // 美术综合练习 (homework 5) handed in with its matching question (204) linked as the key
        LigatureRelativeLayout lines = reviewed("5", "204:10:1-3,2-1,3-2").findViewById(R.id.lll_ligature);
        List<LigatureRelativeLayout.ConnectionPoint> starts = ReflectionHelpers.getField(lines, "mLeftPoints");
        assertEquals(3, starts.size());
        for (int i = 0; i < starts.size(); i++) {
            View dot = lines.mRecyclerViewLeft.getChildAt(i).findViewById(R.id.iv_point);
            Rect at = new Rect(0, 0, dot.getWidth(), dot.getHeight());
            lines.offsetDescendantRectToMyCoords(dot, at);
            // a line starts at its dot's right edge, halfway down
            assertEquals(at.right, starts.get(i).x, 0.5f);
            assertEquals(at.exactCenterY(), starts.get(i).y, 0.5f);
        }
    }

    @Test
    public void unsungQuestionsReviewSaysItHasNoRecording() throws Exception {
        // 演唱与节奏练习 (homework 6) handed in without singing its 模唱 question (107)
        TextView none = reviewed("6", "107:10:").findViewById(R.id.tv_no_record);
        assertTrue(none.isShown());
        assertEquals("暂无录音", none.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the phone draws it
    public void reviewsAnswerSheetReachesMarkSevenAndOpensIt() throws Exception {
        // 演唱与节奏练习 (homework 6, seven questions) handed in unanswered, as 提交作业 sends it; its review's 答题卡
        AnalysisActicity analysis = handedIn("6", "107:10:%7C108:10:%7C109:10:%7C110:10:%7C111:10:%7C112:10:%7C114:10:"); // %7C: |
        analysis.findViewById(R.id.tv_all).performClick();
        Intent open = nextStarted(analysis, TestingActivity.class);
        bindTestingService();
        TestingActivity review = screens.open(TestingActivity.class, open);
        review.findViewById(R.id.ll_finish).performClick();
        ScreenTests.idleFor(100);
        View sheet = ((androidx.fragment.app.DialogFragment) review.getSupportFragmentManager().findFragmentByTag("scantron")).getView();
        ViewGroup rows = sheet.findViewById(R.id.recyclerView);
        ViewGroup lastGrid = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.gv_scantron);
        View seventh = lastGrid.getChildAt(lastGrid.getChildCount() - 1); // 连线题 7
        assertEquals("未答题 on one line", 1, ((TextView) seventh.findViewById(R.id.tv_accuracy)).getLineCount());
        ScreenTests.finger(seventh); // a drag to it, then a tap
        ScreenTests.idleFor(100);
        assertEquals("(7/7)", ((TextView) review.findViewById(R.id.practice_num)).getText().toString());
    }

    /** The first page 全部 (解析) opens of a homework handed in with the result given, as its answer sheet sends it. */
    private View reviewed(String homework, String result) throws Exception {
        AnalysisActicity analysis = handedIn(homework, result);
        analysis.findViewById(R.id.tv_all).performClick();
        Intent open = nextStarted(analysis, TestingActivity.class);
        bindTestingService();
        return screens.open(TestingActivity.class, open).getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void musicResultsAnalysisShowsNoArtLabel() throws Exception {
        AnalysisActicity analysis = handedIn("1", "101:10:0"); // 第三单元音乐作业: music only
        assertTrue(analysis.findViewById(R.id.sdv_analysis_music).isShown());
        assertFalse("no 解析美术 under a music result", analysis.findViewById(R.id.sdv_analysis_painting).isShown());
    }

    /** The analysis (type 7) of the homework handed in with result, once its score shows. */
    private AnalysisActicity handedIn(String homeworkId, String result) throws Exception {
        String tasks = new String(ScreenTests.asStudent(screens.origin() + "/api2/getMyTask?homework_id=" + homeworkId).getInputStream().readAllBytes());
        Matcher record = Pattern.compile("\"homeworks_record_id\":\"(\\d+)\"").matcher(tasks);
        assertTrue(record.find());
        ScreenTests.asStudent(screens.origin() + "/api2/homeworkTestResult?homework_record_id=" + record.group(1) + "&result=" + result).getInputStream().close();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 7);
        bundle.putString("homeworkId", homeworkId);
        bundle.putString("recordId", record.group(1));
        AnalysisActicity analysis = screens.open(AnalysisActicity.class, bundle);
        ScreenTests.waitUntil(() -> ((TextView) analysis.findViewById(R.id.tv_score)).length() > 0);
        return analysis;
    }

    /** The place shown on each picture of a sort grid, in the pictures' order. */
    private static String places(ViewGroup grid) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) s.append(i > 0 ? "," : "").append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_sort)).getText());
        return s.toString();
    }

    @Test
    public void appreciationOpensItsBookPage() {
        TestingActivity testing = screens.open(TestingActivity.class, appreciation());
        BaseTestingFragment page = (BaseTestingFragment) testing.getSupportFragmentManager().getFragments().get(0);
        assertEquals("1.《四季》", ((TextView) page.getView().findViewById(R.id.tv_practice_type)).getText().toString());
    }

    @Test
    public void extraBookReadsItsGrade() {
        // 扩展欣赏's first music book, 人音版三年级上册
        assertEquals("三年级上学期", ((TextView) extraBooks().getChildAt(0).findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void threeMinutesOfAppreciationAreRecordedOnce() {
        // 扩展欣赏's music page: its second book (名曲欣赏：四季) is the class's appreciation; three minutes read count once
        Intent open = null;
        for (String said : new String[]{"赏析任务分加0.5，再接再厉！", "本学期赏析任务分已达上限"}) {
            RecyclerView books = extraBooks();
            assertEquals(open == null ? View.GONE : View.VISIBLE, books.getChildAt(1).findViewById(R.id.textView4).getVisibility()); // 得分
            if (open == null) {
                books.getChildAt(1).findViewById(R.id.relativeLayout2).performClick();
                open = nextStarted((android.app.Activity) books.getContext(), TestingActivity.class);
                bindTestingService();
            }
            screens.open(TestingActivity.class, open);
            ScreenTests.idleFor(180_000);
            ScreenTests.waitUntil(() -> said.equals(banner()));
            assertEquals(said, banner());
        }
    }

    private RecyclerView extraBooks() {
        Bundle page = new Bundle();
        ExtraAppreciaViewPagerActivity screen = screens.open(ExtraAppreciaViewPagerActivity.class, page);
        RecyclerView books = ((EasyRecyclerView) screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView)).getmRecycler();
        ScreenTests.waitUntil(() -> books.getChildCount() == 2);
        return books;
    }

    /** The text of the banner under the title bar (AppreciatyPopupWindow). */
    private static String banner() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : ((TextView) p.getContentView()).getText().toString();
    }

    /** 课外鉴赏 (the home page's more3): a row is the class's appreciation of a book; its 去作答 opens the book's page. */
    private Intent appreciation() {
        Bundle in = new Bundle();
        in.putString("in", "2");
        // these two addresses don't follow URLs.setHost (see there): point them at this test's server
        URLs.GETMYTPRACTICELIST = screens.origin() + "/api2/getAppreciationList";
        URLs.PracssURL = screens.origin() + "/api2/getTextbookDetail";
        PracticeV6Activity list = screens.open(PracticeV6Activity.class, in);
        ScreenTests.waitUntil(() -> list.findViewById(R.id.root) != null);
        list.findViewById(R.id.root).performClick(); // the row's 去作答

        Intent open = nextStarted(list);
        assertEquals(TestingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("its textbook, for the appreciation's time report", "3", open.getBundleExtra("bundle").getString("book_id"));
        bindTestingService();
        return open;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reviewUnitOpensByAFingerOnItsCard() {
        ScreenTests.loadGameConf(); // the review's question counts
        AppContext.getInstance().getLoginInfoFromDb().grade = 6; // 1001's, as the login gives it
        RevisionReviewActivity review = screens.open(RevisionReviewActivity.class, (Bundle) null);
        RecyclerView units = review.findViewById(R.id.recyclerview_review_unit); // 音乐's units
        ScreenTests.waitUntil(() -> units.getChildCount() > 0 && ((TextView) units.getChildAt(0).findViewById(R.id.tv_item_review_unit_percent)).length() > 0);
        TextView name = units.getChildAt(0).findViewById(R.id.tv_item_review_unit);
        name.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertEquals("第1单元 is drawn in a colour that shows", 255, Color.alpha(name.getCurrentTextColor()));
        ScreenTests.finger(units.getChildAt(0).findViewById(R.id.img_item_review_unit)); // 第1单元's picture on its card
        assertEquals(8, nextStarted(review, TestingActivity.class).getBundleExtra("bundle").getInt("type"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reviewEndingAtSixtyPercentPaysSix() {
        // 第1单元's review of five, a page uploaded at a time: 101, 103 and 102 right, the songs (106, 107) not sung: 60% at
        // its end, though its first upload alone was 100%
        ScreenTests.loadGameConf();
        AppContext.getInstance().getLoginInfoFromDb().grade = 6;
        RevisionReviewActivity review = screens.open(RevisionReviewActivity.class, (Bundle) null);
        RecyclerView units = review.findViewById(R.id.recyclerview_review_unit);
        ScreenTests.waitUntil(() -> units.getChildCount() > 0);
        ScreenTests.finger(units.getChildAt(0).findViewById(R.id.img_item_review_unit));
        Intent open = nextStarted(review, TestingActivity.class);
        bindTestingService();
        TestingActivity testing = screens.open(TestingActivity.class, open);
        ViewPager pager = testing.findViewById(R.id.viewpager);
        String[][] answers = {{"do"}, {"四拍子"}, {"小鼓", "三角铁"}, {}, {}}; // the pages in order: 101, 103, 102, 106, 107
        for (int q = 0; q < answers.length; q++) {
            choose(pager, q, answers[q]); // the pager turns to the next page once the answer is in
            testing.findViewById(R.id.ll_finish).performClick();
        }
        AnalysisActicity result = screens.open(AnalysisActicity.class, nextStarted(testing, AnalysisActicity.class));
        assertEquals("获得奖励：6", ((TextView) result.findViewById(R.id.tv_review)).getText().toString());
        assertFalse(result.findViewById(R.id.tv_review_limit).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mockExamPaysByTheExamTableOnceADayAPaper() {
        // 九年级美术模拟卷（一）, 简单: 201, 202 and 203 right, the matching (204) left: 75% earns the table's 60% column (10) and
        // 2 growth a right answer, paid up to the day's limit (made 5), which it says is reached; taken again that day it
        // pays nothing and says the day's reward was had
        ScreenTests.loadGameConf();
        JsonObject conf = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(screens, "server"), "store"), "conf");
        conf.getAsJsonObject("gold_power").getAsJsonObject("conf").getAsJsonObject("exam_conf").addProperty("gold_limit", 5);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // a question's sound, as on the phone
        for (String[] shows : new String[][]{{"获得奖励：5", "已达到当天奖励上限"}, {"获得奖励：0", "已获得当天奖励"}}) {
            RevisionExamActivity exams = screens.open(RevisionExamActivity.class, (Bundle) null);
            RecyclerView papers = ((EasyRecyclerView) exams.findViewById(R.id.recyclerView_exam)).getmRecycler();
            ScreenTests.waitUntil(() -> findText(papers, "名称九年级美术模拟卷（一）") != null);
            View paper = findText(papers, "名称九年级美术模拟卷（一）");
            while (paper.getParent() != papers) paper = (View) paper.getParent();
            paper.performClick();
            Intent open = nextStarted(exams, TestingActivity.class);
            bindTestingService();
            TestingActivity testing = screens.open(TestingActivity.class, open);
            ViewPager pager = testing.findViewById(R.id.viewpager);
            String[][] answers = {{"红色"}, {"红色", "橙色", "黄色"}, {"对"}, {}}; // 201, 202, 203, 204
            for (int q = 0; q < answers.length; q++) {
                choose(pager, q, answers[q]);
                if (q < answers.length - 1) swipeLeft(pager);
            }
            testing.findViewById(R.id.ll_finish).performClick(); // 交卷
            ScantronActivity sheet = screens.open(ScantronActivity.class, nextStarted(testing, ScantronActivity.class));
            sheet.findViewById(R.id.tv_finish_for_result).performClick();
            ScreenTests.idleFor(100);
            sheet.getSupportFragmentManager().findFragmentByTag("yes").getView().findViewById(R.id.tv_right).performClick(); // 确定
            UploadPerformanceActivity sent = screens.open(UploadPerformanceActivity.class, nextStarted(sheet, UploadPerformanceActivity.class));
            sent.findViewById(R.id.tv_look_detail).performClick(); // 查看详情
            AnalysisActicity result = screens.open(AnalysisActicity.class, nextStarted(sent, AnalysisActicity.class));
            TextView limit = result.findViewById(R.id.tv_review_limit);
            ScreenTests.waitUntil(() -> ((TextView) result.findViewById(R.id.tv_grow)).length() > 0);
            assertEquals(shows[0], ((TextView) result.findViewById(R.id.tv_review)).getText().toString());
            assertEquals("6", ((TextView) result.findViewById(R.id.tv_grow)).getText().toString());
            assertEquals(shows[1], limit.isShown() ? limit.getText().toString() : "");
        }
    }

    /** Once the pager shows page q, a finger on each option row showing one of the answers. */
    private static void choose(ViewPager pager, int q, String[] answers) {
        ScreenTests.waitUntil(() -> pager.getCurrentItem() == q);
        ScreenTests.idleFor(200);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == q * pager.getWidth()) page = pager.getChildAt(i);
        for (String answer : answers) {
            View row = findText(page, answer);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.performClick();
            ScreenTests.idleFor(100); // a frame lays the options out again
        }
    }

    /** A finger drawn quickly from the pager's right edge to its left: the next page. */
    private static void swipeLeft(ViewPager pager) {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float y = at[1] + pager.getHeight() / 2f;
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, at[0] + pager.getWidth() * (0.9f - 0.16f * i), y, 0));
        }
        ScreenTests.idleFor(1000);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void matchingOptionWithAVideoShowsAMarkThatOpensIt() {
        // a targeted practice (type 1006) of one melody matching question whose first phrase is a video
        PracticeBean matching = new PracticeBean();
        matching.stype = 1;
        matching.question_type = 11;
        matching.content = "听旋律，把每个乐句和它在歌曲中的位置连起来。";
        String video = screens.origin() + "/files/video.mp4";
        matching.answer = "{\"options\":[[{\"video\":\"" + video + "\"},{\"text\":\"乐句二\"}],[{\"text\":\"第一句\"},{\"text\":\"第二句\"}]],\"correct\":[\"1-1\",\"2-2\"]}";
        TestingActivity testing = openTargetedPractice(matching);
        RecyclerView left = ((LigatureRelativeLayout) testing.findViewById(R.id.lll_ligature)).mRecyclerViewLeft;
        View mark = null;
        for (int i = 0; i < left.getChildCount(); i++) {
            if (left.getChildAt(i).findViewById(R.id.rl_video).isShown()) mark = left.getChildAt(i).findViewById(R.id.rl_video);
        }
        ScreenTests.finger(mark);
        assertEquals(video, nextStarted(testing, VideoActivity.class).getStringExtra("video_url"));
    }

    @Test
    public void matchingPhrasesAllDownloadOnceStorageIsAllowed() {
        // a targeted practice of one melody matching question whose two phrases' sounds are not on the phone yet
        File[] sounds = new File[2];
        String[] urls = {screens.origin() + "/files/audio.wav", screens.origin() + "/files/song.wav"};
        for (int i = 0; i < 2; i++) {
            sounds[i] = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(urls[i]));
            sounds[i].delete();
        }
        PracticeBean matching = new PracticeBean();
        matching.stype = 1;
        matching.question_type = 11;
        matching.content = "听旋律，把每个乐句和它在歌曲中的位置连起来。";
        matching.answer = "{\"options\":[[{\"text\":\"乐句一\",\"audio\":\"" + urls[0] + "\"},{\"text\":\"乐句二\",\"audio\":\""
                + urls[1] + "\"}],[{\"text\":\"第一句\"},{\"text\":\"第二句\"}]],\"correct\":[\"1-1\",\"2-2\"]}";
        TestingActivity testing = openTargetedPractice(matching);
        LigatureFragment ligature = null;
        for (Fragment f : testing.getSupportFragmentManager().getFragments()) {
            if (f instanceof LigatureFragment) ligature = (LigatureFragment) f;
        }
        assertNotNull(ligature);

        // storage was not allowed: the phone asked, and the user allows it
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        ligature.onRequestPermissionsResult(1001, storage, new int[]{0, 0});
        ScreenTests.waitUntil(() -> sounds[0].exists() && sounds[1].exists());
        boolean both = sounds[0].exists() && sounds[1].exists();
        for (File sound : sounds) sound.delete();
        assertTrue("each phrase's sound is downloaded, not only the last one asked for", both);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void puzzlePieceDroppedOnATakenSlotKeepsItsOwnSlot() {
        TestingActivity testing = openTargetedPractice(puzzle());
        View shown = testing.findViewById(R.id.puzzleLayout);
        ScreenTests.waitUntil(() -> shown.getVisibility() == View.VISIBLE); // the picture is loaded and cut
        testing.findViewById(R.id.ll_answer).performClick();
        ScreenTests.idleFor(100);
        ArtPuzzleLayout board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.puzzleLayout);
        View first = loosePiece(board);
        drag(board, first, 1); // into the second slot
        View second = loosePiece(board);
        drag(board, second, 2); // into the third
        drag(board, first, 2); // onto the third, which the other holds: it goes back to the second
        assertEquals(java.util.Arrays.asList(-1, (int) first.getTag() + 1, (int) second.getTag() + 1, -1), board.getDoneIndex());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void puzzlePiecesHandedAgainShowOneBoard() {
        // the page's board gets its pieces a second time, as when a second load of the picture lands (the page left and
        // shown again while the first was loading): the board is built anew, not a second one over the first
        ArtPuzzleLayout board = openTargetedPractice(puzzle()).findViewById(R.id.puzzleLayout);
        ScreenTests.waitUntil(() -> board.getChildCount() > 1); // its lines and the placed piece
        int shown = board.getChildCount();
        board.setBitMap(ReflectionHelpers.getField(board, "mPiecesList"));
        ScreenTests.idleFor(100);
        assertEquals(shown, board.getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void restoredLineMovingUpAndDownStillMovesSo() {
        // a drag-line question whose one line moves up and down, shown again with the place saved for it
        PracticeBean question = new PracticeBean();
        question.stype = 2;
        question.question_type = 8;
        question.content = "把线段移回图形上。";
        question.answer = "{\"art_pic\":\"" + screens.origin() + "/files/img.png\",\"correct\":[{\"move\":2,\"points\":\"150-130,150-330\"}]}";
        question.select = "150^30,150^230";
        TestingActivity testing = openTargetedPractice(question);
        View answer = testing.findViewById(R.id.ll_answer);
        ScreenTests.waitUntil(answer::isEnabled); // the picture is loaded
        answer.performClick();
        ScreenTests.idleFor(100);
        ClickLineView lines = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.click_line_view);
        lines.draw(new Canvas(Bitmap.createBitmap(lines.getWidth(), lines.getHeight(), Bitmap.Config.ARGB_8888))); // a frame
        RedLine line = lines.getRedLines().get(0);
        float top = line.startY;
        int[] at = new int[2];
        lines.getLocationInWindow(at);
        float x = at[0] + line.startX, y = at[1] + (line.startY + line.stopY) / 2;
        lines.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        lines.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, y + 30, 0));
        lines.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y + 30, 0));
        assertEquals("the finger drawn down takes the line down", top + 30, line.startY, 0.5f);
    }

    /** A 2x2 puzzle whose piece 1 is placed for the learner, as the stand-in's 207. */
    private PracticeBean puzzle() {
        PracticeBean puzzle = new PracticeBean();
        puzzle.stype = 2;
        puzzle.question_type = 7;
        puzzle.content = "把打乱的名画拼回去。";
        puzzle.answer = "{\"pt_art_pic\":\"" + screens.origin() + "/files/puzzle.png\",\"set_type\":\"5\",\"pt_art_pic_frag_x\":\"2\","
                + "\"pt_art_pic_frag_y\":\"2\",\"default_no\":\"1\",\"pt_art_pic_frag\":4,\"correct\":[1,2,3,4]}";
        return puzzle;
    }

    /** The puzzle's slots, row by row. */
    private static List<ArtPuzzleDatumBean> slots(ArtPuzzleLayout board) {
        return ReflectionHelpers.getField(board, "datumList");
    }

    /** The piece on top of those still lying under the board: a finger on its middle takes it. */
    private static View loosePiece(ArtPuzzleLayout board) {
        int below = slots(board).get(slots(board).size() - 1).getCenter_y();
        for (int i = board.getChildCount() - 1; i >= 0; i--) {
            View child = board.getChildAt(i);
            if (child.getTag() instanceof Integer && child.getTop() > below) return child;
        }
        throw new AssertionError("no piece under the board");
    }

    /** A finger on a piece's middle drawn to the middle of a slot (its place, row by row from 0). */
    private static void drag(ArtPuzzleLayout board, View piece, int slot) {
        ArtPuzzleDatumBean to = slots(board).get(slot);
        int[] at = new int[2];
        board.getLocationInWindow(at);
        float x = at[0] + piece.getLeft() + piece.getWidth() / 2f, y = at[1] + piece.getTop() + piece.getHeight() / 2f;
        float toX = at[0] + to.getCenter_x(), toY = at[1] + to.getCenter_y();
        board.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        board.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        board.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, toY, 0));
        ScreenTests.idle();
    }

    /** A targeted practice (type 1006) of the one question, under its stype and question type, with the testing service bound. */
    private TestingActivity openTargetedPractice(PracticeBean question) {
        LinkedHashMap<Integer, ArrayList<PracticeBean>> types = new LinkedHashMap<>();
        types.put(question.question_type, new ArrayList<>(java.util.List.of(question)));
        LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
        data.questions.put(question.stype, types);
        Bundle bundle = new Bundle();
        bundle.putParcelable("questions", data);
        bundle.putInt("type", 1006);
        bindTestingService();
        return screens.open(TestingActivity.class, bundle);
    }

    /** What the phone does on bindService: create the service and hand its binder to the screen. */
    private static void bindTestingService() {
        TestingService service = Robolectric.buildService(TestingService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TestingService.class), service.onBind(new Intent()));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pageVideoStopsTheMusicThePlayButtonStarted() throws Exception {
        // the appreciation's page: the learner plays its music, then a video on the page plays (its script calls openVideo on the bridge thread)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestingActivity testing = screens.open(TestingActivity.class, appreciation());
        EBookMusicFragment page = (EBookMusicFragment) testing.getSupportFragmentManager().getFragments().get(0);
        View play = page.getView().findViewById(R.id.ib_replay);
        play.performClick();
        ScreenTests.waitUntil(() -> testing.mTestingService.getmMediaPlayer() != null); // its music plays
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(null, videoPlays(page));
        assertEquals("the music stops and the play button is back", View.VISIBLE, play.getVisibility());
    }

    @Test
    public void pageVideoAfterAnotherPieceWasPicked() throws Exception {
        // the learner plays 春, picks 夏 (which stops the music), then a video on the page plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestingActivity testing = screens.open(TestingActivity.class, appreciation());
        EBookMusicFragment page = (EBookMusicFragment) testing.getSupportFragmentManager().getFragments().get(0);
        page.getView().findViewById(R.id.ib_replay).performClick();
        ScreenTests.waitUntil(() -> testing.mTestingService.getmMediaPlayer() != null);
        ViewGroup pieces = page.getView().findViewById(R.id.hlv_music);
        ((android.widget.AdapterView<?>) pieces).performItemClick(pieces.getChildAt(1), 1, 1);
        ScreenTests.idleFor(100);
        assertEquals(null, videoPlays(page));
    }

    /** A video on the page plays: its script calls openVideo, on the bridge thread as a WebView does; what that threw, if anything. */
    private static Throwable videoPlays(EBookMusicFragment page) throws InterruptedException {
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                page.openVideo();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        }, "JavaBridge");
        bridge.start();
        bridge.join();
        try {
            ScreenTests.idleFor(100);
        } catch (RuntimeException t) {
            thrown[0] = t;
        }
        return thrown[0];
    }

    @Test
    public void mainAudioBeforeTheServiceConnectsBindsIt() {
        // storage allowed; the question's music is ready while the playing service is not connected (yet, or any more)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestingActivity testing = screens.open(TestingActivity.class, appreciation());
        testing.mTestingService = null;
        testing.realMainAudio("song.mp3");
        ScreenTests.idleFor(100);
        assertNotNull("the screen binds the service again", testing.mTestingService);
    }

    @Test
    public void openedWithoutLoginInfoItCloses() throws Exception {
        // no student on the phone (none signed in, none saved)
        ReflectionHelpers.setStaticField(AppContext.class, "loginInfo", null);
        ((DbUtils) ReflectionHelpers.getField(AppContext.getInstance(), "imDb")).deleteAll(LoginInfo.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("questions", new LoadPracticesResponse.Data());
        bundle.putInt("type", 1006);
        // a screen finished in onCreate is destroyed at once, as a phone does
        ActivityController<TestingActivity> screen = Robolectric.buildActivity(TestingActivity.class, ScreenTests.intent(TestingActivity.class, bundle)).create();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }

    @Test
    public void wakeLockIsFreedAtExitAfterTwoVisits() {
        // the learner leaves the appreciation's page for another screen and comes back, then exits
        ActivityController<TestingActivity> screen = Robolectric.buildActivity(TestingActivity.class, appreciation()).setup();
        screen.pause().stop().restart().start().resume();
        screen.pause().stop().destroy();
        assertFalse("the screen is no longer kept on", ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aPassedLevelsNextLevelKeepsItsCategory() {
        ScreenTests.loadGameConf();
        AppContext.gameBean = new GameBean(); // what the login keeps for the games: power for two levels
        AppContext.gameBean.user_power = 8;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // the tree's music
        ChuangGuanTabActivity tabs = screens.open(ChuangGuanTabActivity.class, (Bundle) null);
        ScreenTests.waitUntil(() -> tabs.findViewById(R.id.rl_item) != null);
        ScreenTests.finger(tabs.findViewById(R.id.rl_item));
        Intent toTree = nextStarted(tabs, ChuangGuanTreeActivity.class);
        ChuangGuanTreeActivity tree = screens.open(ChuangGuanTreeActivity.class, toTree);
        ScreenTests.waitUntil(() -> tree.findViewById(R.id.image_guan_1) != null);
        ScreenTests.finger(tree.findViewById(R.id.image_guan_1));
        ScreenTests.waitUntil(() -> tree.getSupportFragmentManager().findFragmentByTag("power") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_right).performClick(); // 确定: level 1 opens
        bindTestingService();
        TestingActivity level = screens.open(TestingActivity.class, nextStarted(tree, TestingActivity.class));
        View right = findText(level.getWindow().getDecorView(), "do"); // question 101's answer
        while (!(right.getParent() instanceof RecyclerView)) right = (View) right.getParent();
        right.performClick();
        level.findViewById(R.id.ll_finish).performClick(); // 提交
        ScreenTests.waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下一关（体力-4）") != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下一关（体力-4）").performClick();

        Intent next = nextStarted(level, TestingActivity.class);
        assertEquals(1, toTree.getBundleExtra("bundle").getInt("cg_type"));
        assertEquals(1, next.getBundleExtra("bundle").getInt("cg_type"));
    }
}
