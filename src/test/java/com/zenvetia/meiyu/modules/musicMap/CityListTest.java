package com.zenvetia.meiyu.modules.musicMap;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.modules.musicMap.bean.CityBean;
import com.zenvetia.meiyu.modules.musicMap.widget.LocationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The city screen lists the cities of assets/city.json: a municipality as one entry, a province's cities each. */
@RunWith(RobolectricTestRunner.class)
public class CityListTest {
    private final ScreenTests screens = new ScreenTests();

    @After
    public void tearDown() {
        screens.finish();
    }

    @Test
    public void theCityScreenListsTheCitiesOfTheAsset() {
        LocationActivity screen = screens.open(LocationActivity.class, (android.os.Bundle) null);
        ListView list = screen.findViewById(R.id.listview_city);
        List<String> names = new ArrayList<>();
        ScreenTests.waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            names.add(((CityBean) list.getAdapter().getItem(i)).getCity_name());
        }
        assertTrue(names.toString(), names.contains("北京") && names.contains("杭州市") && names.contains("广州市"));
        assertTrue(names.toString(), !names.contains("浙江省"));
    }
}
