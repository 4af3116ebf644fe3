/*
 * Saves one student profile field as GET parameters to URLs.SAVESTUDENTINFO. request.type picks
 * the parameter name that carries request.key, except type 6, which splits the key into three
 * separate values.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ModifyInfoModelImpl extends BaseModel implements IModifyInfoModel {
    public ModifyInfoModelImpl(IBaseView view) {
        super(view);
    }

    @Override
    public void modify(ModifyInfo request, TransactionListener listener) {
        // Keeps insertion order, so id and type lead the parameters.
        Map<String, String> maps = new LinkedHashMap<>();
        maps.put("id", String.valueOf(request.id));
        maps.put("type", String.valueOf(request.type));

        Map<String, String> keyMap = new HashMap<>();
        String key = null;
        // Example: type 2 with key "M" sends id, type and sex=M. A type with no case, such as 8,
        // leaves key null, so only id and type are sent.
        switch (request.type) {
            case 1:
                key = "name";
                break;
            case 2:
                key = "sex";
                break;
            case 3:
                key = "head_img";
                break;
            case 4:
                key = "school_id";
                break;
            case 5:
                key = "student_no";
                break;
            case 6:
                // The key needs three colon-separated parts: "7:1:2" gives grade 7, semester 1 and
                // paper_range 2, while fewer parts throw ArrayIndexOutOfBoundsException. Key stays
                // null here, so the later put is skipped.
                maps.put("grade", request.key.split(":")[0]);
                maps.put("semester", request.key.split(":")[1]);
                maps.put("paper_range", request.key.split(":")[2]);
                break;
            case 7:
                key = "admin_id";
                break;
            case 9:
                key = "system_no";
                break;
        }
        if (key != null) {
            maps.put(key, request.key);
        }
        get(URLs.SAVESTUDENTINFO, maps, listener);
    }
}
