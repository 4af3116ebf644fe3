/*
 * Reads an update description from a JSON string: it takes the top-level "data" object and turns
 * it into an UpdateInfo with JsonUtils.deserialize.
 */
package com.zenvetia.meiyu.modules.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvetia.meiyu.modules.main.vo.response.UpdateInfo;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

/**
 * 主模块 json解析
 *
 */
public class MainJsonUtils {

    private static final String TAG = "MainJsonUtils";

    /**
     * json 解析
     */
    public static UpdateInfo readUpdateInfo(String json) {
        // Stays null if "data" is missing or if any step throws. Input that is not an object, or
        // "data": null (which Gson gives back as JsonNull), is caught and logged. Callers must
        // handle a null result.
        UpdateInfo updateInfo = null;
        try {
            JsonElement dataJson = new JsonParser().parse(json).getAsJsonObject().get("data");
            if (null != dataJson) {
                updateInfo = JsonUtils.deserialize(dataJson.getAsJsonObject(), UpdateInfo.class);
            }
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readUpdateInfo error + \n " + e);
        }
        return updateInfo;
    }

}
