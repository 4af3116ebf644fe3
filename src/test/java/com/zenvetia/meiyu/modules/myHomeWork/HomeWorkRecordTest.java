package com.zenvetia.meiyu.modules.myHomeWork;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.myHomeWork.widget.HomeWorkRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 作业记录 (MyFragment's rl_zuoye): its head puts each value over its title; a row's question counts are the row's own cells;
 * each row's 备注 shows that row's remark, also after another's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class, qualifiers = "w360dp-h640dp")
public class HomeWorkRecordTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
        LoginInfo info = AppContext.getInstance().getLoginInfoFromDb(); // as the server's login answer has them
        info.school_id = "1";
        info.student_no = "S1001";
        AppContext.getInstance().loginSuccess(info);
    }

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void headPairsEachValueWithItsTitle() throws Exception {
        // 美术综合练习 (homework 5) handed in, as its answer sheet's 提交作业 sends it
        Matcher record = Pattern.compile("\"homeworks_record_id\":\"(\\d+)\"").matcher(get("/api2/getMyTask?homework_id=5"));
        assertTrue(record.find());
        get("/api2/homeworkTestResult?homework_record_id=" + record.group(1) + "&result=204:10:0");
        HomeWorkRecordActivity screen = screens.open(HomeWorkRecordActivity.class, (Bundle) null);
        RecyclerView list = ((EasyRecyclerView) screen.findViewById(R.id.recyclerView)).getmRecycler();
        assertShowsRows(list);
        TextView rate = screen.findViewById(R.id.tv_work_right);
        ScreenTests.waitUntil(() -> rate.length() > 0);
        int[] values = {R.id.tv_work_num, R.id.tv_work_compele, R.id.tv_work_right};
        String[] titles = {"作业数量", "总题量", "正确率"};
        for (int i = 0; i < 3; i++) { // three columns side by side, each value over its title
            View value = screen.findViewById(values[i]);
            ViewGroup column = (ViewGroup) value.getParent();
            assertSame(value, column.getChildAt(0));
            assertEquals(titles[i], ((TextView) column.getChildAt(1)).getText().toString());
            assertEquals(((View) rate.getParent()).getTop(), column.getTop());
        }
        assertEquals("", ((TextView) screen.findViewById(R.id.ltv_homework_record)).getText().toString());
    }

    @Test
    public void eachRemarkShowsItsOwnRecordsText() throws Exception {
        // 美术综合练习 (homework 5) and then 演唱与节奏练习 (homework 6) handed in: the newer, 6, is the first row
        for (String[] handedIn : new String[][]{{"5", "204:10:0"}, {"6", "107:10:"}}) {
            Matcher record = Pattern.compile("\"homeworks_record_id\":\"(\\d+)\"").matcher(get("/api2/getMyTask?homework_id=" + handedIn[0]));
            assertTrue(record.find());
            get("/api2/homeworkTestResult?homework_record_id=" + record.group(1) + "&result=" + handedIn[1]);
        }
        HomeWorkRecordActivity screen = screens.open(HomeWorkRecordActivity.class, (Bundle) null);
        RecyclerView list = ((EasyRecyclerView) screen.findViewById(R.id.recyclerView)).getmRecycler();
        ScreenTests.waitUntil(() -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 2);
        String[] remarks = {"模唱、合唱、演唱、拍节奏、吹口琴和连线", "连线、创作、拼图、线条、涂色和填空"}; // each homework's contents
        for (int row = 0; row < 2; row++) {
            list.getLayoutManager().findViewByPosition(row + 1).findViewById(R.id.tv_remark).performClick(); // the row's 备注, under the head
            ScreenTests.idle();
            DialogFragment remark = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("remark");
            assertEquals(remarks[row], ((TextView) remark.getDialog().findViewById(R.id.tv_message)).getText().toString());
            remark.getDialog().findViewById(R.id.tv_confirm).performClick(); // 确定
            ScreenTests.idle();
        }
    }

    private String get(String path) throws Exception {
        try (InputStream in = ScreenTests.asStudent(screens.origin() + path).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
