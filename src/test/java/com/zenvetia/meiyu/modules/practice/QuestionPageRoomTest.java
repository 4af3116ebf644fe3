package com.zenvetia.meiyu.modules.practice;

import static com.zenvetia.meiyu.ScreenTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.modules.myLibrary.vo.response.SingleTestResultResponse;
import com.zenvetia.meiyu.modules.practice.beans.MatchColorAnalysisBean;
import com.zenvetia.meiyu.modules.practice.widget.MusicPracticeFragment;
import com.zenvetia.meiyu.modules.practice.widget.PaintingPracticeFragment;
import com.zenvetia.meiyu.modules.practice.widget.PrimaryPracticeActivity;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * On a phone's screen (360x640dp) the answering screen gives its question pager most of the room, and the
 * choice, true/false and ordering pages open with their question in sight (an art page shows no music
 * controls, and 切换简谱 shows only on a page with both notations); the ordering pop-up shows its pictures, the
 * first-use tutorial closes by a tap anywhere, a finger on an option's letter answers with it, and the match-colour
 * key shows the five colours of each row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionPageRoomTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        screens.startServer();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void questionPagesShowTheirQuestionOnThePhonesScreen() {
        PrimaryPracticeActivity list = screens.open(PrimaryPracticeActivity.class, (Bundle) null);
        TestingActivity choice = open(list, MusicPracticeFragment.class, "单项选择题");
        View pager = choice.findViewById(R.id.viewpager);
        assertTrue("the question pager gets most of the screen",
                pager.getHeight() > choice.getWindow().getDecorView().getHeight() / 2);
        assertInSight(choice, "听音频，选出你听到的唱名。");
        assertInSight(open(list, PaintingPracticeFragment.class, "判断题"), "《向日葵》是梵高的作品。");
        TestingActivity sort = open(list, PaintingPracticeFragment.class, "排序题");
        assertInSight(sort, "按从浅到深的顺序排列这三幅蓝色的画。");
        assertFalse("an art page shows no music controls",
                sort.findViewById(R.id.tv_jp_exchange).isShown() || sort.findViewById(R.id.tb_time_remaining).isShown()
                        || sort.findViewById(R.id.fl_music_reupload).isShown()); // 音乐重新上传 only after a failed upload
    }

    @Test
    public void switchToNumberedNotationShowsOnlyWithBothNotations() {
        PrimaryPracticeActivity list = screens.open(PrimaryPracticeActivity.class, (Bundle) null);
        assertFalse("no 切换简谱 on a page without notation",
                open(list, MusicPracticeFragment.class, "单项选择题").findViewById(R.id.tv_jp_exchange).isShown());
        assertTrue("切换简谱 on a page with both notations (106)",
                open(list, MusicPracticeFragment.class, "演唱题").findViewById(R.id.tv_jp_exchange).isShown());
    }

    @Test
    public void orderingPopUpLaysOutItsPictures() {
        PrimaryPracticeActivity list = screens.open(PrimaryPracticeActivity.class, (Bundle) null);
        View popup = answer(open(list, PaintingPracticeFragment.class, "排序题")).getContentView();
        ScreenTests.waitUntil(() -> popup.findViewById(R.id.iv_item_sort_image) != null);
        View cell = popup.findViewById(R.id.iv_item_sort_image);
        assertTrue("the ordering pop-up shows its pictures", cell != null && cell.isShown() && cell.getWidth() > 0);
    }

    @Test
    public void tutorialClosesByATapAnywhere() {
        // as on the phone, every sound plays (the close starts the question's spoken description)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        PrimaryPracticeActivity list = screens.open(PrimaryPracticeActivity.class, (Bundle) null);
        TestingActivity testing = open(list, MusicPracticeFragment.class, "单项选择题");
        DialogFragment tutorial = (DialogFragment) testing.getSupportFragmentManager().findFragmentByTag("tutorial");
        View window = tutorial.getDialog().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, window.getWidth() / 2f, window.getHeight() * 3 / 4f, 0));
        }
        ScreenTests.idleFor(500);
        assertTrue("a tap low on the page closes the tutorial", tutorial.getDialog() == null || !tutorial.getDialog().isShowing());
    }

    @Test
    public void aFingerOnAnOptionsLetterRecordsTheAnswer() {
        PrimaryPracticeActivity list = screens.open(PrimaryPracticeActivity.class, (Bundle) null);
        TestingActivity choice = open(list, MusicPracticeFragment.class, "单项选择题");
        View letter = choice.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rb_option);
        int[] at = new int[2];
        letter.getLocationInWindow(at);
        View window = choice.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + letter.getWidth() / 2f, at[1] + letter.getHeight() / 2f, 0));
        }
        ScreenTests.idleFor(500);
        String select = choice.getPracticeBeanArrayList().get(0).select;
        assertTrue("the row's click records the option: " + select, select != null && select.matches("\\d+"));
    }

    @Test
    public void matchColourShowsEachAreasColourOnItsPart() {
        PrimaryPracticeActivity list = screens.open(PrimaryPracticeActivity.class, (Bundle) null);
        TestingActivity testing = open(list, PaintingPracticeFragment.class, "配色题");
        View page = testing.getSupportFragmentManager().getFragments().get(0).getView();
        // the options show once the picture and each area's mask are loaded
        View options = page.findViewById(R.id.list_fill);
        ScreenTests.waitUntil(() -> findText(options, "叶子") != null);
        // the colour pad lists colours 1..6, then 12..7: the petal takes colour 1, the leaf colour 7
        pick(testing, findText(options, "花瓣"), 0);
        pick(testing, findText(options, "叶子"), 11);
        View picture = page.findViewById(R.id.fl_fill);
        Bitmap shown = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(shown));
        // files/paint_flower.png (300x200): the petal around (110, 80), the leaf around (210, 150)
        assertEquals(Color.parseColor(StringUtils.getMatchColorByIndex(1)), shown.getPixel(shown.getWidth() * 110 / 300, shown.getHeight() * 80 / 200));
        assertEquals(Color.parseColor(StringUtils.getMatchColorByIndex(7)), shown.getPixel(shown.getWidth() * 210 / 300, shown.getHeight() * 150 / 200));
    }

    @Test
    public void matchColourKeyShowsTheFiveColoursOfEachRow() {
        PrimaryPracticeActivity list = screens.open(PrimaryPracticeActivity.class, (Bundle) null);
        TestingActivity testing = open(list, PaintingPracticeFragment.class, "配色题");
        // the question's result, as the server answers it, turns the page to its review with the key
        SingleTestResultResponse result = new SingleTestResultResponse();
        result.data = new SingleTestResultResponse.Data();
        testing.singleTestResultCallback(result);
        ScreenTests.idleFor(100);
        ListView key = testing.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list_match_color_analysis);
        // the base colour (第1组（基准色）) shows as a square of the key's size; no row carries the other kind's empty line
        View base = key.getChildAt(0).findViewById(R.id.view_title), keySquares = key.getChildAt(1).findViewById(R.id.match_color_view);
        assertTrue(base.isShown() && base.getWidth() == keySquares.getHeight() && base.getHeight() == keySquares.getHeight());
        assertFalse(key.getChildAt(0).findViewById(R.id.tv_color).isShown() || key.getChildAt(1).findViewById(R.id.tv_title).isShown());
        for (int row : new int[]{1, 2}) { // 邻近色, 对比色
            View squares = key.getChildAt(row).findViewById(R.id.match_color_view);
            Bitmap shown = Bitmap.createBitmap(squares.getWidth(), squares.getHeight(), Bitmap.Config.ARGB_8888);
            squares.draw(new Canvas(shown));
            int size = squares.getHeight(), fifth = 4 * (size + (int) (6 * squares.getResources().getDisplayMetrics().density)) + size / 2;
            assertTrue("the fifth square lies on the row", fifth < shown.getWidth());
            assertEquals(((MatchColorAnalysisBean) key.getAdapter().getItem(row)).option_colors.get(4).color, shown.getPixel(fifth, size / 2));
        }
    }

    /** Taps an area's name, then the colour pad's cell. */
    private static void pick(TestingActivity testing, View area, int cell) {
        area.performClick();
        AdapterView<?> pad = testing.findViewById(R.id.ll_color_option).findViewById(R.id.gridview_color);
        pad.performItemClick(null, cell, cell);
        ScreenTests.idleFor(100); // a frame lays the coloured area out
    }

    /** Taps the page's 答案 and returns the pop-up it opens. */
    private static PopupWindow answer(TestingActivity testing) {
        View answer = testing.findViewById(R.id.ll_answer);
        ScreenTests.waitUntil(() -> answer.performClick() && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private TestingActivity open(PrimaryPracticeActivity list, Class<? extends Fragment> page, String row) {
        Fragment fragment = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) fragment = f;
        }
        assertNotNull(page.getSimpleName(), fragment);
        EasyRecyclerView rows = fragment.getView().findViewById(R.id.recyclerView);
        View tapped = findText(rows, row);
        assertNotNull(row, tapped);
        while (tapped.getParent() != rows.getmRecycler()) tapped = (View) tapped.getParent();
        tapped.performClick();
        Intent open = nextStarted(list, TestingActivity.class);
        assertEquals(TestingActivity.class.getName(), open.getComponent().getClassName());
        // what the phone does on bindService: create the service and hand its binder to the screen
        TestingService service = Robolectric.buildService(TestingService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TestingService.class), service.onBind(new Intent()));
        TestingActivity testing = screens.open(TestingActivity.class, open);
        ScreenTests.idleFor(500);
        return testing;
    }

    private static void assertInSight(TestingActivity testing, String question) {
        View text = findText(testing.getWindow().getDecorView(), question);
        assertNotNull("the question is on its page: " + question, text);
        Rect seen = new Rect();
        assertTrue("the question can be read: " + question,
                text.isShown() && text.getGlobalVisibleRect(seen) && seen.height() >= text.getHeight());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
