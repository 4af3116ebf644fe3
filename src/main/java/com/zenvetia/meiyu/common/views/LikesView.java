/*
 * A TextView that shows a like list as one styled line: a like icon, then each user name colored
 * #6bc5b8, separated by commas. Callers pass the data with setList and must then call
 * notifyDataSetChanged to rebuild the text; setList alone changes nothing on screen.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

public class LikesView extends TextView {
    private Context mContext;
    private List<ZoneSupportBean> list;
    private  onItemClickListener listener;

    public LikesView(Context context) {
        this(context, null);
    }

    public LikesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setList(List<ZoneSupportBean> list) {
        this.list = list;
    }

    /**
     * Example: names A, B, C give the icon, then "A,B,C ". An entry with an empty name still adds
     * its comma, so the text can show ",,". A null or empty list leaves the earlier text in place.
     */
    public void notifyDataSetChanged() {
        if (list != null && list.size() > 0) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(setImageSpan());
            for (int i = 0; i < list.size(); i++) {
                ZoneSupportBean model = list.get(i);
                if (!StringUtils.isEmpty(model.getUser_name())){
                    sb.append(setClickableSpan(model.getUser_name(), model));
                }
                // Every entry but the last adds a comma, and the last adds a trailing space.
                if (i != list.size() - 1) {
                    sb.append(",");
                } else {
                    sb.append(" ");
                }
            }
            setText(sb);
        }

    }

    /**
     * Returns the name with one color span over its full length.
     */
    public SpannableString setClickableSpan(String clickableString, final ZoneSupportBean model) {
        SpannableString spannableString = new SpannableString(clickableString);
        //设置颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6bc5b8")),0,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Two spaces, of which the icon replaces only the first; the second keeps the icon apart from
     * the first name.
     */
    private SpannableString setImageSpan() {
        SpannableString spannableString = new SpannableString("  ");
        ImageSpan span = new ImageSpan(getContext(), R.mipmap.image_is_like, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public  interface onItemClickListener{
        void onItemClick(int position,ZoneSupportBean model);
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
