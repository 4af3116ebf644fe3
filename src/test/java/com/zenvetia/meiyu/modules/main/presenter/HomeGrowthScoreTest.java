package com.zenvetia.meiyu.modules.main.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.modules.main.beans.HomePageBean;
import com.zenvetia.meiyu.modules.main.view.IGetHomePageDataView;
import com.zenvetia.meiyu.modules.myHomeWork.presenter.GetGrowRankingPresenterImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IGetGrowRankingView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.GetGrowthRankingRequest;
import com.zenvetia.meiyu.modules.myHomeWork.vo.GetGrowthRankingResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import stubserver.StubServer;

import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

/** 首页数据里“我的”页显示的成长值与排名，与成长榜上本人的一行相同。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class HomeGrowthScoreTest {
    private final Calls calls = new Calls();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        ScreenTests.App.pointAt(server.httpPort(), server.udpPort());
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        server.stop();
        ScreenTests.App.reset();
        OkHttpNetCenter.getInstance().removeAllHeaders();
    }

    @Test
    public void homeDataCarriesTheGrowthOfTheRanking() {
        new GetGrowRankingPresenterImpl(calls.view(IGetGrowRankingView.class)).getGrowthRanking(new GetGrowthRankingRequest());
        GetGrowthRankingResponse.StudentInfo me = ((GetGrowthRankingResponse) calls.await("getGrowRankingCallBack")[0]).getData().getStudent_info();

        new GetHomePageDataPresenterImpl(calls.view(IGetHomePageDataView.class)).getHomePageData();
        HomePageBean home = (HomePageBean) calls.await("getHomePageDataCallback")[0];
        assertNotNull(me.getScore());
        assertEquals(me.getScore(), home.my_growth_rank.getScore());
        assertEquals(me.getCnt(), String.valueOf(home.my_growth_rank.getCnt()));
    }
}
