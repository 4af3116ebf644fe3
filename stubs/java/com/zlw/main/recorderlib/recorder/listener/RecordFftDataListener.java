/*
 * Replaces ZlwAudioRecorder's spectrum listener (not served): the loudness of 64 frequency bands (0..127) of the
 * latest sound read.
 */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
