package com.zenvetia.meiyu.modules.roadToLearn;

import static org.junit.Assert.assertEquals;

import com.zenvetia.meiyu.ListScreens;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice.OffCampusPracticePresenterImpl;
import com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice.OffCampusPracticeView;
import com.zenvetia.meiyu.modules.roadToLearn.addPractice.AddPracticePresenterImpl;
import com.zenvetia.meiyu.modules.roadToLearn.addPractice.AddPracticeView;
import com.zenvetia.meiyu.modules.roadToLearn.request.AddPracticeRequest;
import com.zenvetia.meiyu.modules.roadToLearn.request.OffCampusPracticeRequest;
import com.zenvetia.meiyu.modules.roadToLearn.request.TeacherRatingDetailRequest;
import com.zenvetia.meiyu.modules.roadToLearn.response.OffCampusPracticeResponse;
import com.zenvetia.meiyu.modules.roadToLearn.response.TeacherRatingDetailResponse;
import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** Off-campus practice: AddPracticeActivity's save (pictures joined with "#"), the list and the teacher's rating. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class OffCampusPracticeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ListScreens.startOnSetting();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        server.stop();
        ScreenTests.App.reset();
        OkHttpNetCenter.getInstance().removeAllHeaders();
    }

    @Test
    public void aPracticeIsSavedWithBothPictures() {
        Calls save = new Calls();
        new AddPracticePresenterImpl(save.view(AddPracticeView.class)).savePracticeData(practice("u1.png#u2.png"));
        assertEquals("提交成功", save.await("getAddpracticeCallback")[0]);

        Calls list = new Calls();
        new OffCampusPracticePresenterImpl(list.view(OffCampusPracticeView.class)).getParcticeList(new OffCampusPracticeRequest());
        List<OffCampusPracticeResponse> practices = (List<OffCampusPracticeResponse>) list.await("getPracticeListCallback")[0];
        assertEquals(2, practices.get(0).getPra_imgs().size());
    }

    @Test
    public void theRatingCountsTheStudentsPractices() {
        Calls save = new Calls();
        new AddPracticePresenterImpl(save.view(AddPracticeView.class)).savePracticeData(practice(""));
        save.await("getAddpracticeCallback");

        Calls rating = new Calls();
        new OffCampusPracticePresenterImpl(rating.view(OffCampusPracticeView.class)).getTeacherRatingDetail(new TeacherRatingDetailRequest());
        // the seeded practice and this one
        assertEquals("2", ((TeacherRatingDetailResponse) rating.await("getTeaRatingDetailsCallback")[0]).getTotal());
    }

    private static AddPracticeRequest practice(String pictures) {
        AddPracticeRequest r = new AddPracticeRequest();
        r.setType("1");
        r.setPra_time("2026-12-15");
        r.setPra_addr("市音乐厅");
        r.setPra_name("新年音乐会");
        r.setParent_score("5");
        r.setParent_comment("很投入");
        r.setPra_imgs(pictures);
        return r;
    }
}
