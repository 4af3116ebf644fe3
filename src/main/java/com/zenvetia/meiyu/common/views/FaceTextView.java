package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenvetia.meiyu.utils.FaceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 显示带表情的文字：文字里的 "[face_N]" 换成表情图。
 */
public class FaceTextView extends TextView {

    private static final Pattern FACE = Pattern.compile("\\[face_\\d+\\]");
    private static final String DRAFT = "[草稿]";
    /** 会话列表里 send_status 为 1 表示这一行是草稿 */
    private static final int STATUS_DRAFT = 1;

    public FaceTextView(Context context) {
        super(context);
    }

    public FaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param singleLine 是否单行显示（列表里的预览），过长以省略号结尾
     * @param sendStatus 会话的发送状态；草稿的 "[草稿]" 标成红色
     */
    public void setTextString(String text, boolean singleLine, int sendStatus) {
        setSingleLine(singleLine);
        if (singleLine) {
            setEllipsize(TextUtils.TruncateAt.END);
        }
        SpannableString span = faceText(getContext(), text == null ? "" : text, getTextSize());
        if (sendStatus == STATUS_DRAFT && span.toString().startsWith(DRAFT)) {
            span.setSpan(new ForegroundColorSpan(Color.RED), 0, DRAFT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
    }

    /** 把 text 里认识的表情码换成大小为 size 的表情图，其余原样保留 */
    static SpannableString faceText(Context context, String text, float size) {
        SpannableString span = new SpannableString(text);
        Matcher m = FACE.matcher(text);
        while (m.find()) {
            int res = FaceManager.getInstance().getFaceId(m.group());
            if (res == 0) {
                continue;
            }
            Drawable d = context.getResources().getDrawable(res);
            d.setBounds(0, 0, (int) (size * 1.3f), (int) (size * 1.3f));
            span.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
