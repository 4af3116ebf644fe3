package com.zenvetia.meiyu.common.net.download;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenvetia.meiyu.common.constants.G;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadPresenterImplTest {

    /** The new-version download of the update dialog: the package lands in the storage folder, progress on the main thread. */
    @Test
    public void updatePackageIsDownloadedToStorageFolder() throws Exception {
        final byte[] apk = new byte[200 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/meiyu.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        final List<String> events = new ArrayList<>();
        try {
            DownloadPresenterImpl presenter = new DownloadPresenterImpl(null);
            presenter.download("http://127.0.0.1:" + server.getAddress().getPort() + "/files/meiyu.apk", "新知美育.apk",
                    new UIProgressListener() {
                        @Override
                        public void onUIProgress(long bytesRead, long contentLength, boolean done, Object tag) {
                            assertTrue(Looper.myLooper() == Looper.getMainLooper());
                            if (done) {
                                events.add("done " + bytesRead + "/" + contentLength);
                            }
                        }

                        @Override
                        public void onFailed(Object tag) {
                            events.add("failed");
                        }
                    });
            long deadline = System.currentTimeMillis() + 10000;
            while (events.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertEquals("[done " + apk.length + "/" + apk.length + "]", events.toString());
        assertArrayEquals(apk, Files.readAllBytes(new File(G.STORAGEPATH, "新知美育.apk").toPath()));
    }
}
