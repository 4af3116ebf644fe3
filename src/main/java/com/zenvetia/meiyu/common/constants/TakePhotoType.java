package com.zenvetia.meiyu.common.constants;

/**
 * 拍照类型
 */
public class TakePhotoType {

    /**
     拍照
     */
    public static final int TAKE_PHOTO = 1;

    /**
     相册选择
     */
    public static final int CHOOSE_PHOTO = 2;

    /**
     取消
     */
    public static final int CANCLE_PHOTO = 3;
}
