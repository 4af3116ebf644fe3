/* Stand-in for AndroidAudioConverter's target formats (the library is not served). */
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    MP3;

    public String getFormat() {
        return name().toLowerCase();
    }
}
