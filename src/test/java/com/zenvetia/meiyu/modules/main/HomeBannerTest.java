package com.zenvetia.meiyu.modules.main;

import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.main.widget.NewStudentActionActivity;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Tapping the home banner opens the campaign page of the ad the server gave. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class HomeBannerTest {
    private final ScreenTests screens = new ScreenTests();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ListScreens.startOnSetting();
        ScreenTests.login();
        // the storage permission the campaign page asks for, granted as a user would
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        screens.finish();
        server.stop();
        ScreenTests.App.reset();
    }

    @Test
    public void bannerOpensTheCampaignPage() {
        RevisionMainActivity main = screens.open(RevisionMainActivity.class, (Bundle) null);
        Intent[] open = new Intent[1];
        // the ads come from the server: tap until the banner holds them
        waitUntil(() -> {
            View ad = main.findViewById(R.id.ad_image_view);
            if (ad != null) ad.performClick();
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && NewStudentActionActivity.class.getName().equals(i.getComponent().getClassName())) open[0] = i;
            }
            return open[0] != null;
        });
        assertTrue("the campaign page is opened", open[0] != null);
        assertEquals(1, open[0].getBundleExtra("bundle").getInt("id"));
    }

    @Test
    public void campaignForwardOpensTheFriendPicker() {
        NewStudentActionActivity page = openCampaign();
        Object forward = shadowOf((WebView) page.findViewById(R.id.wv_homeAdsDetail)).getJavascriptInterface("forwardMessage");
        ReflectionHelpers.callInstanceMethod(forward, "forwardMessage", ReflectionHelpers.ClassParameter.from(String.class,
                "{\"title\":\"校园艺术节\",\"content\":\"报名\",\"img\":\"\",\"url\":\"u\",\"name\":\"李小明\"}"));
        ScreenTests.idle();
        assertEquals(ForwardToAllActivity.class.getName(), ScreenTests.nextStarted(page, ForwardToAllActivity.class).getComponent().getClassName());
    }

    @Test
    public void campaignShareSendsThePagesDataToAFriendOrAnotherApp() {
        NewStudentActionActivity page = openCampaign();
        View icon = page.findViewById(R.id.image_forward);
        assertEquals(View.GONE, icon.getVisibility());
        // the page's 分享 hands over its share data
        Object share = shadowOf((WebView) page.findViewById(R.id.wv_homeAdsDetail)).getJavascriptInterface("showShare");
        ReflectionHelpers.callInstanceMethod(share, "showShare", ReflectionHelpers.ClassParameter.from(String.class, "u"),
                ReflectionHelpers.ClassParameter.from(String.class, ""), ReflectionHelpers.ClassParameter.from(String.class, "校园艺术节"),
                ReflectionHelpers.ClassParameter.from(String.class, "报名"));
        ScreenTests.idle();
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        ListView offer = ShadowAlertDialog.getLatestAlertDialog().getListView(); // 好友 (the page takes ShareGameToFriendEvent), 其他应用
        ScreenTests.idle();
        ScreenTests.finger(offer.getChildAt(0)); // 好友, before the page's 转发给好友 ran
        ChatBean card = ScreenTests.nextStarted(page, ForwardToAllActivity.class).getBundleExtra("bundle").getParcelable("chatBean");
        assertTrue(card.content, card.content.contains("校园艺术节"));
        icon.performClick();
        offer = ShadowAlertDialog.getLatestAlertDialog().getListView();
        ScreenTests.idle();
        ScreenTests.finger(offer.getChildAt(1));
        Intent send = ScreenTests.nextStarted(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("校园艺术节", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void campaignShareWithoutContentStillOffersTheShare() {
        NewStudentActionActivity page = openCampaign();
        // a page that calls showShare(url, img, title) hands no content
        Object share = shadowOf((WebView) page.findViewById(R.id.wv_homeAdsDetail)).getJavascriptInterface("showShare");
        ReflectionHelpers.callInstanceMethod(share, "showShare", ReflectionHelpers.ClassParameter.from(String.class, "u"),
                ReflectionHelpers.ClassParameter.from(String.class, ""), ReflectionHelpers.ClassParameter.from(String.class, "校园艺术节"),
                ReflectionHelpers.ClassParameter.from(String.class, null));
        ScreenTests.idle();
        page.findViewById(R.id.image_forward).performClick();
        ScreenTests.idle();
        assertTrue("the share offer shows", ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private NewStudentActionActivity openCampaign() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1);
        bundle.putString("url", RuntimeEnvironment.getApplication().getString(R.string.server) + "page/ads/1");
        return screens.open(NewStudentActionActivity.class, bundle);
    }
}
