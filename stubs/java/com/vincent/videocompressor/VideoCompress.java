/*
 * Replaces VideoCompressor (com.vincent.videocompressor, not served). Re-encoding needs a whole transcoder; here the
 * video's tracks are copied as they are into the MP4 file dest (see SiliCompressor.remux) on a thread of its own,
 * and the listener hears on the main thread, so the size limits the callers check still decide.
 */
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import com.iceteck.silicompressorr.SiliCompressor;

import java.io.IOException;

public class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(String src, String dest, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            try {
                SiliCompressor.remux(src, dest);
                main.post(() -> {
                    listener.onProgress(100);
                    listener.onSuccess();
                });
            } catch (IOException e) {
                e.printStackTrace();
                main.post(listener::onFail);
            }
        }, "video-compress").start();
    }
}
