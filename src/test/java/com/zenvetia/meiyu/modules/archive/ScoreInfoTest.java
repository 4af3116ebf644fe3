package com.zenvetia.meiyu.modules.archive;

import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.archive.baseview.ScoreInfoView;
import com.zenvetia.meiyu.modules.archive.holders.AcademicDetailViewHolder;
import com.zenvetia.meiyu.modules.archive.presenter.ScoreInfoPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean;
import com.zenvetia.meiyu.modules.archive.vo.request.ScoreInfoChangeRecordRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.AcademicRecordsResponse;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoChangeRecordResponse;
import com.zenvetia.meiyu.modules.archive.widget.AcademicRecordsNewActivity;
import com.zenvetia.meiyu.modules.archive.widget.ScoreInfoActivity;
import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A term's evaluation shows each score beside its label, and an item's record of changes (ScoreInfoAdapter) as it comes, in a
 * pop-up that hides the scores under it; 学习记录 lays out every term's bar and scrolls to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class ScoreInfoTest {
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
    public void theScoresStandBesideTheirLabels() {
        // 学习记录: the term rated A fills its bar
        AcademicRecordsNewActivity records = screens.open(AcademicRecordsNewActivity.class, (Bundle) null);
        waitUntil(() -> records.findViewById(R.id.progresss) != null);
        ProgressBar bar = records.findViewById(R.id.progresss);
        assertEquals(bar.getMax(), bar.getProgress());

        Bundle bundle = new Bundle();
        bundle.putString("grade", "3");
        bundle.putString("semester", "1");
        ScoreInfoActivity screen = screens.open(ScoreInfoActivity.class, bundle);
        TextView attendance = screen.findViewById(R.id.textView5);
        waitUntil(() -> attendance.getText().length() > 0);
        assertEquals("10", attendance.getText().toString());
        assertEquals("考勤分（音乐）", ((TextView) ((ViewGroup) attendance.getParent()).getChildAt(0)).getText().toString());
        // its change's record lies on its own ground over the scores
        attendance.performClick();
        waitUntil(() -> shadowOf(screen.getApplication()).getLatestPopupWindow() != null);
        Drawable under = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().getBackground();
        assertTrue("the pop-up has a solid background", under != null && under.getOpacity() == PixelFormat.OPAQUE);
    }

    @Test
    public void theSecondTermOpensItsOwnBreakdown() {
        // 学习记录's second row, 四年级下学期, opens its own total, items and changes
        AcademicRecordsNewActivity records = screens.open(AcademicRecordsNewActivity.class, (Bundle) null);
        ViewGroup terms = records.findViewById(R.id.myrecycleView1);
        waitUntil(() -> terms.getChildCount() == 2);
        terms.getChildAt(1).performClick();
        ScoreInfoActivity screen = screens.open(ScoreInfoActivity.class, ScreenTests.nextStarted(records, ScoreInfoActivity.class));
        TextView total = screen.findViewById(R.id.textView3);
        waitUntil(() -> total.getText().length() > 0);
        assertEquals("81", total.getText().toString());
        assertEquals("14", ((TextView) screen.findViewById(R.id.textView8)).getText().toString());
        screen.findViewById(R.id.textView8).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ViewGroup changes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.myRecycleView1);
        ScreenTests.idle();
        assertEquals("美术课未带画具", ((TextView) changes.getChildAt(0).findViewById(R.id.textView3)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void everyTermsBarIsReached() {
        AcademicRecordsNewActivity records = screens.open(AcademicRecordsNewActivity.class, (Bundle) null);
        RecyclerView bars = records.findViewById(R.id.myrecycleView2);
        waitUntil(() -> bars.getAdapter().getItemCount() > 0);
        AcademicRecordsResponse term = new AcademicRecordsResponse();
        term.setGrade("5");
        term.setSemester("1");
        term.setPf("B");
        // a third term: the terms' list leaves less room below it than the bars take, and a page that lets the bars list
        // measure itself in that room shows fewer bars
        records.getAcademicRecordsCallback(new ArrayList<>(List.of(term)));
        ScreenTests.idleFor(100);
        for (int i = 0; i < bars.getAdapter().getItemCount(); i++) {
            View bar = bars.getLayoutManager().findViewByPosition(i);
            assertTrue("term " + i + "'s bar can be reached", bar != null && ScreenTests.reach(bar));
        }
    }

    @Test
    public void aShortLabelSpreadsAcrossItsRow() {
        DetailBean music = new DetailBean();
        music.setCat_name("音乐");
        DetailBean item = new DetailBean();
        item.setChildren(List.of(music));
        AcademicDetailViewHolder holder = new AcademicDetailViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), R.layout.item_academic_detail);
        holder.setData(item);
        View label = holder.itemView.findViewById(R.id.tv_name);
        label.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        label.layout(0, 0, 300, label.getMeasuredHeight());
        List<Float> xs = new ArrayList<>();
        label.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                xs.add(x);
            }
        });
        assertTrue("音乐: drawn a character at a time across the row: " + xs, xs.size() == 3 && xs.get(2) > 200);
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
