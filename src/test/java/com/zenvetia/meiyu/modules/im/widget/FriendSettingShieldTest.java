package com.zenvetia.meiyu.modules.im.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A friend's settings show the shield switch with its word in the row that the screen hides on one's own profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class FriendSettingShieldTest {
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
    public void shieldSwitchIsLabelledOnAFriendsProfileAndHiddenOnOnesOwn() throws Exception {
        ScreenTests.storeFriend("1002", "王小红", "W");
        View shield = settings("1002").findViewById(R.id.tb_vibration);
        assertTrue(shield.isShown());
        ViewGroup row = (ViewGroup) shield.getParent();
        assertEquals(R.id.rl_no_disturbing, row.getId());
        assertEquals("屏蔽", ((TextView) row.getChildAt(0)).getText().toString());
        assertFalse(settings("1001").findViewById(R.id.tb_vibration).isShown());
    }

    /** FriendSettingActivity as a chat's head opens it for the student with that id. */
    private FriendSettingActivity settings(String fid) {
        Bundle bundle = new Bundle();
        bundle.putString("fid", fid);
        bundle.putString("fname", "王小红");
        bundle.putInt("comeFromType", 0);
        return screens.open(FriendSettingActivity.class, bundle);
    }
}
