/*
 * Replaces Tiny, the image compressor (com.zxy.tiny, not served): the source picture is decoded as Luban does it,
 * scaled down by powers of two until its long side is at most 1280 px, and saved as a JPEG in the temporary folder
 * (the app's cache on Android). The work runs on its own thread; the callback hears on the main thread, with an
 * empty path when it failed.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Tiny {
    private static final int QUALITY = 76;
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public Job source(String path) {
        return new Job(path);
    }

    public static class FileCompressOptions {
    }

    public static class Job {
        private final String path;

        Job(String path) {
            this.path = path;
        }

        public Job asFile() {
            return this;
        }

        public Job withOptions(FileCompressOptions options) {
            return this;
        }

        public void compress(FileCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                String out;
                try {
                    out = compress();
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    out = "";
                }
                String result = out;
                main.post(() -> callback.callback(!result.isEmpty(), result));
            }, "tiny").start();
        }

        private String compress() throws IOException {
            Bitmap bitmap = Luban.decodeScaled(path);
            File out = File.createTempFile("tiny_", ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            } finally {
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        }
    }
}
