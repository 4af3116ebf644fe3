/*
 * Replaces ZlwAudioRecorder's RecordManager (com.zlw.main.recorderlib, not served): records the microphone with the
 * platform's AudioRecord into a WAV file in the record folder, from start() to stop(). Listeners hear on the main
 * thread: the spectrum of each read while recording, the file when it is finished. There is no MP3 encoder:
 * changeFormat does nothing, so a recording asked for as MP3 is still a WAV file.
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final int BANDS = 64;
    private static final RecordManager INSTANCE = new RecordManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private RecordConfig config = new RecordConfig();
    private String dir;
    private RecordResultListener resultListener;
    private RecordFftDataListener fftListener;
    private volatile boolean recording;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        if (dir == null) {
            dir = new File(application.getFilesDir(), "Record").getAbsolutePath();
        }
    }

    /** No encoder but WAV: the format is not changed. */
    public void changeFormat(RecordConfig.RecordFormat format) {
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeRecordDir(String dir) {
        this.dir = dir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        fftListener = listener;
    }

    public void start() {
        if (recording) {
            return;
        }
        recording = true;
        RecordConfig c = config;
        new Thread(() -> record(c), "recorder").start();
    }

    public void stop() {
        recording = false;
    }

    private void record(RecordConfig c) {
        int rate = c.getSampleRate(), encoding = c.getEncodingConfig();
        int bits = encoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        int size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, encoding);
        AudioRecord rec = null;
        try {
            if (size <= 0) {
                throw new IOException("Unsupported recording settings");
            }
            rec = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, encoding, size * 2);
            if (rec.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("Microphone unavailable");
            }
            File folder = new File(dir);
            folder.mkdirs();
            File file = new File(folder, "record_" + System.currentTimeMillis() + ".wav");
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.write(new byte[44]);
                byte[] buf = new byte[size];
                rec.startRecording();
                long total = 0;
                while (recording) {
                    int n = rec.read(buf, 0, buf.length);
                    if (n > 0) {
                        out.write(buf, 0, n);
                        total += n;
                        byte[] bands = spectrum(buf, n, bits);
                        RecordFftDataListener l = fftListener;
                        if (l != null) {
                            main.post(() -> l.onFftData(bands));
                        }
                    }
                }
                rec.stop();
                out.seek(0);
                out.write(wavHeader(total, rate, bits));
            }
            RecordResultListener l = resultListener;
            if (l != null) {
                main.post(() -> l.onResult(file));
            }
        } catch (IOException | RuntimeException e) {
            recording = false;
            Log.e(TAG, "recording failed", e);
        } finally {
            if (rec != null) {
                rec.release();
            }
        }
    }

    /** Magnitudes of the first BANDS frequencies of the first 2*BANDS samples (a plain DFT). */
    private static byte[] spectrum(byte[] pcm, int length, int bits) {
        int step = bits / 8, n = Math.min(2 * BANDS, length / step);
        float[] x = new float[n];
        for (int i = 0; i < n; i++) {
            x[i] = bits == 8 ? ((pcm[i] & 0xFF) - 128) / 128f : (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8)) / 32768f;
        }
        byte[] out = new byte[BANDS];
        for (int k = 0; k < BANDS && n > 0; k++) {
            double re = 0, im = 0;
            for (int i = 0; i < n; i++) {
                double a = 2 * Math.PI * k * i / n;
                re += x[i] * Math.cos(a);
                im -= x[i] * Math.sin(a);
            }
            out[k] = (byte) Math.min(127, Math.hypot(re, im) * 127 * 2 / n);
        }
        return out;
    }

    private static byte[] wavHeader(long dataBytes, int rate, int bits) {
        int byteRate = rate * bits / 8;
        long riff = dataBytes + 36;
        return new byte[]{'R', 'I', 'F', 'F', (byte) riff, (byte) (riff >> 8), (byte) (riff >> 16), (byte) (riff >> 24),
                'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
                (byte) rate, (byte) (rate >> 8), (byte) (rate >> 16), (byte) (rate >> 24),
                (byte) byteRate, (byte) (byteRate >> 8), (byte) (byteRate >> 16), (byte) (byteRate >> 24),
                (byte) (bits / 8), 0, (byte) bits, 0, 'd', 'a', 't', 'a',
                (byte) dataBytes, (byte) (dataBytes >> 8), (byte) (dataBytes >> 16), (byte) (dataBytes >> 24)};
    }
}
