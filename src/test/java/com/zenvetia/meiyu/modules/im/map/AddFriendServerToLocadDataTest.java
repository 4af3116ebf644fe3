package com.zenvetia.meiyu.modules.im.map;

import android.app.Application;

import com.lidroid.xutils.DbUtils;
import com.zenvetia.meiyu.modules.im.beans.AddFriendBean;
import com.zenvetia.meiyu.modules.im.beans.AddFriendFromServerBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddFriendServerToLocadDataTest {

    /** Add-friend search: each hit's status comes from the friend rows stored in the IM database. */
    @Test
    public void searchHitsAreMarkedFromStoredFriends() throws Exception {
        DbUtils imDb = DbUtils.create(RuntimeEnvironment.getApplication(), "IM_DB", 1206, null);
        imDb.saveOrUpdate(friend("12_34", "0"));
        imDb.saveOrUpdate(friend("12_56", "1"));
        imDb.saveOrUpdate(friend("99_78", "0"));

        List<AddFriendBean> beans = new AddFriendServerToLocadData("12", imDb)
                .moreTomore(Arrays.asList(hit("34"), hit("56"), hit("78"), hit("12")), new ArrayList<AddFriendBean>());

        List<Integer> status = new ArrayList<>();
        for (AddFriendBean bean : beans) {
            status.add(bean.getAdd_status());
        }
        assertEquals(Arrays.asList(1, 0, 0, 2), status);
        assertEquals("学生34", beans.get(0).getName());
    }

    private static FriendsBean friend(String id, String state) {
        FriendsBean friend = new FriendsBean();
        friend.setId(id);
        friend.setState(state);
        return friend;
    }

    private static AddFriendFromServerBean.ListBean hit(String id) {
        AddFriendFromServerBean.ListBean hit = new AddFriendFromServerBean.ListBean();
        hit.setId(id);
        hit.setName("学生" + id);
        return hit;
    }
}
