/*
 * Turns a JSON string into a SchoolResponse using the shared Gson instance from CommonUtils. If
 * the JSON is malformed, the exception from Gson propagates to the caller.
 */
package com.zenvetia.meiyu.modules.personal;

import com.zenvetia.meiyu.modules.personal.vo.response.SchoolResponse;
import com.zenvetia.meiyu.utils.CommonUtils;

public class PersonalJsonUtils {

    private static final String TAG = "PersonalJsonUtils";

    public static SchoolResponse readSchoolResponse(String json) {
        return CommonUtils.getGson().fromJson(json, SchoolResponse.class);
    }
}
