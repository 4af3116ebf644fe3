package com.zenvetia.meiyu.common.net;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.base.BaseNetCenter;
import com.zenvetia.meiyu.base.BaseRequest;
import com.zenvetia.meiyu.common.exception.NetWorkException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.edu.zafu.coreprogress.listener.ProgressListener;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * OkHttp（2.x）请求中心。每个请求都带上默认请求头（登录凭据），记下它的标记和接收结果的视图：
 * clearRequestQueue(页面) 取消结果交给该页面的请求，cancelTag(监听, 标记) 取消带该标记的请求。
 * GET 把参数放在查询串里，POST 用表单编码，上传用 multipart（文件部分名为 file）。
 */
public class OkHttpNetCenter extends BaseNetCenter {

    private static final OkHttpNetCenter INSTANCE = new OkHttpNetCenter();

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<Entry> calls = new ArrayList<>();

    private OkHttpNetCenter() {
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(10, TimeUnit.SECONDS);
    }

    public static OkHttpNetCenter getInstance() {
        return INSTANCE;
    }

    /**
     * 取消带标记的请求后回调，参数是被取消的标记。
     */
    public interface OnTagCalcelListener {
        void onTagCalcel(Object tag);
    }

    private static class Entry {
        final Call call;
        final Object owner;
        final Object tag;

        Entry(Call call, Object owner, Object tag) {
            this.call = call;
            this.owner = owner;
            this.tag = tag;
        }
    }

    // ------------------------------------------------------------------ 默认请求头

    public void addHeader(String name, String value) {
        synchronized (headers) {
            headers.put(name, value);
        }
    }

    public void removeAllHeaders() {
        synchronized (headers) {
            headers.clear();
        }
    }

    public Map<String, String> getHeaders() {
        synchronized (headers) {
            return new LinkedHashMap<>(headers);
        }
    }

    private Request.Builder builder() {
        Request.Builder b = new Request.Builder();
        for (Map.Entry<String, String> h : getHeaders().entrySet()) {
            b.header(h.getKey(), h.getValue());
        }
        return b;
    }

    // ------------------------------------------------------------------ 请求

    public void get(String url, BaseRequest request, TransactionOkHttpStringHandler handler) {
        get(url, request == null ? null : request.<String>getMapParams(), tagOf(request), handler);
    }

