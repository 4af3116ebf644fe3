package com.zenvetia.meiyu.modules.archive;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;
import static com.zenvetia.meiyu.ScreenTests.picture;
import static com.zenvetia.meiyu.ScreenTests.pickPictures;
import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.oss.ALiUploadManager;
import com.zenvetia.meiyu.modules.archive.baseview.ActivePartakeView;
import com.zenvetia.meiyu.modules.archive.presenter.ActivePartakePresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.ActivePartakeRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ActivePartakeResponse;
import com.zenvetia.meiyu.modules.archive.widget.ActiveApplyActivity;
import com.zenvetia.meiyu.modules.archive.widget.ActiveGroupApplyActivity;
import com.zenvetia.meiyu.modules.archive.widget.ActiveFragment;
import com.zenvetia.meiyu.modules.archive.widget.ActiveProfileViewPagerActivity;
import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The activity centre's first page loads the activities as it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class ActivityCentreTest {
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
    public void activityCentreShowsTheActivities() {
        Bundle bundle = new Bundle();
        bundle.putInt("currPage", 0);
        ActiveProfileViewPagerActivity screen = screens.open(ActiveProfileViewPagerActivity.class, bundle);
        ActiveFragment centre = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActiveFragment) centre = (ActiveFragment) f;
        }
        assertTrue("the activity centre is a page", centre != null);
        RecyclerView list = find(centre.getView(), EasyRecyclerView.class).getmRecycler();
        assertShowsRows(list);
        assertFalse("no empty-state text under the rows", centre.getView().findViewById(R.id.text_nodata).isShown());
        String deadline = ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.textView4)).getText().toString();
        assertTrue(deadline, deadline.matches("截止申请日期:\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void aSoloApplicationIsStoredWithBothPictures() throws Exception {
        ActiveApplyActivity screen = openSoloForm();
        TextView deadline = screen.findViewById(R.id.textView7);
        assertTrue(deadline.getText().toString(), deadline.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        // two pictures from the gallery for the add cell
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickPictures(screen, screen.findViewById(R.id.myRecycleView2), picture(screen, "a.png"), picture(screen, "b.png"));

        screen.findViewById(R.id.button1).performClick();
        waitUntil(() -> screen.isFinishing());
        assertEquals("报名成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(2, sentPictures().size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the phone's screen, which shows the picture grid
    public void aPictureWhoseUploadFailedLeavesTheGridSoTheApplicationHoldsThePicturesShown() throws Exception {
        ActiveApplyActivity screen = openSoloForm();
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the second picture of the first pick can't be read any more: its upload fails, after the first one's
        RecyclerView grid = screen.findViewById(R.id.myRecycleView2);
        pickPictures(screen, grid, picture(screen, "a.png"), Uri.fromFile(new File(screen.getCacheDir(), "gone.png")));
        pickPictures(screen, grid, picture(screen, "c.png"));
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_del).performClick(); // the second picture shown
        laidOut(grid);

        screen.findViewById(R.id.button1).performClick();
        waitUntil(() -> screen.isFinishing());
        List<String> sent = sentPictures();
        assertEquals("the application holds the pictures the grid shows", shown(grid), sent.size());
        assertTrue(sent.get(0), sent.get(0).endsWith("_a.png"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the phone's screen, which shows the picture grid
    public void aClubPictureWhoseUploadFailedLeavesTheGridSoThePreviewAndTheApplicationHoldThePicturesShown() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("type", "-1");
        bundle.putString("aId", "2");
        ReflectionHelpers.setField(ALiUploadManager.getInstance(), "oss", null);
        ActiveGroupApplyActivity screen = screens.open(ActiveGroupApplyActivity.class, bundle);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = screen.findViewById(R.id.myRecycleView1);
        pickPictures(screen, grid, picture(screen, "a.png"), Uri.fromFile(new File(screen.getCacheDir(), "gone.png")));
        pickPictures(screen, grid, picture(screen, "c.png"));
        grid.findViewHolderForAdapterPosition(shown(grid) - 1).itemView.performClick(); // the last picture shown
        Bundle preview = ActiveGroupApplyActivity.mDialogPreviewFragment.getArguments();
        String url = preview.getStringArrayList("imageUrls").get(preview.getInt("extra_start_position"));
        assertTrue("the preview opens on the picture tapped: " + url, url.endsWith("_c.png"));
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_del).performClick();
        laidOut(grid);

        ((TextView) screen.findViewById(R.id.editText1)).setText("我想参加合唱社团。");
        screen.findViewById(R.id.button1).performClick();
        waitUntil(() -> screen.isFinishing());
        List<String> sent = sentPictures();
        assertEquals("the application holds the pictures the grid shows", shown(grid), sent.size());
    }

    @Test
    public void aClubsFormShowsNoPictureGrid() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "-1");
        bundle.putString("aId", "2");
        ActiveApplyActivity screen = screens.open(ActiveApplyActivity.class, bundle);
        TextView number = screen.findViewById(R.id.textView5);
        waitUntil(() -> number.length() > 0);
        assertTrue("the club's number of places", number.isShown());
        assertFalse("no picture grid", screen.findViewById(R.id.myRecycleView2).isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRejectedClubApplicationIsAppliedForAgain() {
        Calls mine = new Calls();
        new ActivePartakePresenterImpl(mine.view(ActivePartakeView.class)).getProfileList(new ActivePartakeRequest());
        ActivePartakeResponse rejected = ((List<ActivePartakeResponse>) mine.await("getProfileListCallback")[0]).get(0);
        assertEquals("-1", rejected.getType());
        assertEquals("-1", rejected.getApply_state());
        Bundle bundle = new Bundle();
        bundle.putString("type", "-1");
        bundle.putString("aId", rejected.getA_id());
        bundle.putString("applyId", rejected.getApply_id());
        bundle.putString("applyContent", rejected.getApply_content());
        ActiveGroupApplyActivity screen = screens.open(ActiveGroupApplyActivity.class, bundle);
        screen.findViewById(R.id.button1).performClick();
        waitUntil(() -> screen.isFinishing());
        assertEquals("报名成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Calls again = new Calls();
        new ActivePartakePresenterImpl(again.view(ActivePartakeView.class)).getProfileList(new ActivePartakeRequest());
        assertEquals("0", ((List<ActivePartakeResponse>) again.await("getProfileListCallback")[0]).get(0).getApply_state());
    }

    /** Activity 1's form for one student, once its detail (the deadline) has come. */
    private ActiveApplyActivity openSoloForm() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        bundle.putString("aId", "1");
        // the upload client (one a process) is set up with the server of the first screen that used it
        ReflectionHelpers.setField(ALiUploadManager.getInstance(), "oss", null);
        ActiveApplyActivity screen = screens.open(ActiveApplyActivity.class, bundle);
        TextView deadline = screen.findViewById(R.id.textView7);
        waitUntil(() -> deadline.length() > 0);
        return screen;
    }

    /** Waits until the grid shows a cell for each of its entries. */
    private static void laidOut(RecyclerView grid) {
        waitUntil(() -> grid.getChildCount() == grid.getAdapter().getItemCount());
    }

    /** The pictures of the student's latest application, as the server keeps them. */
    @SuppressWarnings("unchecked")
    private static List<String> sentPictures() {
        Calls mine = new Calls();
        new ActivePartakePresenterImpl(mine.view(ActivePartakeView.class)).getProfileList(new ActivePartakeRequest());
        return ((List<ActivePartakeResponse>) mine.await("getProfileListCallback")[0]).get(0).getFile();
    }

    /** The pictures the grid shows (the cells with a delete button; the add cell has none). */
    private static int shown(RecyclerView grid) {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.image_del).isShown()) n++;
        }
        return n;
    }
}
