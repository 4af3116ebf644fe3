package com.zenvetia.meiyu.modules.practice;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A practice list in the stand-in server's shape (questions grouped by stype, then question type,
 * each answer a JSON string) is read by PracticeJsonUtils, and its data reaches ScantronActivity
 * through the "data" extra with the fields the submitted result is joined from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadPracticesResponseTest {

    private static final String ANSWER = "{\\\"options\\\":[{\\\"text\\\":\\\"do\\\"},{\\\"text\\\":\\\"re\\\"}],\\\"correct\\\":[0]}";

    @Test
    public void practiceListReachesScantron() {
        String json = "{\"code\":0,\"msg\":\"\",\"data\":{\"practice_id\":\"7\",\"questions\":{"
                + "\"1\":{\"1\":[" + question(101, 1, 1) + "," + question(103, 1, 1) + "],\"3\":[" + question(106, 1, 3) + "]},"
                + "\"2\":{\"1\":[" + question(201, 2, 1) + "]}}}}";

        LoadPracticesResponse response = PracticeJsonUtils.readLoadPracticesResponse(json);
        assertEquals(0, response.code);
        assertEquals("7", response.data.practice_id);
        // TestingActivity records the learner's answers on the beans before opening the scantron.
        response.data.questions.get(1).get(1).get(0).time = 30;
        response.data.questions.get(1).get(1).get(0).select = "A";
        response.data.questions.get(1).get(3).get(0).custom_select_id = "2";

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", response.data);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        parcel.setDataPosition(0);
        Bundle received = parcel.readBundle(LoadPracticesResponse.Data.class.getClassLoader());
        parcel.recycle();
        LoadPracticesResponse.Data data = received.getParcelable("data");

        assertEquals("7", data.practice_id);
        assertEquals("[1, 2]", data.questions.keySet().toString());
        assertEquals("[1, 3]", data.questions.get(1).keySet().toString());
        List<String> joined = new ArrayList<>();
        for (Integer type : data.questions.keySet()) {
            for (Integer sub : data.questions.get(type).keySet()) {
                for (PracticeBean bean : data.questions.get(type).get(sub)) {
                    joined.add(bean.id + (bean.custom_select_id == null ? "" : "," + bean.custom_select_id)
                            + ":" + bean.time + ":" + bean.select);
                }
            }
        }
        assertEquals("[101:30:A, 103:0:-1, 106,2:0:-1, 201:0:-1]", joined.toString());
        assertEquals(ANSWER.replace("\\", ""), data.questions.get(1).get(1).get(0).answer);
    }

    private static String question(int id, int stype, int type) {
        return "{\"id\":" + id + ",\"qid\":\"" + id + "\",\"stype\":" + stype + ",\"question_type\":" + type
                + ",\"content\":\"题目" + id + "\",\"answer\":\"" + ANSWER + "\",\"question_answer\":\"" + ANSWER
                + "\",\"type\":\"" + stype + "\",\"is_favorite\":0}";
    }
}
