package com.zenvetia.meiyu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.eBook.presenter.OperatingBookPresenterImpl;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookRequest;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookResponse;
import com.zenvetia.meiyu.utils.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A presenter's request goes through BaseModel and OkHttpNetCenter to an HTTP server with the
 * credentials header and its fields as query parameters; the answer (or the error) reaches the view on
 * the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PresenterRequestTest {

    private HttpServer server;
    private volatile String body = "{\"code\":0,\"msg\":\"收藏成功\"}";
    private volatile String authorization;
    private volatile String query;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api2/collectTextbook", x -> {
            authorization = x.getRequestHeaders().getFirst("Authorization");
            query = x.getRequestURI().getQuery();
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, b.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        URLs.setHost("http://127.0.0.1:" + server.getAddress().getPort());
        BaseRequestHeader.createAuth("13800000001", MD5.getMD5Code("123456"));
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
        OkHttpNetCenter.getInstance().removeAllHeaders();
    }

    @Test
    public void answerReachesViewWithCredentials() {
        RecordingView view = send();

        assertNotNull("no answer reached the view", view.response);
        assertEquals(0, view.response.code);
        assertEquals("收藏成功", view.response.msg);
        assertTrue(view.calls.contains("hideProgress"));
        String expected = "Basic " + Base64.encodeToString(("13800000001:" + MD5.getMD5Code("123456"))
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertEquals(expected, authorization);
        assertEquals("textbook_id=7&type=1", query);
    }

    @Test
    public void answerThatIsNotJsonIsAParseError() {
        body = "<html>oops</html>";
        RecordingView view = send();

        assertEquals("[hideProgressFailure:数据解析异常, error]", view.calls.toString());
    }

    @Test
    public void unreachableServerIsANetworkError() {
        server.stop(0);
        server = null;
        RecordingView view = send();

        assertEquals("[hideProgressFailure:网络加载失败, error]", view.calls.toString());
    }

    private RecordingView send() {
        RecordingView view = new RecordingView();
        OperatingBookRequest request = new OperatingBookRequest();
        request.textbook_id = 7;
        request.type = 1;
        new OperatingBookPresenterImpl(view).OperatingBook(request);
        for (int i = 0; i < 500 && !view.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return view;
    }

    private static class RecordingView implements OperatingBookView {
        final List<String> calls = new ArrayList<>();
        OperatingBookResponse response;
        boolean done;

        @Override
        public void OperatingBookCallBack(OperatingBookResponse response) {
            this.response = response;
            done = true;
        }

        @Override
        public void OperatingBookError() {
            calls.add("error");
            done = true;
        }

        @Override public void hideProgress() { calls.add("hideProgress"); }
        @Override public void hideProgressFailure(String message) { calls.add("hideProgressFailure:" + message); }
        @Override public void showProgress() { }
        @Override public void showProgress(String message) { }
        @Override public void showProgress(boolean isCancel) { }
        @Override public void showProgress(boolean isCancel, String message) { }
        @Override public void hideProgressSuccess(String message) { }
        @Override public void showToast(String msg) { }
        @Override public void showToast(int resId) { }
        @Override public void showErrorToast(String msg) { }
        @Override public void showRightToast(String msg) { }
        @Override public void cancelToast() { }
        @Override public void close() { }
        @Override public <T extends BaseEvent> void sendEvent(T event) { }
    }
}
