package com.zenvetia.meiyu.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenvetia.meiyu.utils.audio.AudioRecordFunc;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** A sung answer is recorded to a wav file; only a finished take is handed on for upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecordFuncTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    private static int le32(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }

    @Test
    public void finishedTakeIsACompleteWavAndAbandonedTakeIsDeleted() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 7);
                return sizeInBytes;
            }
        });
        final AtomicLong recorded = new AtomicLong();
        final List<String> closed = new ArrayList<>();
        AudioRecordFunc func = new AudioRecordFunc();
        func.setOnRecordListener(new AudioRecordFunc.OnRecordListener() {
            @Override
            public void recordBytes(byte[] bytes, int length) {
                recorded.addAndGet(length);
            }

            @Override
            public void recordBytesError() {
                closed.add("error");
            }
        });
        func.setOnRecordCloseCallback(new AudioRecordFunc.OnRecordCloseCallback() {
            @Override
            public void onClose(int status, int position) {
                closed.add(status + "@" + position);
            }
        });

        String dir = tmp.getRoot().getAbsolutePath() + "/record/";
        func.startRecordAndFile(dir, "take1.wav");
        assertTrue(func.isRecording());
        long deadline = System.currentTimeMillis() + 5000;
        while (recorded.get() < 20000 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        func.stopRecordAndFile(2, 3);
        assertFalse(func.isRecording());
        assertEquals(Arrays.asList("2@3"), closed);

        File wav = new File(dir, "take1.wav");
        byte[] header = new byte[44];
        byte[] firstSample = new byte[2];
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            in.readFully(header);
            in.readFully(firstSample);
        }
        assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(header, 8, 4, "US-ASCII"));
        assertEquals(AudioRecordFunc.SAMPLE_RATE, le32(header, 24));
        assertEquals(wav.length() - 44, le32(header, 40));
        assertEquals(wav.length() - 8, le32(header, 4));
        assertTrue(wav.length() - 44 >= recorded.get() - 8192);
        assertArrayEquals(new byte[]{7, 7}, firstSample);

        // a take stopped with code 0 (page left, upload failed) is thrown away without a callback
        func.startRecordAndFile(dir, "take2.wav");
        Thread.sleep(50);
        func.stopRecordAndFile(0, 0);
        assertFalse(new File(dir, "take2.wav").exists());
        assertEquals(1, closed.size());
    }
}
