package com.zenvetia.meiyu.modules.myLibrary;

import static com.zenvetia.meiyu.ListScreens.assertShowsRows;
import static com.zenvetia.meiyu.ListScreens.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import androidx.recyclerview.widget.RecyclerView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.zenvetia.meiyu.modules.myLibrary.widget.ErrorFragment;
import com.zenvetia.meiyu.modules.practice.model.TestingModelImpl;
import com.zenvetia.meiyu.modules.myLibrary.widget.LibraryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The wrong-question book loads the questions the student answered wrongly as it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class WrongQuestionBookTest {
    private final ScreenTests screens = new ScreenTests();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ListScreens.startOnSetting();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        screens.finish();
        server.stop();
        ScreenTests.App.reset();
    }

    @Test
    public void wrongQuestionsAreListed() {
        // a question answered wrongly goes to the book: "re" to question 101, whose answer is "do"
        boolean[] graded = new boolean[1];
        new TestingModelImpl().singleTestResult(new SingleTestResultRequest(1001, "101:1"), new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                graded[0] = true;
            }
        });
        ScreenTests.waitUntil(() -> graded[0]);
        LibraryActivity screen = screens.open(LibraryActivity.class, (Bundle) null);
        ErrorFragment music = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ErrorFragment && music == null) music = (ErrorFragment) f;
        }
        assertTrue("the music page is shown", music != null);
        assertShowsRows(find(music.getView(), RecyclerView.class));
        assertFalse("no empty-state text under the rows", music.getView().findViewById(R.id.text_nodata).isShown());
    }
}
