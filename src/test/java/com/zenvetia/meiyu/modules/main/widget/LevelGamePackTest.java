package com.zenvetia.meiyu.modules.main.widget;

import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.modules.main.presenter.GetResourcePresenterImpl;
import com.zenvetia.meiyu.modules.main.view.GetRescource;
import com.zenvetia.meiyu.modules.main.vo.request.GetResourceRequest;
import com.zenvetia.meiyu.modules.main.vo.response.GetResouceResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ZipUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;

/**
 * The home page's level game (iv_home_chuangguan): the pack getResource names, downloaded and unzipped to zip/cg/ as
 * HomeRevisionFragment does, is the pack CommonUtils counts as loaded and holds the fame icons the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelGamePackTest {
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
    public void packUnzipsToTheFilesTheLevelGameReads() throws Exception {
        GetResouceResponse[] answer = new GetResouceResponse[1];
        GetRescource view = (GetRescource) Proxy.newProxyInstance(GetRescource.class.getClassLoader(), new Class<?>[]{GetRescource.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getRecourceCallBack")) answer[0] = (GetResouceResponse) args[0];
                    return null;
                });
        GetResourceRequest request = new GetResourceRequest();
        request.client = 2;
        request.type = 2;
        request.game_type = 1;
        request.number = "1.0.9";
        new GetResourcePresenterImpl(view).getRecource(request);
        waitUntil(() -> answer[0] != null);
        assertNotNull(answer[0]);
        assertEquals(0, answer[0].code);

        // a phone that has no pack yet; as HomeRevisionFragment, no zip left to resume from
        File[] old = new File(G.APP_ZIP + "cg/").listFiles();
        if (old != null) for (File f : old) f.delete();
        new File(G.APP_ZIP + "ChuangGuan.zip").delete();
        boolean[] done = new boolean[2];
        new HttpUtils().download(answer[0].getData().getUrl_file(), G.APP_ZIP + "ChuangGuan.zip", true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> info) {
                done[0] = done[1] = true;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        assertTrue("download failed", done[1]);
        ZipUtil.UnZipFolder(G.APP_ZIP + "ChuangGuan.zip", G.APP_ZIP + "cg/");

        assertTrue(CommonUtils.localZipCGResouce());
        // the icon of a stored fame (seed: 白银, code silver), as ChuangGuanListFragment shows it
        assertTrue(new File(G.APP_ZIP + "cg/silver_2x.png").isFile());
    }
}
