package com.zenvetia.meiyu.modules.myLibrary;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.CollectionEvent;
import com.zenvetia.meiyu.modules.myLibrary.widget.CollectionActivity;
import com.zenvetia.meiyu.modules.myLibrary.widget.SelectionFragment;
import com.zenvetia.meiyu.modules.practice.model.TestingModelImpl;
import com.zenvetia.meiyu.modules.practice.vo.request.CollectionRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The favourites list hears the bus: unmarking a question (as the question screen announces it) takes it off the list. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesRefreshTest {
    private final ScreenTests screens = new ScreenTests();

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void unmarkedQuestionLeavesTheList() {
        boolean[] done = new boolean[1];
        TestingModelImpl questions = new TestingModelImpl();
        questions.questionCollection(new CollectionRequest(1001, "101"), answered(done));
        ScreenTests.waitUntil(() -> done[0]);

        CollectionActivity favourites = screens.open(CollectionActivity.class, (android.os.Bundle) null);
        RecyclerView list = null;
        for (Fragment f : favourites.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectionFragment && f.getArguments().getInt("stype") == 1) {
                list = ((EasyRecyclerView) f.getView().findViewById(R.id.recyclerView)).getmRecycler();
            }
        }
        RecyclerView music = list;
        // the list settles first: its footer asks for the page after the rows, and an answer to that page coming
        // after the refresh below would be taken for the refresh's page 1 (SelectionFragment reads the page at answer time)
        ScreenTests.waitUntil(() -> noMore(music));
        int marked = count(music);

        done[0] = false;
        questions.questionCancelCollecction(new CollectionRequest(1001, "101"), answered(done));
        ScreenTests.waitUntil(() -> done[0]);
        BusProvider.getBusInstance().post(new CollectionEvent(false));
        ScreenTests.waitUntil(() -> count(music) == marked - 1);
        assertEquals(marked - 1, count(music));
    }

    private static int count(RecyclerView list) {
        return ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount();
    }

    /** The list has shown its last page: the load-more footer got an empty page ("no more"). */
    private static boolean noMore(RecyclerView list) {
        try {
            Field status = RecyclerArrayAdapter.class.getDeclaredField("moreStatus");
            status.setAccessible(true);
            return status.getInt(list.getAdapter()) == 2;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static TransactionListener answered(boolean[] done) {
        return new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                done[0] = true;
            }
        };
    }
}