    public void get(String url, Map<String, String> params, Object tag, TransactionOkHttpStringHandler handler) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            handler.tag = tag;
            handler.fail(new NetWorkException(NetWorkException.REQUEST_ERROR, "bad url: " + url));
            return;
        }
        HttpUrl.Builder u = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                u.addQueryParameter(p.getKey(), p.getValue());
            }
        }
        send(builder().url(u.build()).tag(tag).build(), tag, handler);
    }

    public void post(String url, BaseRequest request, TransactionOkHttpStringHandler handler) {
        Map<String, String> params = request == null ? null : request.<String>getMapParams();
        Object tag = tagOf(request);
        RequestBody body;
        if (params == null || params.isEmpty()) {
            body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "");
        } else {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            body = form.build();
        }
        Request.Builder b;
        try {
            b = builder().url(url).post(body).tag(tag);
        } catch (IllegalArgumentException e) {
            handler.tag = tag;
            handler.fail(new NetWorkException(NetWorkException.REQUEST_ERROR, e));
            return;
        }
        send(b.build(), tag, handler);
    }

    /**
     * 直接使用 OkHttp 回调的 GET；请求记在 reqs 中，由回调方移除。
     */
    public void get(String url, Callback callback) {
        Request request = builder().url(url).build();
        if (existReq(request)) {
            return;
        }
        client.newCall(request).enqueue(callback);
    }

    private void send(Request request, Object tag, TransactionOkHttpStringHandler handler) {
        if (existReq(request)) {
            return;
        }
        Call call = client.newCall(request);
        handler.tag = tag;
        handler.call = call;
        handler.key = request.toString();
        track(call, tag, handler.listener);
        call.enqueue(handler);
    }

    public void upload(File file, String url, final ProgressListener progressListener, final Object tag,
                       TransactionOkHttpStringHandler handler) {
        final RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody counting = new RequestBody() {
            @Override
            public MediaType contentType() {
                return fileBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return fileBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        if (progressListener != null) {
                            progressListener.onProgress(written, total, written == total, tag);
                        }
                    }
                });
                fileBody.writeTo(counted);
                counted.flush();
            }
        };
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("file", file.getName(), counting).build();
        Request request;
        try {
            request = builder().url(url).post(body).tag(tag).build();
        } catch (IllegalArgumentException e) {
            handler.tag = tag;
            handler.fail(new NetWorkException(NetWorkException.REQUEST_ERROR, e));
            return;
        }
        Call call = client.newCall(request);
        handler.tag = tag;
        handler.call = call;
        track(call, tag, handler.listener);
        final TransactionOkHttpStringHandler h = handler;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (progressListener != null) progressListener.failed();
                h.onFailure(request, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                h.onResponse(response);
            }
        });
    }

    /**
     * 下载到 target。完成后把 BaseTag 类型的标记置为已下载，回调 onSuccess(结果, tag)：结果是文件路径，
     * statusOnly 时是 "ok"；失败回调 onFailure，statusOnly 时回调 onSuccess("error", tag)。
     */
    public void download(String url, final File target, final ProgressListener progressListener, final Object tag,
                         final TransactionListener listener, final boolean statusOnly) {
        final Call call;
        try {
            call = client.newCall(builder().url(url).tag(tag).build());
        } catch (IllegalArgumentException e) {
            downloadFailed(null, listener, tag, statusOnly, NetWorkException.REQUEST_ERROR, e, progressListener);
            return;
        }
        track(call, tag, listener);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                finished(call);
                downloadFailed(call, listener, tag, statusOnly, e instanceof InterruptedIOException
                        ? NetWorkException.TIMEOUT : NetWorkException.NETWORK_ERROR, e, progressListener);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    finished(call);
                    downloadFailed(call, listener, tag, statusOnly, NetWorkException.REQUEST_ERROR,
                            new IOException("HTTP " + response.code()), progressListener);
                    return;
                }
                long total = response.body().contentLength();
                long current = 0;
                try {
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists()) dir.mkdirs();
                    InputStream in = response.body().byteStream();
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(target);
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            if (progressListener != null) {
                                progressListener.onProgress(current, total, false, tag);
                            }
                        }
                    } finally {
                        if (out != null) out.close();
                        in.close();
                    }
                } catch (IOException e) {
                    finished(call);
                    downloadFailed(call, listener, tag, statusOnly, NetWorkException.NETWORK_ERROR, e, progressListener);
                    return;
                }
                finished(call);
                if (call.isCanceled()) return;
                if (tag instanceof BaseTag) {
                    ((BaseTag) tag).isDownloaded = true;
                }
                if (progressListener != null) {
                    progressListener.onProgress(current, total < 0 ? current : total, true, tag);
                }
                final String result = statusOnly ? "ok" : target.getPath();
                TransactionOkHttpStringHandler.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) listener.onSuccess(result, tag);
                    }
                });
            }
        });
    }

    private void downloadFailed(final Call call, final TransactionListener listener, final Object tag, final boolean statusOnly,
                                int code, Throwable cause, ProgressListener progressListener) {
        if (call != null && call.isCanceled()) return;
        if (progressListener != null) progressListener.failed();
        final NetWorkException exception = new NetWorkException(code, cause);
        TransactionOkHttpStringHandler.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) return;
                if (statusOnly) {
                    listener.onSuccess("error", tag);
                } else {
                    listener.onFailure(exception, tag);
                }
            }
        });
    }

    // ------------------------------------------------------------------ 取消

    private void track(Call call, Object tag, TransactionListener listener) {
        synchronized (calls) {
            calls.add(new Entry(call, listener == null ? null : listener.owner(), tag));
        }
    }

    void finished(Call call) {
        synchronized (calls) {
            for (Iterator<Entry> it = calls.iterator(); it.hasNext(); ) {
                if (it.next().call == call) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 取消以 owner 为标记的请求，以及结果交给 owner（页面）或其中片段的请求。
     */
    public void clearRequestQueue(Object owner) {
        cancel(owner, true);
    }

    /**
     * 取消带 tag 标记的请求，然后回调 listener。
     */
    public void cancelTag(OnTagCalcelListener listener, Object tag) {
        cancel(tag, false);
        if (listener != null) {
            listener.onTagCalcel(tag);
        }
    }

    private void cancel(Object key, boolean byOwner) {
        if (key == null) return;
        List<Call> cancelled = new ArrayList<>();
        synchronized (calls) {
            for (Iterator<Entry> it = calls.iterator(); it.hasNext(); ) {
                Entry e = it.next();
                if (e.tag == key || (byOwner && e.owner != null && (e.owner == key
                        || e.owner instanceof BaseFragment && ((BaseFragment) e.owner).getBaseActivity() == key))) {
                    cancelled.add(e.call);
                    it.remove();
                }
            }
        }
        for (Call call : cancelled) {
            call.cancel();
        }
    }

    private static Object tagOf(Object request) {
        if (request == null) return null;
        try {
            return request.getClass().getField("tag").get(request);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
