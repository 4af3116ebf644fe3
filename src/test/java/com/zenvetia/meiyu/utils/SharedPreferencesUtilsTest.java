package com.zenvetia.meiyu.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Settings kept between starts: each value comes back with the type of its default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferencesUtilsTest {

    @Test
    public void valuesRoundTripByTheirType() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", SharedPreferencesUtils.getParam(context, "account", ""));
        assertEquals(false, SharedPreferencesUtils.getParam(context, "isFirst", false));

        SharedPreferencesUtils.setParam(context, "account", "13800000001");
        SharedPreferencesUtils.setParam(context, "isFirst", true);
        SharedPreferencesUtils.setParam(context, "signed_times", 3);
        SharedPreferencesUtils.setParam(context, "last_time", 1500000000000L);
        SharedPreferencesUtils.setParam(context, SharedPreferencesUtils.SELETE_CITY, "杭州");

        assertEquals("13800000001", SharedPreferencesUtils.getParam(context, "account", ""));
        assertEquals(true, SharedPreferencesUtils.getParam(context, "isFirst", false));
        assertEquals(3, SharedPreferencesUtils.getParam(context, "signed_times", 0));
        assertEquals(1500000000000L, SharedPreferencesUtils.getParam(context, "last_time", 0L));
        assertEquals("杭州", SharedPreferencesUtils.getParam(context, SharedPreferencesUtils.SELETE_CITY, ""));
        // a value read with a default of another type gives the default back
        assertEquals(7, SharedPreferencesUtils.getParam(context, "account", 7));

        SharedPreferencesUtils.setParam(context, "account", null);
        assertEquals("", SharedPreferencesUtils.getParam(context, "account", ""));
    }
}
