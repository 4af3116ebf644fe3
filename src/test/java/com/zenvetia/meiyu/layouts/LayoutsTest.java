package com.zenvetia.meiyu.layouts;

import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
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

/** Every layout of src/main/res/layout opens in a screen with the app's theme; the failures are listed with their causes. */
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
