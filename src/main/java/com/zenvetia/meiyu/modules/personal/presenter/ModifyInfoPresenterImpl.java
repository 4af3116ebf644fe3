/*
 * Saves one personal-info field by turning a ModifyInfo into form parameters for saveStudentInfo
 * and reporting the reply to the view. modify always sends id and type, then picks the field name
 * from type. Type 6 instead splits the key into three fields. On success the ModifyInfoResponse
 * goes to modifyCallback. On failure the code and error go to modifyErrorCallback, with no
 * filtering.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.personal.model.IModifyInfoModel;
import com.zenvetia.meiyu.modules.personal.model.ModifyInfoModelImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifyInfoView;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyInfo;
import com.zenvetia.meiyu.modules.personal.vo.response.ModifyInfoResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 个人信息修改
 */

public class ModifyInfoPresenterImpl extends BasePresenter<IModifyInfoView> implements IModifyInfoPresenter {

    private IModifyInfoModel iModifyInfoModel;
    ModifyInfoModelImpl modifyInfoModel;

    public ModifyInfoPresenterImpl(IModifyInfoView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iModifyInfoModel = new ModifyInfoModelImpl(mView);
        modifyInfoModel = new ModifyInfoModelImpl(mView);
    }

    @Override
    public void modify(ModifyInfo info) {
        // LinkedHashMap keeps insertion order, so the parameters go out as id, then type, then the
        // field.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", String.valueOf(info.id));
        map.put("type", String.valueOf(info.type));
        String key_name = null;
        Map<String, String> map2 = new HashMap<>();
        // Example: type 1 with key "Tom" sends id, type "1" and name "Tom". A type with no case,
        // such as 8, leaves key_name null, so only id and type are sent.
        switch (info.type) {
            case 1:
                key_name = "name";
                break;
            case 2:
                key_name = "sex";
                break;
            case 3:
                key_name = "head_img";
                break;
            case 4:
                key_name = "school_id";
                break;
            case 5:
                key_name = "student_no";
                break;
            case 6:
                // Key "3:1:2" yields grade 3, semester 1 and paper_range 2. A key with fewer than
                // three colon-separated parts throws ArrayIndexOutOfBoundsException here.
                map.put("grade", info.key.split(":")[0]);
                map.put("semester", info.key.split(":")[1]);
                map.put("paper_range", info.key.split(":")[2]);
                break;
            case 7:
                key_name = "admin_id";
                break;
            case 9:
                key_name = "system_no";
                break;

        }
        if (key_name != null)
            map.put(key_name, info.key);
        APIManager.getInstance().getAPIService(mView)
                .saveStudentInfo(map)
                .enqueue(new BaseCallBack<ModifyInfoResponse>(mView) {
                    @Override
                    public void success(ModifyInfoResponse data, int code, String msg) {
                        mView.modifyCallback(data);
                    }

                    @Override
                    public void failure(int code, String error) {
                        mView.modifyErrorCallback(code, error);
                    }
                });
    }
}
