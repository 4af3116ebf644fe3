/*
 * Stand-in for AndroidAudioConverter (FFmpeg binaries; not served). FFmpeg can't be had here, so loading always
 * reports "not supported" through the callback.
 */
package cafe.adriel.androidaudioconverter;

import android.content.Context;

import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

public class AndroidAudioConverter {
    public static void load(Context context, ILoadCallback callback) {
        callback.onFailure(new UnsupportedOperationException("FFmpeg is not supported"));
    }
}
