/*
 * Replaces ZlwAudioRecorder's recording settings (com.zlw.main.recorderlib, not served): mono PCM at a sample rate
 * and encoding of the platform's AudioFormat.
 */
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

public class RecordConfig {
    /** MP3 needs an encoder the platform lacks without native code: it is written as WAV (the same PCM). */
    public enum RecordFormat {
        MP3
    }

    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }
}
