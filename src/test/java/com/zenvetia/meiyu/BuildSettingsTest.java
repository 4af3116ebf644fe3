package com.zenvetia.meiyu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's resources reach the app: the server settings point at this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSettingsTest {
    @Test
    public void serverSettingsPointAtThisMachine() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("com.zenvetia.meiyu", c.getPackageName());
        assertEquals("http://127.0.0.1:18080", c.getString(R.string.server));
        assertEquals("127.0.0.1", c.getString(R.string.udp_ip));
    }
}
