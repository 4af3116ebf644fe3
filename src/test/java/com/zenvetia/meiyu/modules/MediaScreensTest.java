package com.zenvetia.meiyu.modules;

import static com.zenvetia.meiyu.ScreenTests.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.view.ImageCropActivity;
import com.yongchun.library.view.ImagePreviewActivity;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.common.views.pitch.PitchPlayMusicService;
import com.zenvetia.meiyu.modules.practice.widget.PitchActivity;
import com.zenvetia.meiyu.modules.roadToLearn.widget.PlayAudioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Playback (the answer-audio service, the recording preview) and the picture picker, preview and crop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() {
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void testingServicePlaysARawFileThroughItsBinderOnePlayerAtATime() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestingService created = Robolectric.buildService(TestingService.class).create().get();
        TestingService service = ((TestingService.MyBinder) created.onBind(new Intent())).getService();

        service.initMediaPlayer(R.raw.beep);
        MediaPlayer beep = service.getmMediaPlayer();
        beep.start();
        assertTrue(beep.isPlaying());

        service.initMediaPlayer("not_downloaded.mp3");
        assertNull("a file that is not there gives no player", service.getmMediaPlayer());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(beep).getState());
    }

    @Test
    public void playAudioPlaysTheRecordingToItsEnd() throws Exception {
        String path = tmp.newFile("record.aac").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_AUDIO_PATH", path);
        PlayAudioActivity audio = screens.open(PlayAudioActivity.class, bundle);
        TextView play = audio.findViewById(R.id.tv_audio_play);
        assertEquals("暂停", play.getText().toString());

        idleFor(3500);
        assertEquals("播放", play.getText().toString());
        assertEquals("00:00/00:03", ((TextView) audio.findViewById(R.id.tv_audio_time)).getText().toString());
    }

    /** Starts the pitch screen's player service on a sound of 3 s at path, so that the screen's bind reaches it. */
    private static PitchPlayMusicService startPitchService(String path, Intent start) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        PitchPlayMusicService service = Robolectric.buildService(PitchPlayMusicService.class, start).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PitchPlayMusicService.class), service.onBind(start));
        return service;
    }

    @Test
    public void pitchScreenPlaysTheSungAnswer() throws Exception {
        String path = tmp.newFile("sung.wav").getPath();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PitchPlayMusicService.class).putExtra("filePath", path);
        PitchPlayMusicService service = startPitchService(path, start);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        // the analysis passes the stand-in server's "detail" of a sung answer: the notes (one phrase) and the sung points
        bundle.putString("json", "{\"xml\":[{\"j\":1,\"n\":60,\"ts\":0,\"te\":1000},{\"j\":1,\"n\":62,\"ts\":1000,\"te\":2000}],"
                + "\"user\":[{\"n\":60,\"t\":500}]}");
        PitchActivity pitch = screens.open(PitchActivity.class, bundle);
        // it opens stopped, on the play picture that the screen shows for a stopped player, and its back button is a picture
        assertEquals(R.mipmap.music_play, shadowOf(((ImageView) pitch.findViewById(R.id.iv_music_state)).getDrawable()).getCreatedFromResId());
        assertNotEquals(R.drawable.lay_placeholder, shadowOf(((ImageView) pitch.findViewById(R.id.iv_back)).getDrawable()).getCreatedFromResId());
        View chart = pitch.findViewById(R.id.pv_view);
        Bitmap drawn = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        assertTrue("the melody's notes are drawn", Arrays.stream(pixels).anyMatch(p -> p == Color.parseColor("#3F8FD2")));
        int topLabel = 0;
        for (int x = 0; x < drawn.getWidth() / 4; x++) {
            assertEquals("the top label (B) is not cut at the chart's top edge", 0, Color.alpha(drawn.getPixel(x, 0)));
            topLabel = Math.max(topLabel, Color.alpha(drawn.getPixel(x, (int) (4 * chart.getResources().getDisplayMetrics().density))));
        }
        assertTrue("the top label is drawn", topLabel > 0);

        pitch.findViewById(R.id.iv_music_state).performClick();
        TextSwitcher time = pitch.findViewById(R.id.tv_music_duration);
        // the screen's own thread reads the player's position and posts the time
        ScreenTests.waitUntil(() -> ((TextView) time.getCurrentView()).getText().toString().matches("00:0\\d"));
        assertTrue("the sung answer plays", ((PitchPlayMusicService.MusicBinder) service.onBind(start)).getPlayerState());
        assertTrue(((TextView) time.getCurrentView()).getText().toString().matches("00:0\\d"));
    }

    @Test
    public void pitchTimeOfADragIsTheElapsedTimeInAHalfHourZone() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            String path = tmp.newFile("sung.wav").getPath();
            startPitchService(path, new Intent(RuntimeEnvironment.getApplication(), PitchPlayMusicService.class).putExtra("filePath", path));
            Bundle bundle = new Bundle();
            bundle.putString("filePath", path);
            bundle.putString("json", "{\"xml\":[{\"j\":1,\"n\":60,\"ts\":0,\"te\":3000}],\"user\":[]}");
            PitchActivity pitch = screens.open(PitchActivity.class, bundle);
            SeekBar bar = pitch.findViewById(R.id.sb_proess);
            // the finger drags to 2 s
            pitch.onProgressChanged(bar, 2000, true);
            TextSwitcher time = pitch.findViewById(R.id.tv_music_duration);
            assertEquals("00:02", ((TextView) time.getCurrentView()).getText().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void imageSelectorReturnsTheCheckedPicturesInOrderAndPreviewsOne() throws Exception {
        List<File> files = Arrays.asList(tmp.newFile("a.jpg"), tmp.newFile("b.jpg"), tmp.newFile("c.jpg"));
        FakeMediaStore.images = files;
        Robolectric.buildContentProvider(FakeMediaStore.class).create("media");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelectorActivity.start(chat, 9, 1, false, true, true);
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(66, request.requestCode);

        ImageSelectorActivity selector = screens.open(ImageSelectorActivity.class, request.intent);
        RecyclerView grid = selector.findViewById(R.id.recycler_images);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(2).findViewById(R.id.tv_check).performClick();
        grid.getChildAt(0).findViewById(R.id.tv_check).performClick();
        grid.getChildAt(1).findViewById(R.id.iv_picture).performClick();
        Intent previewIntent = shadowOf(selector).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        ImagePreviewActivity preview = screens.open(ImagePreviewActivity.class, previewIntent);
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.tv_preview_index)).getText().toString());
        preview.switchBarVisibility();
        assertEquals(View.GONE, preview.findViewById(R.id.rl_preview_bar).getVisibility());

        selector.findViewById(R.id.tv_selector_done).performClick();
        assertEquals(66, shadowOf(selector).getResultCode());
        List<LocalMedia> picked = (List<LocalMedia>) shadowOf(selector).getResultIntent().getSerializableExtra("outputList");
        List<String> paths = new ArrayList<>();
        for (LocalMedia m : picked) paths.add(m.getPath());
        assertEquals(Arrays.asList(files.get(2).getPath(), files.get(0).getPath()), paths);
    }

    @Test
    public void imageCropReturnsASquarePicture() throws Exception {
        File photo = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ImageCropActivity.startCrop(detail, photo.getPath());
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(69, request.requestCode);

        ImageCropActivity crop = screens.open(ImageCropActivity.class, request.intent);
        crop.findViewById(R.id.tv_crop_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String output = shadowOf(crop).getResultIntent().getStringExtra("outputPath");
        assertNotNull(output);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(output, size);
        assertTrue(size.outWidth > 0);
        assertEquals(size.outWidth, size.outHeight);
    }

    /** The phone's media store: the given files as images, newest first, and no videos. */
    public static class FakeMediaStore extends ContentProvider {
        static List<File> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (File f : images) cursor.addRow(new Object[]{f.getPath(), 640, 480, 1024});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
