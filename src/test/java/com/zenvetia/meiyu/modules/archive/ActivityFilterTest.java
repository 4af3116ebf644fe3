package com.zenvetia.meiyu.modules.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.archive.widget.ActiveProfileViewPagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** On "我参与的" the filter offers the activity types of assets/active.json, each with its states. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFilterTest {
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
    public void theFilterListsTheTypesAndTheirStates() {
        Bundle bundle = new Bundle();
        bundle.putInt("currPage", 1);
        ActiveProfileViewPagerActivity screen = screens.open(ActiveProfileViewPagerActivity.class, bundle);
        screen.findViewById(R.id.imageView1).performClick();
        ScreenTests.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the filter opens", picker);
        List<NumberPicker> columns = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), columns);
        assertEquals(2, columns.size());
        assertArrayEquals(new String[] {"全部", "社团小组", "校园文艺"}, columns.get(0).getDisplayedValues());
        assertArrayEquals(new String[] {"全部", "待审核", "进行中", "未通过", "已结束"}, columns.get(1).getDisplayedValues());
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
