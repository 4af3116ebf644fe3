/*
 * Stand-in for okhttpfinal's OkHttpFinal (no registry serves cn.finalteam): holds the one okhttp3
 * client that {@link HttpRequest} uses, built from the configuration given to init (or from the
 * defaults if init was not called).
 */
package cn.finalteam.okhttpfinal;

import okhttp3.OkHttpClient;

public class OkHttpFinal {

    private static final OkHttpFinal INSTANCE = new OkHttpFinal();

    private OkHttpClient client;

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        client = configuration.newClient();
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpFinalConfiguration.Builder().build().newClient();
        }
        return client;
    }
}
