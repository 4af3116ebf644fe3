package com.zenvetia.meiyu.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.login.widget.CompatibleBindStudentIdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 立即绑定 with a school number the roster doesn't hold: refused with the server's message, the student stays unbound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class BindSchoolNumberTest {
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
    public void unknownSchoolNumberIsRefused() {
        CompatibleBindStudentIdActivity bind = screens.open(CompatibleBindStudentIdActivity.class, (Bundle) null);
        ((TextView) bind.findViewById(R.id.et_modify)).setText("XZ0000");
        bind.findViewById(R.id.tv_ensure).performClick();
        ScreenTests.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("学籍号不存在，请核对后重新输入", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(AppContext.getInstance().getLoginInfoFromDb().school_name);
    }
}
