package com.zenvetia.meiyu.modules.eBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.view.MotionEvent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.modules.eBook.widget.BookFilterResultActivity;
import com.zenvetia.meiyu.modules.eBook.widget.EBookActivity;
import com.zenvetia.meiyu.modules.eBook.widget.MineBookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * A book removed from "my books" leaves the shelf, and stays off it when the shelf opens again; a book opens on its song pages
 * and plays a page's song, and after singing along its 播放录音 plays the recording, the book staying open; the other
 * books' filter finds the books of the school year picked; the e-book home shows three books to a row, each book's edition and name whole.
 * Before a book was read the e-book home shows no 继续阅读; after, 继续阅读 shows on its first screen. Its tip reads 提示,
 * the growth, then 确定. A finger on a book of the home's other books opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineBookRemoveTest {
    private final ScreenTests screens = new ScreenTests();
    private TestingService service;

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        screens.finish();
    }

    @Test
    public void removedBookLeavesTheShelf() {
        MineBookActivity shelf = screens.open(MineBookActivity.class, (android.os.Bundle) null);
        RecyclerView books = ((EasyRecyclerView) shelf.findViewById(R.id.erv_mine_book)).getmRecycler();
        ScreenTests.waitUntil(() -> books.getChildCount() == 2);
        assertEquals(2, books.getAdapter().getItemCount());

        books.getChildAt(0).findViewById(R.id.iv_item_mine_book_del).performClick();
        ScreenTests.idleFor(100);
        DialogFragment confirm = (DialogFragment) shelf.getSupportFragmentManager().findFragmentByTag("Confirm");
        confirm.getDialog().findViewById(R.id.tv_right).performClick();
        ScreenTests.waitUntil(() -> books.getAdapter().getItemCount() == 1);
        assertEquals(1, books.getAdapter().getItemCount());

        MineBookActivity again = screens.open(MineBookActivity.class, (android.os.Bundle) null);
        RecyclerView kept = ((EasyRecyclerView) again.findViewById(R.id.erv_mine_book)).getmRecycler();
        ScreenTests.waitUntil(() -> kept.getChildCount() > 0);
        assertEquals(1, kept.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the phone draws it
    public void homeShowsEachBooksEditionWhole() {
        EBookActivity home = screens.open(EBookActivity.class, (android.os.Bundle) null);
        android.view.ViewGroup books = home.findViewById(R.id.gv_ebook_other);
        ScreenTests.waitUntil(() -> books.getChildCount() > 0);
        ScreenTests.idle();
        TextView edition = books.getChildAt(0).findViewById(R.id.tv_item_mine_ebook_paper);
        assertEquals("人音版", edition.getText().toString());
        assertEquals("three books to a row", 3, ((android.widget.GridView) books).getNumColumns());
        assertTrue("the line's text fits its height", edition.getLayout().getHeight() + edition.getTotalPaddingTop() + edition.getTotalPaddingBottom() <= edition.getHeight());
        assertFalse("no 继续阅读 before a book was read", home.findViewById(R.id.tv_go_on_read).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the phone draws it
    public void homeShowsEachBooksNameWhole() {
        EBookActivity home = screens.open(EBookActivity.class, (android.os.Bundle) null);
        android.view.ViewGroup books = home.findViewById(R.id.gv_ebook_other);
        ScreenTests.waitUntil(() -> books.getChildCount() > 0);
        ScreenTests.idle();
        TextView name = books.getChildAt(0).findViewById(R.id.tv_item_mine_ebook_grade);
        assertEquals("人音版名曲欣赏：四季", name.getText().toString());
        assertTrue("all the name's lines fit the line's height", name.getLayout().getHeight() + name.getTotalPaddingTop() + name.getTotalPaddingBottom() <= name.getHeight());
    }

    @Test
    public void homeTipReadsItsTitleTheGrowthThenItsButton() {
        ScreenTests.loadGameConf(); // as the login keeps it: the growth a book gives
        EBookActivity home = screens.open(EBookActivity.class, (android.os.Bundle) null);
        home.findViewById(R.id.iv_ebook_tips).performClick();
        ScreenTests.idleFor(100);
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue("提示, 增加成长值, then 确定", ScreenTests.topDown(tip, R.id.text_title, R.id.tv_ebook_reward, R.id.tv_right));
    }

    @Test
    public void otherBookOpensByAFingerOnIt() {
        EBookActivity home = screens.open(EBookActivity.class, (android.os.Bundle) null);
        android.view.ViewGroup books = home.findViewById(R.id.gv_ebook_other);
        ScreenTests.waitUntil(() -> books.getChildCount() > 0);
        ScreenTests.idle();
        View cover = books.getChildAt(0).findViewById(R.id.iv_item_mine_ebook_type); // 四季's, in 其他书籍
        ScreenTests.finger(cover);
        android.content.Intent open = ScreenTests.nextStarted(home, TestingActivity.class);
        assertEquals("人音版名曲欣赏：四季", open.getBundleExtra("bundle").getString("book_name"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void goOnReadingShowsOnTheHomesFirstScreen() {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(openFirstBook()); // a book read and left
        EBookActivity home = null;
        for (int open = 0; open < 2; open++) { // the second time the last book's cover comes from Glide's cache
            home = screens.open(EBookActivity.class, (android.os.Bundle) null);
            ImageView cover = home.findViewById(R.id.iv_last_readbook);
            ScreenTests.waitUntil(() -> cover.getDrawable() instanceof GlideDrawable);
            ScreenTests.idleFor(100);
        }
        View go = home.findViewById(R.id.tv_go_on_read);
        ScrollView page = home.findViewById(R.id.scrollView);
        Rect at = new Rect(0, 0, go.getWidth(), go.getHeight());
        page.offsetDescendantRectToMyCoords(go, at);
        assertTrue("继续阅读 on the first screen", go.isShown() && at.bottom <= page.getHeight());
    }

    @Test
    public void filterFindsTheBooksOfTheYearPicked() {
        // BookFilterActivity's 音乐, 人音版 (3), 三年级 (3)
        android.os.Bundle picked = new android.os.Bundle();
        picked.putInt("stype", 1);
        picked.putInt("paper", 3);
        picked.putInt("grade", 3);
        BookFilterResultActivity found = screens.open(BookFilterResultActivity.class, picked);
        RecyclerView books = ((EasyRecyclerView) found.findViewById(R.id.erv_filter_book)).getmRecycler();
        ScreenTests.waitUntil(() -> ListScreens.rows(books) > 0);
        assertEquals(2, ListScreens.rows(books)); // 人音版三年级上册 and 名曲欣赏：四季, both 三年级
    }

    @Test
    public void bookOpensOnItsSongPages() {
        TestingActivity reading = openFirstBook();
        View page = reading.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("1.《小星星》", ((TextView) page.findViewById(R.id.tv_practice_type)).getText().toString());

        // the page's play button: the spoken lead-in, then the page's song (its mp3 fetched), the screen staying
        File song = new File(G.APP_MUSIC, "song.mp3");
        song.delete();
        page.findViewById(R.id.ib_replay).performClick();
        ScreenTests.waitUntil(() -> reading.isFinishing() || song.exists() && service.getmMediaPlayer() != null && service.getmMediaPlayer().isPlaying());
        assertFalse(reading.isFinishing());
        assertTrue(service.getmMediaPlayer().isPlaying());
    }

    @Test
    public void sungPagePlaysItsRecordingAndStaysOpen() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes / 88); // a quiet microphone's pace: 44.1 kHz, 16-bit
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        TestingActivity reading = openFirstBook();
        View page = reading.getSupportFragmentManager().getFragments().get(0).getView();
        page.findViewById(R.id.iv_start_exam).performClick(); // 开始考试, then the headphone hint's 确定
        ScreenTests.waitUntil(() -> reading.getSupportFragmentManager().findFragmentByTag("headset") != null);
        ((DialogFragment) reading.getSupportFragmentManager().findFragmentByTag("headset")).getDialog().findViewById(R.id.tv_confirm).performClick();
        TextView record = page.findViewById(R.id.tv_record_state);
        ScreenTests.waitUntil(() -> "播放录音".equals(record.getText().toString())); // sung along to the end
        page.findViewById(R.id.image_my_record).performClick();
        ScreenTests.idleFor(500);
        assertFalse(reading.isFinishing());
        assertEquals(DataSource.toDataSource(reading.getPracticeBeanArrayList().get(0).local_wave_path), shadowOf(service.getmMediaPlayer()).getDataSource());
        assertTrue(service.getmMediaPlayer().isPlaying());
    }

    /** The shelf's first book (人音版三年级上册) opened on its song pages, every sound playing as on the phone. */
    private TestingActivity openFirstBook() {
        // frames come with the clock, as on a phone: the reading screen animates without end
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        MineBookActivity shelf = screens.open(MineBookActivity.class, (android.os.Bundle) null);
        RecyclerView books = ((EasyRecyclerView) shelf.findViewById(R.id.erv_mine_book)).getmRecycler();
        ScreenTests.waitUntil(() -> books.getChildCount() == 2);
        books.getChildAt(0).findViewById(R.id.rl_all).performClick();

        android.content.Intent open = ScreenTests.nextStarted(shelf);
        service = Robolectric.buildService(TestingService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TestingService.class), service.onBind(new android.content.Intent()));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        return screens.open(TestingActivity.class, open);
    }
}
