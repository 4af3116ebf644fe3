package com.zenvetia.meiyu.modules.practice;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zenvetia.meiyu.modules.practice.beans.AccompanimentAnswer;
import com.zenvetia.meiyu.modules.practice.beans.CooperationAnswer;
import com.zenvetia.meiyu.modules.practice.beans.DuoAnswer;
import com.zenvetia.meiyu.modules.practice.beans.FillInAnswer;
import com.zenvetia.meiyu.modules.practice.beans.LigatureAnswer;
import com.zenvetia.meiyu.modules.practice.beans.PaintDragLineAnswer;
import com.zenvetia.meiyu.modules.practice.beans.PaintExpressionAnswer;
import com.zenvetia.meiyu.modules.practice.beans.PaintFillColorAnswer;
import com.zenvetia.meiyu.modules.practice.beans.PaintMatchColorAnswer;
import com.zenvetia.meiyu.modules.practice.beans.PaintSortAnswer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each answer, parsed with Gson from a question's answer JSON as the question fragments do, comes
 * back from a parcel with every field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnswerParcelTest {

    private static final String PICS = "\"wx_music_pic\":\"http://h/wx.png\",\"jp_music_pic\":\"http://h/jp.png\",";
    private static final String SING = PICS + "\"background_file\":\"http://h/bg.wav\",\"start\":\"1.5\",\"end\":\"4.25\",";

    @Test
    public void everyAnswerSurvivesParcel() throws Exception {
        Map<Class<? extends Parcelable>, String> samples = new LinkedHashMap<>();
        samples.put(AccompanimentAnswer.class, "{" + SING + "\"banzou_file\":\"http://h/bz.wav\","
                + "\"background_files\":\"[{\\\"name\\\":\\\"a\\\",\\\"audio\\\":\\\"x\\\",\\\"index\\\":0,\\\"studyed\\\":1}]\"}");
        samples.put(CooperationAnswer.class, "{" + SING + "\"sub_id\":\"2\",\"sub_title\":\"第二声部\",\"sub_content\":\"do re\","
                + "\"sub_select\":1,\"sub_singed\":0,\"banzou_file\":\"http://h/bz.wav\"}");
        samples.put(DuoAnswer.class, "{" + SING + "\"banzou_file\":\"http://h/bz.wav\"}");
        samples.put(FillInAnswer.class, "{" + PICS + "\"options\":[{\"text\":\"蓝\"},{\"text\":\"红\"}],\"correct\":\"1,2&1\"}");
        samples.put(LigatureAnswer.class, "{" + PICS + "\"options\":[[{\"text\":\"a\",\"image\":\"i\",\"audio\":\"u\",\"video\":\"v\",\"progerss\":5}],"
                + "[{\"text\":\"b\"},{\"text\":\"c\"}]],\"correct\":[\"1-2\",\"2-1\"]}");
        samples.put(PaintDragLineAnswer.class, "{" + PICS + "\"art_pic\":\"http://h/p.png\",\"correct\":[{\"move\":3,\"points\":\"10-10,90-80\"}]}");
        samples.put(PaintExpressionAnswer.class, "{" + PICS.substring(0, PICS.length() - 1) + "}");
        samples.put(PaintFillColorAnswer.class, "{" + PICS + "\"art_color_pic\":\"http://h/a.png\",\"correct\":[\"1\"],"
                + "\"options\":[{\"url\":\"http://h/o.png\",\"text\":\"太阳\",\"isChoose\":1,\"colors\":[{\"rgb\":\"F44336\",\"checked\":true},{\"rgb\":\"2196F3\"}]}]}");
        samples.put(PaintMatchColorAnswer.class, "{" + PICS + "\"art_color_pic\":\"http://h/a.png\","
                + "\"options\":[{\"text\":\"第一组\",\"color\":\"3\",\"op\":[{\"type\":\"1\",\"name\":\"叶\",\"url\":\"http://h/o.png\"}]}]}");
        samples.put(PaintSortAnswer.class, "{" + PICS + "\"options\":[{\"image\":\"http://h/1.png\"},{\"image\":\"http://h/2.png\"}]}");

        Gson gson = new Gson();
        for (Map.Entry<Class<? extends Parcelable>, String> sample : samples.entrySet()) {
            Parcelable answer = gson.fromJson(sample.getValue(), sample.getKey());
            Parcel parcel = Parcel.obtain();
            answer.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) sample.getKey().getField("CREATOR").get(null);
            Object copy = creator.createFromParcel(parcel);
            assertEquals(sample.getKey().getSimpleName() + " left unread bytes", parcel.dataSize(), parcel.dataPosition());
            parcel.recycle();
            assertEquals(sample.getKey().getSimpleName(), gson.toJson(answer), gson.toJson(copy));
        }
    }
}
