package com.zenvetia.meiyu;

import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.adapter.RecyclerArrayAdapter;


import stubserver.StubServer;

/** What the list screen tests share: finding a screen's list and waiting for its rows from the server. */
public final class ListScreens {
    private ListScreens() {
    }

    /**
     * Starts the stand-in server on free ports and points the app's settings at it (the test class runs with
     * ScreenTests.App): the screens whose presenters ask through Retrofit (APIManager) read the setting itself.
     */
    public static StubServer startOnSetting() throws Exception {
        StubServer server = StubServer.start(0, 0);
        ScreenTests.App.pointAt(server.httpPort(), server.udpPort());
        return server;
    }

    /** The first view of this type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The data rows of the list (headers and footers left out). */
    public static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        if (a == null) return 0;
        return a instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter<?>) a).getCount() : a.getItemCount();
    }

    /** Waits for the server's rows and checks that the list is on the screen. */
    public static void assertShowsRows(RecyclerView list) {
        assertTrue("the screen has its list", list != null);
        waitUntil(() -> rows(list) > 0);
        assertTrue("rows from the server", rows(list) > 0);
        assertTrue("the list is shown", list.isShown());
    }
}
