package com.zenvetia.meiyu.common.net.download;

import android.app.Application;
import android.os.Looper;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadRequestCallBackTest {

    /** A list download: the file lands at its target and the row's holder is refreshed on the main thread. */
    @Test
    public void downloadLandsInFileAndRefreshesHolder() throws Exception {
        final byte[] body = new byte[120 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 7);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/song.mp3", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        final int[] refreshes = {0};
        BaseDownloadHolder holder = new BaseDownloadHolder() {
            @Override
            public void refresh() {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                refreshes[0]++;
            }
        };
        final List<File> done = new ArrayList<>();
        DownloadRequestCallBack callBack = new DownloadRequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                super.onSuccess(responseInfo);
                done.add(responseInfo.result);
            }
        };
        callBack.setUserTag(new WeakReference<>(holder));
        File target = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "music/song.mp3");
        try {
            new HttpUtils().download("http://127.0.0.1:" + server.getAddress().getPort() + "/files/song.mp3",
                    target.getPath(), callBack);
            long deadline = System.currentTimeMillis() + 10000;
            while (done.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertEquals(1, done.size());
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        assertTrue("start, progress and success refresh the row", refreshes[0] >= 3);
    }
}
