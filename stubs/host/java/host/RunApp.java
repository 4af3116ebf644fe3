/*
 * Stand-in for the phone (the host's part): starts the stand-in servers in this process, boots Robolectric,
 * launches the manifest's launcher activity and then does what a phone's user does, one command a line from
 * standard input:
 *   screen | click <id> | type <id> <text> | back | wait <ms> | shot <file.png>
 * Started by `mvn -q test-compile exec:exec@run` (see README).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Phone.class);
        r.getFailures().forEach(f -> System.out.println("host: " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class Phone {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private String lastToast;
        private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
        private int startId;

        @Test
        public void run() throws Exception {
            session(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
        }

        /** Starts the servers and the launcher activity, then carries out the commands that in gives. */
        public void session(BufferedReader in) throws Exception {
            stubserver.StubServer server = stubserver.StubServer.start(Integer.getInteger("stub.http.port", 18080),
                    Integer.getInteger("stub.udp.port", 7777));
            Application app = RuntimeEnvironment.getApplication();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);
            // frames come with the clock, as on a phone (some screens animate without end)
            ShadowChoreographer.setPaused(true);
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
            // what the phone does on bindService: the services the app binds answer with their binders
            for (String bound : new String[] {"common.service.TestingService", "common.service.ChatService",
                    "common.views.pitch.PitchPlayMusicService"}) {
                Class<? extends Service> c = Class.forName(app.getPackageName() + "." + bound).asSubclass(Service.class);
                ServiceController<? extends Service> sc = Robolectric.buildService(c).create();
                services.put(c, sc);
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, c), sc.get().onBind(new Intent()));
            }
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            String launcher = launchers.get(0).activityInfo.name;
            main.setComponent(new ComponentName(app, launcher));
            start(main);
            settle(1000);
            System.out.println("host: started " + launcher);
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) continue;
                System.out.println("> " + line);
                try {
                    command(line);
                } catch (Throwable t) {
                    System.out.println("host: " + t);
                    for (StackTraceElement e : t.getStackTrace()) {
                        if (e.getClassName().startsWith("com.zenvetia")) System.out.println("host:   at " + e);
                    }
                }
            }
            server.stop();
        }

        private void command(String line) throws Exception {
            String[] w = line.split("\\s+", 3);
            switch (w[0]) {
                case "screen": screen(); break;
                case "click": view(w[1]).performClick(); settle(300); break;
                case "type": ((TextView) view(w[1])).setText(w.length > 2 ? w[2] : ""); settle(0); break;
                case "back": back(); settle(300); break;
                case "wait": settle(Long.parseLong(w[1])); break;
                case "shot": shot(w[1]); break;
                default: System.out.println("host: commands: screen, click <id>, type <id> <text>, back, wait <ms>, shot <file.png>");
            }
        }

        private ActivityController<? extends Activity> top() {
            return stack.peek();
        }

        private void start(Intent intent) throws Exception {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (top() != null) top().pause().stop();
            stack.push(Robolectric.buildActivity(c, intent).setup());
        }

        /** Runs the main looper for about ms of real and clock time, starting what the app starts and closing what it finishes. */
        private void settle(long ms) throws Exception {
            long end = System.currentTimeMillis() + ms;
            do {
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                Intent next;
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (next.getComponent() == null) {
                        System.out.println("host: the app asked for " + next + " (nothing on this phone answers it)");
                        continue;
                    }
                    start(next);
                }
                while (top() != null && (top().get().isFinishing() || top().get().isDestroyed()) && stack.size() > 0) {
                    ActivityController<? extends Activity> done = stack.pop();
                    if (!done.get().isDestroyed()) done.pause().stop().destroy();
                    if (top() != null) top().restart().resume();
                }
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                    if (next.getComponent() == null) continue;
                    Class<? extends Service> c = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
                    ServiceController<? extends Service> sc = services.get(c);
                    if (sc == null) {
                        System.out.println("host: service " + c.getName());
                        sc = Robolectric.buildService(c, next).create();
                        services.put(c, sc);
                    }
                    sc.withIntent(next).startCommand(0, ++startId);
                }
                String toast = ShadowToast.getTextOfLatestToast();
                if (toast != null && !toast.equals(lastToast)) {
                    System.out.println("host: toast: " + toast);
                    lastToast = toast;
                }
                Thread.sleep(ms > 0 ? 20 : 0);
            } while (System.currentTimeMillis() < end);
        }

        /** Back closes a dialog that is showing, else goes to the activity. */
        private void back() {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                d.onBackPressed();
            } else {
                top().get().onBackPressed();
            }
        }

        private View root() {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) return d.getWindow().getDecorView();
            return top().get().getWindow().getDecorView();
        }

        private void screen() {
            if (top() == null) { System.out.println("host: no activity"); return; }
            System.out.println("activity: " + top().get().getClass().getName());
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                System.out.println("dialog: " + d.getClass().getName());
                dump(d.getWindow().getDecorView(), "  ");
            }
            dump(top().get().getWindow().getDecorView(), "  ");
        }

        private void dump(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            String id = "";
            if (v.getId() != View.NO_ID) {
                try {
                    id = v.getResources().getResourceEntryName(v.getId());
                } catch (Exception e) {
                    id = "#" + Integer.toHexString(v.getId());
                }
            }
            boolean own = !id.isEmpty() && !v.getClass().getName().startsWith("com.android.internal");
            String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
            if (own || !text.isEmpty()) {
                System.out.println(indent + (id.isEmpty() ? "-" : id) + " " + v.getClass().getSimpleName()
                        + (text.isEmpty() ? "" : " \"" + text + "\"") + (v.isClickable() ? " [click]" : ""));
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), own ? indent + "  " : indent);
            }
        }

        private View view(String idName) {
            View root = root();
            int id = root.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            if (v == null && root != top().get().getWindow().getDecorView()) v = top().get().findViewById(id);
            if (v == null) throw new IllegalArgumentException("no view " + idName + " on this screen");
            return v;
        }

        private void shot(String file) throws Exception {
            View v = root();
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 480, 800);
            Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("host: wrote " + file);
        }
    }
}
