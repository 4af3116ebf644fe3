/*
 * Stand-in for the phone (the host's part): starts the stand-in servers in this process, boots Robolectric,
 * launches the manifest's launcher activity and then does what a phone's user does, one command a line from
 * standard input, until the input ends:
 *   screen | click <v> | longclick <v>|<text> | touch <v> [<ms>] | type <v> <text> | enter <v> | tap <text>
 *   | item <list> <n> | drag <v> <x1> <y1> <x2> <y2> | swipe <v> left|right | back | home | notification <n> | wait <ms>
 *   | launch | shot <file.png>
 * where <v> is an id name (android:button1 for the framework's) or <id>#<n>, the n-th visible view with that id.
 * The phone is one 360x640dp screen (turned to 640x360 for a screen whose manifest asks for landscape) whose
 * frames lay out the windows and draw what changed; fingers go to a
 * window's root. It runs the services the app starts or binds (a bind reaches the one running) until they are
 * stopped and unbound, plays media and videos (to their end), has a microphone (a quiet tone), hands a finished
 * screen's result to the screen under it, loads
 * web pages and runs their scripts (Page), shows every toast's text, and has a gallery (pictures, a video and a sound it makes itself, in its
 * MediaStore) and cameras that answer the app's picks and captures.
 * Started by `mvn -q test-compile exec:exec@run` (see README).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

public class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Phone.class);
        r.getFailures().forEach(f -> System.out.println("host: " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Before the app starts: SoLoader loads no native libraries (Fresco runs in Java only on this phone); the shared
     * storage (target/sdcard) is mounted, as the app picks its folder once when it starts (G.STORAGEPATH).
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> c) throws InitializationError {
            super(c);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
            sandbox.getRobolectricClassLoader().loadClass("com.facebook.soloader.SoLoader").getMethod("setInTestMode").invoke(null);
            Class<?> env = sandbox.getRobolectricClassLoader().loadClass(ShadowEnvironment.class.getName());
            env.getMethod("setExternalStorageDirectory", java.nio.file.Path.class).invoke(null, java.nio.file.Files.createDirectories(new File("target/sdcard").getAbsoluteFile().toPath()));
            env.getMethod("setExternalStorageState", String.class).invoke(null, Environment.MEDIA_MOUNTED);
            super.beforeTest(sandbox, method, bootstrapped);
        }
    }

    /** A quiet 440 Hz tone, the sound the phone's microphone hears. */
    static short tone(long i, int rate) {
        return (short) (1000 * Math.sin(2 * Math.PI * 440 * i / Math.max(rate, 1)));
    }

    /** One second of the tone as a WAV file (what MediaRecorder leaves and the gallery's sound). */
    static void wav(File f) throws IOException {
        int rate = 8000, n = rate;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort(tone(i, rate));
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
    }

    static Bitmap plain(int colour) {
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    static void jpeg(Bitmap b, OutputStream out) throws IOException {
        try (OutputStream o = out) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** The phone's MediaRecorder writes the tone where the app asked (a short video when it films with the camera). */
    @Implements(MediaRecorder.class)
    public static class Mic extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void stop() {
            super.stop();
            try {
                if (getOutputPath() != null && (getVideoSource() != 0 || getCamera() != null)) video(new File(getOutputPath()), Color.rgb(200, 120, 60));
                else if (getOutputPath() != null) wav(new File(getOutputPath()));
            } catch (IOException e) {
                System.out.println("host: microphone: " + e);
            }
        }

        @Implementation
        protected int getMaxAmplitude() {
            return 1000;
        }
    }

    /**
     * The phone's AudioRecord hears the tone, no faster than a microphone does. Unlike Robolectric's it records 8-bit
     * PCM too, as a phone's microphone does: a buffer size for it, and one unsigned byte a sample.
     */
    @Implements(AudioRecord.class)
    public static class Ear {
        @RealObject AudioRecord record;
        long n;

        @Implementation
        protected static int native_get_min_buff_size(int rate, int channels, int encoding) {
            int bytes = encoding == AudioFormat.ENCODING_PCM_8BIT ? 1 : encoding == AudioFormat.ENCODING_PCM_16BIT ? 2
                    : encoding == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 0;
            return bytes * channels * (rate / 4); // a quarter of a second; 0 (another encoding) is ERROR_BAD_VALUE
        }

        @Implementation
        protected int native_read_in_short_array(short[] a, int off, int len, boolean blocking) {
            for (int i = 0; i < len; i++) a[off + i] = tone(n++, record.getSampleRate());
            return pace(len, len);
        }

        @Implementation
        protected int native_read_in_byte_array(byte[] a, int off, int len, boolean blocking) {
            if (record.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT) {
                for (int i = 0; i < len; i++) a[off + i] = (byte) ((tone(n++, record.getSampleRate()) >> 8) + 128);
                return pace(len, len);
            }
            for (int i = 0; i + 1 < len; i += 2) {
                short s = tone(n++, record.getSampleRate());
                a[off + i] = (byte) s;
                a[off + i + 1] = (byte) (s >> 8);
            }
            return pace(len / 2, len);
        }

        @Implementation
        protected int native_read_in_float_array(float[] a, int off, int len, boolean blocking) {
            for (int i = 0; i < len; i++) a[off + i] = tone(n++, record.getSampleRate()) / 32768f;
            return pace(len, len);
        }

        @Implementation
        protected int native_read_in_direct_buffer(Object buffer, int size, boolean blocking) {
            byte[] a = new byte[size];
            native_read_in_byte_array(a, 0, size, blocking);
            ((ByteBuffer) buffer).duplicate().put(a);
            return size;
        }

        @Implementation
        protected boolean native_setInputDevice(int id) {
            return true;
        }

        /** A microphone gives samples no faster than it hears them. */
        private int pace(int samples, int result) {
            try {
                Thread.sleep(samples * 1000L / Math.max(record.getSampleRate(), 1));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    /** A short video (2 s of 64x48 frames of one colour) as the phone's codecs read it. */
    static void video(File f, int colour) throws IOException {
        Bitmap frame = plain(colour);
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (int i = 0; i < 10; i++) jpeg(frame, frames);
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(frames.toByteArray());
        }
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 64, 48);
        format.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(f.getPath()), format, frames.toByteArray());
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addFrame(f.getPath(), 0, frame);
    }

    /** The phone's MediaStore: what its gallery holds (made by the host) and what the app adds. */
    public static class Gallery extends ContentProvider {
        static final List<Object[]> items = new ArrayList<>(); // id, file, mime type, width, height

        static synchronized Uri add(File f, String mime, int w, int h) {
            long id = items.size() + 1;
            items.add(new Object[] {id, f, mime, w, h});
            return Uri.parse("content://media/external/" + kind(mime) + "/media/" + id);
        }

        static String kind(String mime) {
            return mime.startsWith("video") ? "video" : mime.startsWith("audio") ? "audio" : "images";
        }

        /** The id a uri names, its last segment when a number (.../images/media/<id>, .../file/<id>), else null. */
        static String id(Uri uri) {
            String last = uri.getLastPathSegment();
            return last != null && last.matches("\\d+") ? last : null;
        }

        /** MediaStore's media_type of a mime type: 1 picture, 2 sound, 3 video. */
        static int type(String mime) {
            return kind(mime).equals("images") ? 1 : kind(mime).equals("audio") ? 2 : 3;
        }

        /** Does the selection take the item: any media_type it names (=? with its arg, or =n) is the item's, or it names none. */
        static boolean selects(String selection, String[] args, String mime) {
            if (selection == null) return true;
            List<String> types = new ArrayList<>();
            Matcher m = Pattern.compile("media_type\\s*=\\s*(\\?|\\d+)").matcher(selection);
            while (m.find()) types.add(m.group(1).equals("?") ? args[selection.substring(0, m.end()).replaceAll("[^?]", "").length() - 1] : m.group(1));
            return types.isEmpty() || types.contains(String.valueOf(type(mime)));
        }

        static synchronized Object[] item(Uri uri, String kind) {
            for (int i = items.size() - 1; i >= 0; i--) {
                Object[] it = items.get(i);
                if (id(uri) != null && !id(uri).equals(String.valueOf(it[0]))) continue;
                if (kind != null && !kind.equals("file") && !kind.equals(kind((String) it[2]))) continue;
                return it;
            }
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> seg = uri.getPathSegments();
            String[] cols = projection != null ? projection : new String[] {"_id", "_data", "_display_name",
                    "mime_type", "width", "height", "_size", "date_added", "duration", "bucket_id"};
            MatrixCursor c = new MatrixCursor(cols);
            Matcher page = Pattern.compile("limit (\\d+)(?: offset (\\d+))?").matcher(order == null ? "" : order);
            boolean paged = page.find();
            long max = paged ? Long.parseLong(page.group(1)) : Long.MAX_VALUE, skip = paged && page.group(2) != null ? Long.parseLong(page.group(2)) : 0;
            for (int i = items.size() - 1; i >= 0; i--) {
                Object[] it = items.get(i);
                File f = (File) it[1];
                String mime = (String) it[2];
                if (id(uri) != null && !id(uri).equals(String.valueOf(it[0])) || !selects(selection, args, mime)) continue;
                if (seg.size() > 1 && !seg.get(1).equals("file") && !seg.get(1).equals(kind(mime))) continue;
                if (skip-- > 0 || max-- <= 0) continue; // outside the page asked for
                Object[] row = new Object[cols.length];
                for (int k = 0; k < cols.length; k++) {
                    switch (cols[k]) {
                        case "_id": row[k] = it[0]; break;
                        case "_data": row[k] = f.getPath(); break;
                        case "_display_name": case "title": row[k] = f.getName(); break;
                        case "mime_type": row[k] = mime; break;
                        case "width": row[k] = it[3]; break;
                        case "height": row[k] = it[4]; break;
                        case "_size": row[k] = f.length(); break;
                        case "date_added": case "date_modified": row[k] = f.lastModified() / 1000; break;
                        case "duration": row[k] = mime.startsWith("image") ? null : 2000; break;
                        case "media_type": row[k] = type(mime); break;
                        case "bucket_display_name": row[k] = f.getParentFile().getName(); break;
                        case "bucket_id": row[k] = f.getParent().toLowerCase().hashCode(); break;
                        case "orientation": row[k] = 0; break;
                        default: row[k] = null;
                    }
                }
                c.addRow(row);
            }
            return c;
        }

        /** A query with its arguments in a Bundle keeps its SQL limit ("n offset m", a page), as MediaStore does. */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle q, CancellationSignal signal) {
            String limit = q == null ? null : q.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            return limit == null ? super.query(uri, projection, q, signal) : query(uri, projection, q.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    q.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), q.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER) + " limit " + limit);
        }

        @Override
        public String getType(Uri uri) {
            Object[] it = id(uri) != null ? item(uri, null) : null;
            return it == null ? null : (String) it[2];
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "images";
            String mime = values != null && values.getAsString("mime_type") != null ? values.getAsString("mime_type")
                    : kind.equals("video") ? "video/mp4" : kind.equals("audio") ? "audio/x-wav" : "image/jpeg";
            String name = values != null && values.getAsString("_display_name") != null ? values.getAsString("_display_name")
                    : "IMG_" + System.currentTimeMillis() + ".jpg";
            String ext = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mime); // to a name without one, as a phone's
            return add(new File(dir(), name + (name.contains(".") || ext == null ? "" : "." + ext)), mime, 0, 0);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            Object[] it = item(uri, null);
            if (it == null || id(uri) == null) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open((File) it[1], ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        static File dir() {
            File d = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            d.mkdirs();
            return d;
        }

        /** A new picture, video or sound in the gallery, as the camera or the microphone leave it. */
        static Uri make(String kind) throws IOException {
            long n = items.size() + 1;
            if (kind.equals("video")) {
                File f = new File(dir(), "VID_" + n + ".mp4");
                video(f, Color.rgb(40 * (int) n % 256, 160, 200));
                return add(f, "video/mp4", 64, 48);
            }
            if (kind.equals("audio")) {
                File f = new File(dir(), "REC_" + n + ".wav");
                wav(f);
                return add(f, "audio/x-wav", 0, 0);
            }
            File f = new File(dir(), "IMG_" + n + ".jpg");
            int[] colours = {Color.rgb(220, 80, 60), Color.rgb(80, 180, 90), Color.rgb(70, 110, 220), Color.rgb(240, 200, 60)};
            jpeg(plain(colours[(int) n % colours.length]), new FileOutputStream(f));
            return add(f, "image/jpeg", 64, 48);
        }
    }

    /** The phone's camera hands back a plain picture, as the gallery's, as a JPEG. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        @RealObject Camera real;

        @Override
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try {
                jpeg(plain(Color.rgb(90, 150, 210)), b);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (shutter != null) shutter.onShutter();
                if (raw != null) raw.onPictureTaken(null, real);
                if (jpeg != null) jpeg.onPictureTaken(b.toByteArray(), real);
            });
        }
    }

    /** The phone's VideoView plays its video with a MediaPlayer (prepared, to its end), as sounds play. */
    @Implements(VideoView.class)
    public static class Film extends ShadowVideoView {
        @RealObject VideoView view;
        private MediaPlayer player;
        private boolean prepared, playing;

        @Override
        @Implementation
        protected void setVideoPath(String path) {
            super.setVideoPath(path);
            open(Uri.parse(path));
        }

        @Override
        @Implementation
        protected void setVideoURI(Uri uri) {
            super.setVideoURI(uri);
            open(uri);
        }

        private void open(Uri uri) {
            stopPlayback();
            player = new MediaPlayer();
            try {
                player.setDataSource(RuntimeEnvironment.getApplication(), uri);
            } catch (IOException e) {
                System.out.println("host: video: " + e);
                return;
            }
            player.setOnPreparedListener(mp -> {
                prepared = true;
                size(uri, mp);
                if (playing) mp.start();
                if (getOnPreparedListener() != null) getOnPreparedListener().onPrepared(mp);
            });
            player.setOnCompletionListener(mp -> {
                playing = false;
                if (getOnCompletionListener() != null) getOnCompletionListener().onCompletion(mp);
            });
            player.prepareAsync();
        }

        /** The video's size (its first frame's), as the player reports it when prepared: the VideoView measures by it. */
        private void size(Uri uri, MediaPlayer mp) {
            android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = uri.getScheme() == null || uri.getScheme().equals("file") ? new java.io.FileInputStream(uri.getPath())
                    : RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
                android.graphics.BitmapFactory.decodeStream(in, null, o);
            } catch (Exception e) {
                return;
            }
            if (o.outWidth <= 0 || o.outHeight <= 0) return;
            ReflectionHelpers.setField(Shadow.extract(mp), "videoWidth", o.outWidth);
            ReflectionHelpers.setField(Shadow.extract(mp), "videoHeight", o.outHeight);
            ReflectionHelpers.setField(view, "mVideoWidth", o.outWidth);
            ReflectionHelpers.setField(view, "mVideoHeight", o.outHeight);
            view.requestLayout();
            MediaPlayer.OnVideoSizeChangedListener l = ReflectionHelpers.getField(mp, "mOnVideoSizeChangedListener");
            if (l != null) l.onVideoSizeChanged(mp, o.outWidth, o.outHeight);
        }

        @Override
        @Implementation
        protected void start() {
            super.start();
            playing = true;
            if (prepared && !player.isPlaying()) player.start();
        }

        @Override
        @Implementation
        protected void pause() {
            super.pause();
            playing = false;
            if (prepared && player.isPlaying()) player.pause();
        }

        @Override
        @Implementation
        protected void stopPlayback() {
            if (player != null) player.release();
            player = null;
            prepared = playing = false;
        }

        @Override
        @Implementation
        protected void suspend() {
            stopPlayback();
        }

        @Override
        @Implementation
        protected boolean isPlaying() {
            return prepared && player.isPlaying();
        }

        @Override
        @Implementation
        protected void seekTo(int ms) {
            if (prepared) player.seekTo(ms);
        }

        @Override
        @Implementation
        protected int getCurrentPosition() {
            return prepared ? player.getCurrentPosition() : 0;
        }

        @Override
        @Implementation
        protected int getDuration() {
            return prepared ? player.getDuration() : -1;
        }
    }

    /** The phone's WebView loads a page as a phone does: it fetches the URL, tells the WebViewClient and runs the
     *  page's scripts (Page) with the app's JavascriptInterface objects; a link or form goes through
     *  shouldOverrideUrlLoading. It keeps the pages loaded as its history, which back (goBack) walks. */
    @Implements(WebView.class)
    public static class Web extends ShadowWebView {
        @RealObject WebView real;
        Page page; // the page it shows, whose text `screen` shows
        private boolean back; // a page loaded by goBack, which stays in the history

        @Override
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            if (url != null && url.startsWith("javascript:")) {
                if (page != null) page.run(url.substring(11));
                return;
            }
            if (url == null) return;
            if (!back) pushEntryToHistory(url);
            System.out.println("host: web page " + url);
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> {
                if (getWebViewClient() != null) getWebViewClient().onPageStarted(real, url, null);
            });
            Thread t = new Thread(() -> {
                String page = null;
                try {
                    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(15000);
                    if (c.getResponseCode() < 400) page = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                } catch (Exception e) {
                    System.out.println("host: web page " + url + " can't be had: " + e);
                }
                String got = page;
                main.post(() -> loaded(url, got));
            }, "host web");
            t.setDaemon(true);
            t.start();
        }

        /** Back: the page before this one in the history, loaded again. */
        @Override
        @Implementation
        protected void goBack() {
            if (!canGoBack()) return;
            super.goBack();
            back = true;
            real.loadUrl(getOriginalUrl());
            back = false;
        }

        @Override
        @Implementation
        protected void loadDataWithBaseURL(String base, String data, String mime, String encoding, String history) {
            super.loadDataWithBaseURL(base, data, mime, encoding, history);
            new Handler(Looper.getMainLooper()).post(() -> loaded(base == null ? "about:blank" : base, data));
        }

        @Override
        @Implementation
        protected String getTitle() {
            return page == null ? null : page.title() == null ? page.url : page.title();
        }

        String text() {
            return page == null ? null : page.text();
        }

        private static WebResourceRequest request(String url) {
            return new WebResourceRequest() {
                public Uri getUrl() { return Uri.parse(url); }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return true; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
            };
        }

        /** A link or a form sent: the app's WebViewClient may take it, else the WebView loads it. */
        private void go(String url) {
            WebViewClient client = getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(real, request(url))) real.loadUrl(url);
        }

        private void loaded(String url, String html) {
            WebViewClient client = getWebViewClient();
            if (html != null) {
                page = new Page(url, html, ReflectionHelpers.getField(this, "javascriptInterfaces"), this::go);
                if (getWebChromeClient() != null) getWebChromeClient().onReceivedTitle(real, getTitle());
            } else if (client != null) {
                client.onReceivedError(real, request(url), new WebResourceError() {
                    public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
                    public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
                });
            }
            if (client != null) client.onPageFinished(real, url);
        }
    }

    /** No other app is on this phone: starting another package's activity finds none, as startActivity says then. */
    @Implements(Instrumentation.class)
    public static class Apps extends ShadowInstrumentation {
        @Override
        @Implementation
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token, Activity target,
                Intent intent, int code, Bundle options) {
            if (intent.getComponent() != null && !intent.getComponent().getPackageName().equals(who.getPackageName())) {
                System.out.println("host: no app on this phone has " + intent.getComponent().getClassName());
                throw new ActivityNotFoundException("Unable to find explicit activity class " + intent.getComponent().toShortString());
            }
            return super.execStartActivity(who, thread, token, target, intent, code, options);
        }

        /** A bind reaches the service running (started or bound), else creates it, and hands that one's binder. */
        @Override
        protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
            Service s = Phone.service(intent).get();
            Phone.bound.put(conn, s.getClass());
            IBinder binder = Phone.binders.computeIfAbsent(s, x -> x.onBind(intent));
            new Handler(Looper.getMainLooper()).post(() -> {
                if (Phone.bound.containsKey(conn)) conn.onServiceConnected(intent.getComponent(), binder);
            });
            return true;
        }

        @Override
        protected void unbindService(ServiceConnection conn) {
            Phone.bound.remove(conn);
        }
    }

    /** The phone's SoundPool loads each sample it is given and says so, as a phone does once it has decoded it. */
    @Implements(SoundPool.class)
    public static class Samples extends ShadowSoundPool {
        @RealObject SoundPool real;
        private SoundPool.OnLoadCompleteListener loaded;

        @Override
        @Implementation
        protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
            super.setOnLoadCompleteListener(listener);
            loaded = listener;
        }

        @Override
        @Implementation
        protected int load(Context context, int resId, int priority) {
            return loaded(super.load(context, resId, priority));
        }

        @Override
        @Implementation
        protected int load(String path, int priority) {
            return loaded(super.load(path, priority));
        }

        private int loaded(int id) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loaded != null) loaded.onLoadComplete(real, id, 0);
            });
            return id;
        }
    }

    @RunWith(Runner.class)
    @Config(shadows = {Mic.class, Ear.class, Lens.class, Film.class, Web.class, Samples.class, Apps.class}, qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class Phone {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private final Map<Activity, Intent> asked = new HashMap<>();
        private final Map<Activity, Integer> codes = new HashMap<>();
        private int toasts;
        private final List<Notification> notes = new ArrayList<>(); // the notifications shown, by their number
        private boolean away; // the user went home: the app runs in the background
        private Intent main;
        // the services running, those started (not stopped), the connections bound to them and the binder each handed
        private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
        private static final Set<Class<?>> started = new HashSet<>();
        private static final Map<ServiceConnection, Class<?>> bound = new HashMap<>();
        private static final Map<Service, IBinder> binders = new HashMap<>();
        private int startId;
        private long synced = System.currentTimeMillis(); // the wall time that the app's clock stands at

        @Test
        public void run() throws Exception {
            BlockingQueue<String> lines = new LinkedBlockingQueue<>();
            String end = new String("");
            daemon(() -> {
                lines(System.in, lines);
                lines.add(end);
            });
            // exec:exec hands the start's input on but never its end: that end is seen on maven's own input (a pipe)
            ProcessHandle parent = ProcessHandle.current().parent().orElse(null);
            java.nio.file.Path parentIn = java.nio.file.Paths.get("/proc/" + (parent == null ? 0 : parent.pid()) + "/fd/0");
            if (parent != null && parent.info().commandLine().orElse("").contains("classworlds")
                    && java.nio.file.Files.readSymbolicLink(parentIn).toString().startsWith("pipe:")) {
                daemon(() -> {
                    try {
                        lines(java.nio.file.Files.newInputStream(parentIn), lines);
                        InputStream own = new java.io.FileInputStream(java.io.FileDescriptor.in);
                        for (int quiet = 0; quiet < 5; quiet = own.available() == 0 ? quiet + 1 : 0) Thread.sleep(200);
                    } catch (Exception e) {
                        System.out.println("host: input: " + e);
                    }
                    lines.add(end);
                });
            }
            session(new BufferedReader(new StringReader("")) {
                @Override
                public String readLine() {
                    try {
                        String line = lines.take();
                        return line == end ? null : line;
                    } catch (InterruptedException e) {
                        return null;
                    }
                }

                @Override
                public boolean ready() {
                    return !lines.isEmpty();
                }
            });
        }

        private static void daemon(Runnable r) {
            Thread t = new Thread(r, "host input");
            t.setDaemon(true);
            t.start();
        }

        private static void lines(InputStream in, BlockingQueue<String> lines) {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                for (String line; (line = r.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                System.out.println("host: input: " + e);
            }
        }

        /** Starts the servers and the launcher activity, then carries out the commands that in gives. */
        public void session(BufferedReader in) throws Exception {
            stubserver.StubServer server = stubserver.StubServer.start(Integer.getInteger("stub.http.port", 18080),
                    Integer.getInteger("stub.udp.port", 7777));
            Application app = RuntimeEnvironment.getApplication();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);
            // frames come with the clock, as on a phone (some screens animate without end)
            ShadowChoreographer.setPaused(true);
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
            // every sound lasts 3 s and plays to its end (the microphone, Ear, hears a quiet tone)
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
            // the gallery: a few plain pictures, a short video and a sound, listed in the MediaStore
            for (String kind : new String[] {"images", "images", "images", "video", "audio"}) Gallery.make(kind);
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            // the camera app: a capture (IMAGE_CAPTURE, VIDEO_CAPTURE) resolves to it (resolveActivity), answer() answers it
            ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
            for (String capture : new String[] {MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
                IntentFilter filter = new IntentFilter(capture);
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
            }
            main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            String launcher = launchers.get(0).activityInfo.name;
            main.setComponent(new ComponentName(app, launcher)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            start(new Intent(main), -1);
            settle(2000);
            System.out.println("host: started " + launcher);
            for (String line = ""; line != null; line = in.readLine()) {
                line = line.trim();
                if (!line.isEmpty()) System.out.println("> " + line);
                try {
                    settle(0); // the app's clock catches up with the wall's
                    if (!line.isEmpty()) command(line);
                    while (!in.ready()) settle(50); // the app runs while the phone waits for its next line
                } catch (Throwable t) {
                    System.out.println("host: " + t);
                    for (StackTraceElement e : t.getStackTrace()) {
                        if (e.getClassName().startsWith("com.zenvetia")) System.out.println("host:   at " + e);
                    }
                }
            }
            System.out.println("host: input ended");
            server.stop();
        }

        private void command(String line) throws Exception {
            String[] w = line.split("\\s+");
            if (away && List.of("click", "longclick", "enter", "type", "tap", "item", "touch", "drag", "swipe", "back").contains(w[0])) {
                System.out.println("host: the app is away (the home screen shows): " + w[0] + " is out of reach until it is back");
                return;
            }
            switch (w[0]) {
                case "screen": screen(); break;
                case "click": {
                    View v = view(w[1]);
                    if (!reach(v, w[1])) break;
                    if (v.isEnabled()) v.performClick();
                    else System.out.println("host: " + w[1] + " is disabled");
                    settle(300);
                    break;
                }
                case "longclick": {
                    String spec = line.substring(9).trim();
                    View v;
                    try {
                        v = view(spec);
                    } catch (IllegalArgumentException e) {
                        v = text(spec);
                    }
                    if (reach(v, spec)) press(v, android.view.ViewConfiguration.getLongPressTimeout() + 200);
                    settle(300);
                    break;
                }
                case "enter": enter(view(w[1])); settle(300); break;
                case "launch": {
                    // the user left the app (its screens close; its process, data and services stay) and taps its icon
                    for (boolean shown = !away; top() != null; shown = false) {
                        ActivityController<? extends Activity> c = stack.pop();
                        if (shown && !finished(c)) c.pause().stop();
                        if (!c.get().isDestroyed()) c.destroy();
                        codes.remove(c.get());
                        asked.remove(c.get());
                    }
                    settle(300);
                    start(new Intent(main), -1);
                    System.out.println("host: launched " + main.getComponent().getClassName());
                    settle(2000);
                    break;
                }
                case "type": {
                    View v = view(w[1]);
                    String[] t = line.split("\\s+", v instanceof WebView ? 4 : 3);
                    if (!(v instanceof WebView)) ((TextView) v).setText(t.length > 2 ? t[2] : "");
                    else if (!((Web) Shadow.extract(v)).page.type(t[2], t.length > 3 ? t[3] : "")) System.out.println("host: the page has no field " + t[2]);
                    settle(0);
                    break;
                }
                case "tap": {
                    // the top window's page, else a view's text (top window first), else a page under: one a window above covers is out of reach
                    String text = line.substring(3).trim();
                    try {
                        if (!Page.tap(roots().subList(0, 1), text, v -> true)) tap(text);
                    } catch (IllegalArgumentException e) {
                        if (!Page.tap(roots(), text, v -> !under(v, text))) throw e;
                    }
                    settle(300);
                    break;
                }
                case "item": item(view(w[1]), Integer.parseInt(w[2])); settle(300); break;
                case "touch": {
                    View v = view(w[1]);
                    if (under(v, w[1])) break;
                    if (w.length > 2) press(v, Long.parseLong(w[2]));
                    else finger(v.getRootView(), v);
                    settle(300);
                    break;
                }
                case "drag": if (!under(view(w[1]), w[1])) across(view(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
                        Float.parseFloat(w[4]), Float.parseFloat(w[5])); settle(300); break;
                case "swipe": {
                    View v = view(w[1]);
                    float a = v.getWidth() * 0.8f, b = v.getWidth() * 0.2f, y = v.getHeight() / 2f;
                    if (under(v, w[1])) break;
                    if (w[2].equals("left")) across(v, a, y, b, y);
                    else across(v, b, y, a, y);
                    settle(500);
                    break;
                }
                case "back": back(); settle(300); break;
                case "home": {
                    // the user presses home: the app goes to the background (its top screen pauses and stops)
                    if (top() != null && !away) top().pause().stop();
                    away = true;
                    settle(300);
                    break;
                }
                case "notification": {
                    // a finger on a shown notification: it sends its content intent (and goes, when it cancels itself)
                    NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
                    Notification n = notes.get(Integer.parseInt(w[1]) - 1);
                    StatusBarNotification shown = null;
                    for (StatusBarNotification s : nm.getActiveNotifications()) if (s.getNotification() == n) shown = s;
                    if (shown == null) {
                        System.out.println("host: notification " + w[1] + " no longer shows");
                    } else {
                        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(shown.getTag(), shown.getId());
                        if (n.contentIntent != null) n.contentIntent.send();
                    }
                    settle(300);
                    break;
                }
                case "wait": settle(Long.parseLong(w[1])); break;
                case "shot": shot(w[1]); break;
                default: System.out.println("host: commands: screen, click <v>, longclick <v>|<text>, touch <v>, "
                        + "type <v> <text>, enter <v>, tap <text>, item <list> <n>, drag <v> x1 y1 x2 y2, swipe <v> left|right, "
                        + "back, home, notification <n>, wait <ms>, launch, shot <file.png>; <v> is <id> or <id>#<n>");
            }
        }

        private ActivityController<? extends Activity> top() {
            return stack.peek();
        }

        private void start(Intent intent, int code) throws Exception {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (top() != null && !away) top().pause().stop();
            away = false;
            turn(intent.getComponent());
            ActivityController<? extends Activity> next = Robolectric.buildActivity(c, intent);
            asked.put(next.get(), intent);
            codes.put(next.get(), code);
            stack.push(next.setup());
        }

        /** The phone turns as a device does: landscape for a screen whose manifest asks for it (screenOrientation
         *  landscape, sensorLandscape, ...), else portrait (360x640dp); it keeps its orientation for a screen that
         *  the manifest doesn't name. */
        private static void turn(ComponentName screen) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            android.content.pm.ActivityInfo info;
            try {
                info = app.getPackageManager().getActivityInfo(screen, 0);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                return;
            }
            boolean land = android.content.pm.ActivityInfo.isFixedOrientationLandscape(info.screenOrientation);
            if (land != (app.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)) {
                RuntimeEnvironment.setQualifiers(land ? "+w640dp-h360dp-land" : "+w360dp-h640dp-port");
                System.out.println("host: the phone turns to " + (land ? "landscape" : "portrait"));
            }
        }

        /** The service the intent names, as it runs, else created. */
        private static ServiceController<? extends Service> service(Intent intent) {
            Class<? extends Service> c = ReflectionHelpers.loadClass(Phone.class.getClassLoader(),
                    intent.getComponent().getClassName()).asSubclass(Service.class);
            if (!services.containsKey(c)) {
                System.out.println("host: service " + c.getName());
                services.put(c, Robolectric.buildService(c, intent).create());
            }
            return services.get(c);
        }

        private static boolean finished(ActivityController<? extends Activity> c) {
            return c.get().isFinishing() || c.get().isDestroyed();
        }

        /** Runs the main looper for about ms of real and clock time, starting what the app starts and closing what it finishes. */
        private void settle(long ms) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            long start = synced, end = System.currentTimeMillis() + ms, clock = 0;
            do {
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                clock += 50;
                frame(1);
                Intent next;
                while (shadowOf(app).peekNextStartedActivity() != null) {
                    // the shadow hands the newest first: start them in the order the app started them (the last on top)
                    List<Intent> batch = new ArrayList<>();
                    List<Integer> requests = new ArrayList<>();
                    while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                        ShadowActivity.IntentForResult forResult = top() == null ? null : shadowOf(top().get()).getNextStartedActivityForResult();
                        batch.add(0, next);
                        requests.add(0, forResult == null ? -1 : forResult.requestCode);
                    }
                    for (int i = 0; i < batch.size(); i++) {
                        if (batch.get(i).getComponent() == null) answer(batch.get(i), requests.get(i));
                        else start(batch.get(i), requests.get(i));
                    }
                }
                // the top screen that finished hands its result to the one under it; finished screens below go too
                while (top() != null && finished(top())) {
                    ActivityController<? extends Activity> done = stack.pop();
                    Activity a = done.get();
                    if (!a.isDestroyed()) done.pause().stop().destroy();
                    Integer code = codes.remove(a);
                    Intent request = asked.remove(a);
                    if (top() != null) {
                        turn(top().get().getComponentName());
                        top().restart();
                        Activity under = top().get();
                        View laid = under.getWindow().getDecorView(); // as the screen was laid out, upright or turned
                        boolean turned = (laid.getWidth() > laid.getHeight()) != (app.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE);
                        if (turned) {
                            // laid out again as the phone turned: a screen that doesn't handle the change is made anew
                            top().resume().configurationChange(app.getResources().getConfiguration(), app.getResources().getDisplayMetrics());
                            asked.put(top().get(), asked.remove(under));
                            codes.put(top().get(), codes.remove(under));
                        }
                        if (code != null && code >= 0) {
                            shadowOf(top().get()).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                        }
                        if (!turned) top().resume();
                    }
                }
                stack.removeIf(c -> {
                    if (!finished(c)) return false;
                    if (!c.get().isDestroyed()) c.destroy();
                    codes.remove(c.get());
                    asked.remove(c.get());
                    return true;
                });
                for (ActivityController<? extends Activity> c : stack) { // a screen moved the app's task back: as after home
                    if (!shadowOf(c.get()).isTaskMovedToBack()) continue;
                    ReflectionHelpers.setField(shadowOf(c.get()), "isTaskMovedToBack", false);
                    if (!away) top().pause().stop();
                    away = true;
                }
                while ((next = shadowOf(app).getNextStartedService()) != null) {
                    if (next.getComponent() == null) continue;
                    ServiceController<? extends Service> sc = service(next);
                    started.add(sc.get().getClass());
                    sc.withIntent(next).startCommand(0, ++startId);
                }
                while ((next = shadowOf(app).getNextStoppedService()) != null) {
                    if (next.getComponent() != null) started.remove(Class.forName(next.getComponent().getClassName()));
                }
                // a service neither started nor bound is destroyed: the next start or bind creates a new one
                for (Class<?> c : new ArrayList<>(services.keySet())) {
                    if (started.contains(c) || bound.containsValue(c)) continue;
                    ServiceController<? extends Service> sc = services.remove(c);
                    binders.remove(sc.get());
                    System.out.println("host: service " + c.getName() + " stopped");
                    sc.destroy();
                }
                // every toast shown, also those with their own view (their texts)
                List<android.widget.Toast> shown = shadowOf(app).getShownToasts();
                for (; toasts < shown.size(); toasts++) {
                    android.widget.Toast t = shown.get(toasts);
                    List<View> texts = new ArrayList<>();
                    if (t.getView() != null) visible(t.getView(), v -> v instanceof TextView, texts);
                    StringBuilder text = new StringBuilder(texts.isEmpty() ? ReflectionHelpers.<String>getField(shadowOf(t), "text") : "");
                    for (View v : texts) text.append(text.length() == 0 ? "" : " ").append(((TextView) v).getText());
                    System.out.println("host: toast: " + text);
                }
                // every notification posted, as the phone shows it: its title and text
                for (StatusBarNotification s : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
                    Bundle x = s.getNotification().extras;
                    if (notes.contains(s.getNotification()) || x.getCharSequence(Notification.EXTRA_TITLE) == null
                            && x.getCharSequence(Notification.EXTRA_TEXT) == null) continue; // an empty one shows nothing
                    notes.add(s.getNotification());
                    System.out.println("host: notification " + notes.size() + ": " + x.getCharSequence(Notification.EXTRA_TITLE)
                            + " / " + x.getCharSequence(Notification.EXTRA_TEXT));
                }
                // the phone's clock (SystemClock) keeps step with the wall's (System.currentTimeMillis, ClickUtil's)
                Thread.sleep(Math.max(0, start + clock - System.currentTimeMillis()));
            } while (System.currentTimeMillis() < end || start + clock < end); // both, also on a busy machine
            synced = start + clock;
        }

        /** The gallery answers a pick and the camera a capture (the file where the intent asks); nothing else answers. */
        private void answer(Intent request, int code) throws Exception {
            Intent in = Intent.ACTION_CHOOSER.equals(request.getAction()) ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
            String action = in == null ? "" : String.valueOf(in.getAction());
            String what = in == null ? "" : in.getType() + " " + in.getData();
            Intent data;
            if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals(MediaStore.ACTION_VIDEO_CAPTURE)
                    || action.equals(MediaStore.Audio.Media.RECORD_SOUND_ACTION)) {
                String kind = action.equals(MediaStore.ACTION_IMAGE_CAPTURE) ? "images"
                        : action.equals(MediaStore.ACTION_VIDEO_CAPTURE) ? "video" : "audio";
                Uri made = Gallery.make(kind);
                Uri out = in.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (out != null) {
                    try (OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
                        o.write(java.nio.file.Files.readAllBytes(((File) Gallery.item(made, null)[1]).toPath()));
                    }
                    Gallery.items.remove(Gallery.item(made, null)); // written there alone: one capture, one gallery item
                }
                data = new Intent().setData(out != null ? out : made);
                System.out.println("host: the camera took " + (out != null ? out : made));
            } else if (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)
                    || action.equals(Intent.ACTION_OPEN_DOCUMENT)) {
                String kind = what.contains("video") ? "video" : what.contains("audio") ? "audio" : "images";
                Object[] it = Gallery.item(Uri.parse("content://media/external/" + kind + "/media"), kind);
                Uri picked = Uri.parse("content://media/external/" + kind + "/media/" + it[0]);
                data = new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                System.out.println("host: the gallery gave " + picked + " (" + it[1] + ")");
            } else {
                String send = in == null || in.getStringExtra(Intent.EXTRA_TEXT) == null ? "" : ", to send: " + in.getStringExtra(Intent.EXTRA_TEXT).replace('\n', ' ');
                System.out.println("host: the app asked for " + request + send + " (nothing on this phone answers it)");
                return;
            }
            if (code >= 0 && top() != null) shadowOf(top().get()).receiveResult(request, Activity.RESULT_OK, data);
        }

        /** Is this window's context the top screen (or no screen)? */
        private boolean onTop(Context c) {
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            return !(c instanceof Activity) || top() != null && c == top().get();
        }

        private PopupWindow popup() {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView() != null && onTop(p.getContentView().getContext()) ? p : null;
        }

        /** The showing dialogs of the top screen, top first. */
        private List<Dialog> dialogs() {
            List<Dialog> all = ShadowDialog.getShownDialogs(), showing = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                Dialog d = all.get(i);
                if (d.isShowing() && onTop(d.getContext()) && !showing.contains(d)) showing.add(d);
            }
            return showing;
        }

        /** What shows, top first: a pop-up, the dialogs, the screen. */
        private List<View> roots() {
            List<View> r = new ArrayList<>();
            if (popup() != null) r.add(popup().getContentView().getRootView());
            for (Dialog d : dialogs()) r.add(d.getWindow().getDecorView());
            if (top() != null) r.add(top().get().getWindow().getDecorView());
            return r;
        }

        /** The back key, down and up, through the top window (a pop-up, else the top dialog, else the screen), as a phone sends it. */
        private void back() {
            View window = roots().get(0);
            long t = SystemClock.uptimeMillis();
            window.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            window.dispatchKeyEvent(new KeyEvent(t, t + 100, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        }

        /** A phone's frame for each window, up to passes times while one is pending: its traversal (measure and
         *  layout) runs and what changed is drawn (what moves on in draw, such as a wheel or a page, moves on). */
        private void frame(int passes) {
            for (View root : roots()) {
                Object traversal = root.getParent(); // the window's ViewRootImpl
                for (int i = 0; traversal != null && i < passes && (root.isLayoutRequested() || root.isDirty()
                        || ReflectionHelpers.<Boolean>getField(traversal, "mTraversalScheduled")); i++) {
                    ReflectionHelpers.callInstanceMethod(traversal, "scheduleTraversals");
                    ReflectionHelpers.callInstanceMethod(traversal, "doTraversal");
                    draw(root);
                }
            }
        }

        private Bitmap drawn;

        private void draw(View root) {
            if (root.getWidth() <= 0 || root.getHeight() <= 0) return;
            // the frame's drawing time is the clock's, so animations move on and end with it
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            if (drawn == null || drawn.getWidth() < root.getWidth() || drawn.getHeight() < root.getHeight()) {
                drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(drawn));
        }

        private void screen() {
            if (top() == null) { System.out.println("host: no activity"); return; }
            if (away) { System.out.println("host: the home screen shows (the app runs in the background)"); return; }
            frame(3);
            System.out.println("activity: " + top().get().getClass().getName());
            if (popup() != null) {
                System.out.println("popup:");
                dump(popup().getContentView(), "  ");
            }
            for (Dialog d : dialogs()) {
                System.out.println("dialog: " + d.getClass().getName());
                dump(d.getWindow().getDecorView(), "  ");
            }
            dump(top().get().getWindow().getDecorView(), "  ");
        }

        private static String name(View v) {
            if (v.getId() == View.NO_ID) return "";
            try {
                String pkg = v.getResources().getResourcePackageName(v.getId());
                return ("android".equals(pkg) ? "android:" : "") + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                return "#" + Integer.toHexString(v.getId());
            }
        }

        private void dump(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            String id = name(v);
            boolean own = !id.isEmpty() && !v.getClass().getName().startsWith("com.android.internal");
            String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
            Class<?> type = v.getClass();
            while (type.isAnonymousClass()) type = type.getSuperclass();
            if (own || !text.isEmpty()) {
                System.out.println(indent + (id.isEmpty() ? "-" : id) + " " + type.getSimpleName()
                        + (text.isEmpty() ? "" : " \"" + text + "\"") + (v.isClickable() ? " [click]" : "")
                        + (v.isEnabled() ? "" : " [disabled]"));
            }
            if (v instanceof WebView) {
                String page = ((Web) Shadow.extract(v)).text();
                System.out.println(indent + "  page: " + (page == null ? "(loading)" : page));
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), own ? indent + "  " : indent);
            }
        }

        private static void visible(View v, java.util.function.Predicate<View> p, List<View> out) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (p.test(v)) out.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visible(((ViewGroup) v).getChildAt(i), p, out);
            }
        }

        /** The view named <id> or <id>#<n> (the n-th visible one with that id), top window first. */
        private View view(String spec) {
            int hash = spec.lastIndexOf('#');
            String idName = hash > 0 ? spec.substring(0, hash) : spec;
            int n = hash > 0 ? Integer.parseInt(spec.substring(hash + 1)) : 1;
            Application app = RuntimeEnvironment.getApplication();
            int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
            List<View> found = new ArrayList<>();
            if (id != 0) for (View root : roots()) visible(root, v -> v.getId() == id, found);
            if (found.size() < n) throw new IllegalArgumentException("no view " + spec + " on this screen");
            return found.get(n - 1);
        }

        /** The view showing a text (the whole text, else a part of it), top window first, one that shows before one off the screen. */
        private View text(String text) {
            List<View> found = new ArrayList<>();
            for (View root : roots()) visible(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text), found);
            if (found.isEmpty()) {
                for (View root : roots()) visible(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), found);
            }
            if (found.isEmpty()) throw new IllegalArgumentException("no text " + text + " on this screen");
            for (View v : found) if (v.isAttachedToWindow() && v.getGlobalVisibleRect(new android.graphics.Rect())) return v; // one that shows
            return found.get(0);
        }

        /** Taps a text: the clickable view around it, else the list row around it. */
        private void tap(String text) {
            View at = text(text);
            if (!reach(at, text)) return;
            for (View v = at; v != null; ) {
                ViewParent p = v.getParent();
                if (v.isClickable()) {
                    if (v.isEnabled()) v.performClick();
                    else System.out.println("host: " + text + " is disabled");
                    return;
                }
                if (p instanceof AdapterView || p instanceof RecyclerView) { // a finger on the row, as the list gets it
                    finger((View) p, at);
                    return;
                }
                v = p instanceof View ? (View) p : null;
            }
            System.out.println("host: nothing to tap around " + text);
        }

        /** Clicks row n of a ListView/GridView (header rows included) or of a RecyclerView, in or under the view. */
        private void item(View v, int n) throws Exception {
            List<View> lists = new ArrayList<>();
            visible(v, x -> x instanceof AdapterView || x instanceof RecyclerView, lists);
            if (lists.isEmpty()) throw new IllegalArgumentException("no list in " + name(v));
            if (lists.get(0) instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) lists.get(0);
                View row = list.getChildAt(n - list.getFirstVisiblePosition());
                if (reach(row, "row " + n)) list.performItemClick(row, n, list.getItemIdAtPosition(n));
                return;
            }
            RecyclerView list = (RecyclerView) lists.get(0);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(n);
            if (!reach(h == null ? null : h.itemView, "row " + n)) return;
            // a finger on the row, on its part that takes clicks (the row itself, or the first such view in it)
            List<View> hit = new ArrayList<>();
            visible(h.itemView, View::isClickable, hit);
            View row = hit.isEmpty() ? h.itemView : hit.get(0);
            finger(list, row);
        }

        /** Does the view show on the screen (a part of it, inside its window and its scrolling parents), with no window
         *  above taking the finger there? Else says so. */
        private boolean reach(View v, String what) {
            if (v != null && v.isAttachedToWindow() && v.getGlobalVisibleRect(new android.graphics.Rect())) return !under(v, what);
            System.out.println("host: " + what + " is out of reach (not on the screen)");
            return false;
        }

        /** Does a window above the view's own take a finger on its middle, as on a phone? A modal one (a dialog, a focusable
         *  pop-up) takes every touch, another one those on its place, one not touchable none. Then says so. */
        private boolean under(View v, String what) {
            List<View> roots = roots();
            View screen = roots.get(roots.size() - 1);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            android.graphics.Rect own = place(v.getRootView(), screen);
            int x = own.left + at[0] + v.getWidth() / 2, y = own.top + at[1] + v.getHeight() / 2;
            for (View w : roots) {
                if (w == v.getRootView()) return false;
                int flags = ((android.view.WindowManager.LayoutParams) w.getLayoutParams()).flags;
                if ((flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
                boolean modal = (flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
                if (modal || place(w, screen).contains(x, y)) {
                    String window = w == roots.get(0) && popup() != null ? "the pop-up" : "a dialog";
                    System.out.println("host: " + what + " is out of reach (under " + window + ")");
                    return true;
                }
            }
            return false;
        }

        /** Where a window shows on the screen (the screen's own window fills it). */
        private static android.graphics.Rect place(View window, View screen) {
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
            android.graphics.Rect at = new android.graphics.Rect();
            android.view.Gravity.apply(lp.gravity == 0 ? android.view.Gravity.TOP | android.view.Gravity.START : lp.gravity,
                    window.getWidth(), window.getHeight(), new android.graphics.Rect(0, 0, screen.getWidth(), screen.getHeight()), lp.x, lp.y, at);
            return at;
        }

        /** A finger down and up on the middle of a view, as the list (or window) around it gets it. */
        private static void finger(View list, View at) {
            int[] a = new int[2], b = new int[2];
            at.getLocationInWindow(a);
            list.getLocationInWindow(b);
            float x = a[0] - b[0] + at.getWidth() / 2f, y = a[1] - b[1] + at.getHeight() / 2f;
            gesture(list, x, y, x, y);
        }

        /** A finger moved across a view as a phone sends it: to the window's root, at the view's place on the screen. */
        private static void across(View v, float x1, float y1, float x2, float y2) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            gesture(v.getRootView(), x1 + at[0], y1 + at[1], x2 + at[0], y2 + at[1]);
        }

        /** A finger: down at (x1, y1), moving to (x2, y2) in 100 ms, up (coordinates in the view). */
        private static void gesture(View root, float x1, float y1, float x2, float y2) {
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
            for (int i = 1; i <= 10 && (x1 != x2 || y1 != y2); i++) {
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                        x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x2, y2, 0));
        }

        /** A finger held on the middle of a view for ms (the app runs meanwhile), then lifted. */
        private void press(View v, long ms) throws Exception {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            View root = v.getRootView();
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            settle(ms);
            root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        }

        /** The keyboard's action key on a field: its IME action, or a SearchView's submit. */
        private static void enter(View v) {
            if (v instanceof WebView) {
                ((Web) Shadow.extract(v)).page.enter();
                return;
            }
            for (View s = v; s != null; s = s.getParent() instanceof View ? (View) s.getParent() : null) {
                if (s instanceof androidx.appcompat.widget.SearchView) {
                    androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) s;
                    search.setQuery(search.getQuery(), true);
                    return;
                }
                if (s instanceof android.widget.SearchView) {
                    android.widget.SearchView search = (android.widget.SearchView) s;
                    search.setQuery(search.getQuery(), true);
                    return;
                }
            }
            TextView field = (TextView) v;
            int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
            field.onEditorAction(action != android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED ? action : android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        }

        /** Draws the screen as it shows: the activity's window, then the dialogs and the pop-up over it, where they are. */
        private void shot(String file) throws Exception {
            frame(3);
            List<View> roots = roots();
            View screen = roots.get(roots.size() - 1);
            Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            screen.draw(c);
            for (int i = roots.size() - 2; i >= 0; i--) {
                View v = roots.get(i);
                android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) v.getLayoutParams();
                if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
                android.graphics.Rect at = place(v, screen);
                c.save();
                c.translate(at.left, at.top);
                v.draw(c);
                c.restore();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("host: wrote " + file);
        }
    }
}
