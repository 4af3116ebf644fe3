package com.zenvetia.meiyu.modules.pk;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;
import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.modules.pk.widget.InitiateAuthActivity;
import com.zenvetia.meiyu.modules.pk.widget.SpecialtyCertificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The specialty certifications load as the screen opens; the rejected one is edited (its 认证方式 read back) and sent again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class SpecialtyCertificationTest {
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
    public void certificationsAreListed() {
        SpecialtyCertificationActivity screen = screens.open(SpecialtyCertificationActivity.class, (Bundle) null);
        RecyclerView list = find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler();
        assertShowsRows(list);
        // the seeded certificate was rejected (state 1), applied for at a date and time
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("已驳回", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        String applied = ((TextView) row.findViewById(R.id.textView3)).getText().toString();
        assertTrue(applied, applied.matches("申请时间:\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void theRejectedCertificateIsEditedAndSentAgain() {
        Bundle bundle = new Bundle();
        bundle.putString("pageType", "2");
        bundle.putString("id", "1");
        InitiateAuthActivity edit = screens.open(InitiateAuthActivity.class, bundle);
        TextView title = edit.findViewById(R.id.editText1);
        waitUntil(() -> title.length() > 0);
        assertEquals("证书认定", ((TextView) edit.findViewById(R.id.textView1)).getText().toString()); // 认证方式
        edit.findViewById(R.id.button1).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("提交成功，请等待老师认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterTheReasonIsClosedByBackRevokeAsksAndRevokes() throws Exception {
        // a second application, waiting for the teacher (only such a one can be revoked)
        ScreenTests.asStudent("http://127.0.0.1:" + server.httpPort() + "/api2/student_certificate?act=save&title=violin").getResponseCode();
        SpecialtyCertificationActivity screen = screens.open(SpecialtyCertificationActivity.class, (Bundle) null);
        RecyclerView list = find(screen.getWindow().getDecorView(), EasyRecyclerView.class).getmRecycler();
        waitUntil(() -> ListScreens.rows(list) == 2);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.textView5).performClick(); // 查看原因
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("viewReason") != null);
        ((DialogFragmentWithConfirm) screen.getSupportFragmentManager().findFragmentByTag("viewReason")).getDialog().onBackPressed();
        ScreenTests.idle();

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.textView4).performClick(); // 撤销
        ScreenTests.idle();
        View revoke = ((DialogFragmentWithConfirm) screen.getSupportFragmentManager().findFragmentByTag("revoke")).getView();
        assertEquals("是否确定撤销申请？", ((TextView) revoke.findViewById(R.id.tv_message)).getText().toString());
        revoke.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
    }
}
