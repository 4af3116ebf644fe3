package com.zenvetia.meiyu.layouts;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetia.meiyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of src/main/res/layout opens in a screen with the app's theme; the failures are listed with their causes.
 * The question pages keep their parts in the containers the code uses.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files != null && files.length > 0);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity screen = controller.get();
        screen.setTheme(R.style.AppTheme);
        controller.setup();
        LayoutInflater inflater = LayoutInflater.from(screen);
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            String name = file.replace(".xml", "");
            int id = screen.getResources().getIdentifier(name, "layout", screen.getPackageName());
            if (id == 0) {
                failures.add(name + ": no such layout");
                continue;
            }
            try {
                FrameLayout parent = new FrameLayout(screen);
                inflater.inflate(id, parent, isMerge(screen.getResources().getLayout(id)));
            } catch (Throwable e) {
                StringBuilder why = new StringBuilder(name);
                for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
                    why.append("\n    ").append(t);
                }
                failures.add(why.toString());
            }
        }
        assertTrue(failures.size() + " of " + files.length + " layouts fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    /**
     * The question pages' parts stand where their code expects them: a finger on 记录's radio opens its row (the row
     * takes the click that opens the pitch playback), the fill pictures lie under the frames that take their coloured
     * overlays, and the colour key lies in the part that only the review shows.
     */
    @Test
    public void questionPagePartsStandInTheirContainers() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity screen = controller.setup().get();
        screen.setContentView(R.layout.fragment_cooperation);
        View row = screen.findViewById(R.id.rl_record), radio = screen.findViewById(R.id.rb_record);
        boolean[] opened = {false};
        row.setOnClickListener(v -> opened[0] = true);
        row.setVisibility(View.VISIBLE);
        radio.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        radio.getLocationInWindow(at);
        View window = screen.getWindow().getDecorView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + radio.getWidth() / 2f, at[1] + radio.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a finger on 记录 opens its row", opened[0]);

        LayoutInflater inflater = LayoutInflater.from(screen);
        View fill = inflater.inflate(R.layout.fragment_fill_color, null);
        assertSame(fill.findViewById(R.id.fl_fill), fill.findViewById(R.id.image_fill).getParent());
        assertSame(fill.findViewById(R.id.analysis_fl_fill), fill.findViewById(R.id.analysis_image_fill).getParent());
        View match = inflater.inflate(R.layout.fragment_match_color, null);
        assertSame(match.findViewById(R.id.fl_fill), match.findViewById(R.id.image_fill).getParent());
        assertSame(match.findViewById(R.id.ll_analysis_match_color), match.findViewById(R.id.list_match_color_analysis).getParent());
    }

    private static boolean isMerge(XmlResourceParser parser) throws Exception {
        try {
            while (parser.next() != XmlPullParser.START_TAG) {
                // skip to the root tag
            }
            return "merge".equals(parser.getName());
        } finally {
            parser.close();
        }
    }
}
