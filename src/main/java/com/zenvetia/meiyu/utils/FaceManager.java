package com.zenvetia.meiyu.utils;

import com.zenvetia.meiyu.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 聊天表情：表情码 "[face_N]" 对应的图片资源（mipmap face_1 … face_71）。
 */
public class FaceManager {

    public static final int FACE_COUNT = 71;

    /** 表情码 → 资源 id，只含应用里存在的表情图。 */
    public static final Map<String, Integer> mFaceMap = new HashMap<>();

    static {
        for (int i = 1; i <= FACE_COUNT; i++) {
            try {
                Field field = R.mipmap.class.getField("face_" + i);
                mFaceMap.put("[face_" + i + "]", field.getInt(null));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // 没有这张表情图，该表情码按普通文字显示
            }
        }
    }

    private static FaceManager instance;

    public static synchronized FaceManager getInstance() {
        if (instance == null) {
            instance = new FaceManager();
        }
        return instance;
    }

    /** 表情码对应的资源 id，没有时为 0。 */
    public int getFaceId(String faceCode) {
        Integer id = mFaceMap.get(faceCode);
        return id == null ? 0 : id;
    }
}
