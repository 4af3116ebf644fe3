/*
 * Stand-in for okhttpfinal's OkHttpFinalConfiguration (no registry serves cn.finalteam): the
 * settings of the okhttp3 client that {@link OkHttpFinal} keeps (timeouts; the Builder's
 * defaults are what the app uses).
 */
package cn.finalteam.okhttpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpFinalConfiguration {

    private final long timeoutMillis;

    private OkHttpFinalConfiguration(Builder builder) {
        this.timeoutMillis = builder.timeoutMillis;
    }

    OkHttpClient newClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    public static class Builder {
        private long timeoutMillis = 30000;

        public Builder() {
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
