package com.zenvetia.meiyu.modules.myLibrary;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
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
        ScreenTests.waitUntil(() -> count(music) > 0);
        int marked = count(music);

        done[0] = false;
        questions.questionCancelCollecction(new CollectionRequest(1001, "101"), answered(done));
        ScreenTests.waitUntil(() -> done[0]);
        BusProvider.getBusInstance().post(new CollectionEvent(false));
        ScreenTests.waitUntil(() -> count(music) == marked - 1);
        assertEquals(marked - 1, count(music));
    }

    private static int count(RecyclerView list) {
        return ((com.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter()).getCount();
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
