/*
 * Stand-in for AndroidAudioConverter's load callback (not served).
 */
package cafe.adriel.androidaudioconverter.callback;

public interface ILoadCallback {
    void onSuccess();

    void onFailure(Exception error);
}
