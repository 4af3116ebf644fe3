package com.zenvetia.meiyu.utils.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 演唱录音：AudioRecord 采集 16 位单声道 PCM，边录边写入 wav 文件，并把每段数据交给 OnRecordListener（画音量）。
 * stopRecordAndFile 结束录音、补全 wav 文件头；retcode 不为 0 时通过 OnRecordCloseCallback 通知录音文件已完成，
 * retcode 为 0 表示放弃，删除文件且不回调。
 */
public class AudioRecordFunc {

    public static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int HEADER_SIZE = 44;

    public interface OnRecordListener {
        /** 录到一段数据，length 为 bytes 中有效的字节数。在录音线程中调用。 */
        void recordBytes(byte[] bytes, int length);

        /** 无法录音（多为没有录音权限）。 */
        void recordBytesError();
    }

    public interface OnRecordCloseCallback {
        /** 录音文件已写完；status 为 stopRecordAndFile 的 retcode，position 为题目下标。 */
        void onClose(int status, int position);
    }

    private volatile boolean isRecording = false;
    private boolean headSetOn = false;
    private boolean afterAndroidM = false;
    private Thread recordThread;
    private File wavFile;
    private OnRecordListener onRecordListener;
    private OnRecordCloseCallback onRecordCloseCallback;

    public void setOnRecordListener(OnRecordListener listener) {
        this.onRecordListener = listener;
    }

    public void setOnRecordCloseCallback(OnRecordCloseCallback callback) {
        this.onRecordCloseCallback = callback;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /** 置为 false 时采集循环停止；文件仍由 stopRecordAndFile 收尾。 */
    public void setRecording(boolean recording) {
        this.isRecording = recording;
    }

    /** 插着耳机时直接用麦克风；外放时用语音通话音源，让系统消掉外放的伴奏回声。 */
    public void setHeadSetOn(boolean headSetOn) {
        this.headSetOn = headSetOn;
    }

    /** Android 6.0 起没有权限时 AudioRecord 仍能创建，要看 startRecording 之后的状态才知道能否录音。 */
    public void setAfterAndroidM(boolean afterAndroidM) {
        this.afterAndroidM = afterAndroidM;
    }

    /** 开始录音到 dir/fileName（目录不存在时创建）；正在录音时不重复开始。 */
    public synchronized void startRecordAndFile(String dir, String fileName) {
        if (recordThread != null) {
            return;
        }
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        wavFile = new File(folder, fileName);
        isRecording = true;
        final File target = wavFile;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(target);
            }
        }, "AudioRecordFunc");
        recordThread.start();
    }

    private void record(File target) {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        int bufferSize = Math.max(minBuffer, 4096);
        AudioRecord audioRecord = null;
        try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
            int source = headSetOn ? MediaRecorder.AudioSource.MIC : MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            audioRecord = new AudioRecord(source, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                fail();
                return;
            }
            audioRecord.startRecording();
            if (afterAndroidM && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                fail();
                return;
            }
            byte[] buffer = new byte[bufferSize];
            long dataLength = 0;
            while (isRecording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    fail();
                    break;
                }
                if (read == 0) {
                    continue;
                }
                out.write(buffer, 0, read);
                dataLength += read;
                if (onRecordListener != null) {
                    onRecordListener.recordBytes(buffer.clone(), read);
                }
            }
            out.seek(0);
            out.write(wavHeader(dataLength, SAMPLE_RATE, 1, 16));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            fail();
        } finally {
            if (audioRecord != null) {
                try {
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop();
                    }
                } catch (IllegalStateException ignored) {
                    // 没有开始录音
                }
                audioRecord.release();
            }
        }
    }

    private void fail() {
        isRecording = false;
        if (onRecordListener != null) {
            onRecordListener.recordBytesError();
        }
    }

    /**
     * 结束录音并等录音线程写完文件头。retcode 为 0 时丢弃这段录音；否则回调 onClose(retcode, position)。
     * 没有在录音时什么也不做。
     */
    public void stopRecordAndFile(int retcode, int position) {
        Thread thread;
        File file;
        synchronized (this) {
            thread = recordThread;
            file = wavFile;
            recordThread = null;
            isRecording = false;
        }
        if (thread == null) {
            return;
        }
        try {
            thread.join(3000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (retcode == 0) {
            if (file != null) file.delete();
            return;
        }
        if (onRecordCloseCallback != null) {
            onRecordCloseCallback.onClose(retcode, position);
        }
    }

    /** 44 字节的 PCM wav 文件头，dataLength 为声音数据的字节数。 */
    public static byte[] wavHeader(long dataLength, int sampleRate, int channels, int bitsPerSample) {
        long byteRate = (long) sampleRate * channels * bitsPerSample / 8;
        long riffLength = dataLength + 36;
        byte[] h = new byte[HEADER_SIZE];
        h[0] = 'R'; h[1] = 'I'; h[2] = 'F'; h[3] = 'F';
        putInt(h, 4, riffLength);
        h[8] = 'W'; h[9] = 'A'; h[10] = 'V'; h[11] = 'E';
        h[12] = 'f'; h[13] = 'm'; h[14] = 't'; h[15] = ' ';
        putInt(h, 16, 16);
        h[20] = 1; h[21] = 0;
        h[22] = (byte) channels; h[23] = 0;
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        h[32] = (byte) (channels * bitsPerSample / 8); h[33] = 0;
        h[34] = (byte) bitsPerSample; h[35] = 0;
        h[36] = 'd'; h[37] = 'a'; h[38] = 't'; h[39] = 'a';
        putInt(h, 40, dataLength);
        return h;
    }

    private static void putInt(byte[] b, int offset, long value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
        b[offset + 2] = (byte) ((value >> 16) & 0xff);
        b[offset + 3] = (byte) ((value >> 24) & 0xff);
    }
}
