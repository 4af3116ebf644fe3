package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 聊天输入框：setFaceText 放入带 "[face_N]" 表情码的文字（如草稿），表情显示为图片，光标移到末尾。
 */
public class ChatEditText extends EditText {

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFaceText(String text) {
        setText(FaceTextView.faceText(getContext(), text == null ? "" : text, getTextSize()));
        setSelection(length());
    }
}
