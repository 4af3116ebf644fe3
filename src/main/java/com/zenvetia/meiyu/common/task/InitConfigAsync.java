package com.zenvetia.meiyu.common.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Xml;

import com.zenvetia.meiyu.common.Config;
import com.zenvetia.meiyu.interfaces.InitListen;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * 在后台读入 assets 中的配置文件（execute 的参数是文件名），读完在主线程回调 InitListen。
 * 配置文件的每个元素对应 Config 中同名的字符串字段。
 */
public class InitConfigAsync extends AsyncTask<String, Void, Config> {

    private final Context context;
    private InitListen initListener;
    private String error;

    public InitConfigAsync(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setInitListener(InitListen initListener) {
        this.initListener = initListener;
    }

    @Override
    protected Config doInBackground(String... names) {
        Config config = new Config();
        try (InputStream in = context.getAssets().open(names[0])) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null && !parser.isWhitespace()) {
                    try {
                        Field field = Config.class.getField(tag);
                        if (field.getType() == String.class) {
                            field.set(config, parser.getText().trim());
                        }
                    } catch (NoSuchFieldException ignored) {
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
            return config;
        } catch (Exception e) {
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Config config) {
        if (initListener == null) return;
        if (config != null) {
            initListener.initSuccess(config);
        } else {
            initListener.initFailed(error);
        }
    }
}
