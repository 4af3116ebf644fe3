/*
 * Turns a JSON string into a LoadPracticesResponse in a single static call, using the Gson
 * instance shared through CommonUtils.
 */
package com.zenvetia.meiyu.modules.practice;

import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.CommonUtils;

public class PracticeJsonUtils {

    private static final String TAG = "PracticeJsonUtils";

    public static final LoadPracticesResponse readLoadPracticesResponse(String jsonString)
    {
        // Gson fills the response fields from JSON keys with matching names and throws
        // JsonSyntaxException on malformed text.
        return CommonUtils.getGson().fromJson(jsonString,LoadPracticesResponse.class);
    }
}
