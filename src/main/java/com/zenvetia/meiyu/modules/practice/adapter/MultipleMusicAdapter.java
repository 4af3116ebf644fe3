/*
 * Lists CooperationAnswer entries as music rows for a multiple-choice question. Each row shows the
 * entry's title, a highlighted background when it is chosen, and an icon when the entry is
 * flagged. Both states come from integer flags on the answer objects, and only the value 1 counts
 * as set. updateList replaces the list and redraws, so callers change the flags on the beans and
 * then hand the list back.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.CooperationAnswer;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class MultipleMusicAdapter extends BaseAdapter {

    private List<CooperationAnswer> musicBeans;

    private LayoutInflater layoutInflater;
    private Context context;

    public MultipleMusicAdapter(List<CooperationAnswer> musicBeans, Context context) {
        this.musicBeans = musicBeans;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return musicBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return musicBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<CooperationAnswer> musicBeans) {
        this.musicBeans = musicBeans;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so visibility and background are always applied to
        // an untouched view.
        View view = layoutInflater.inflate(R.layout.item_mulitiple_music, null);
        TextView tv_music = (TextView) ViewHodler.get(view, R.id.tv_music);
        LinearLayout ll_music = (LinearLayout) ViewHodler.get(view, R.id.ll_music);
        ImageView iv = (ImageView) ViewHodler.get(view, R.id.image);

        CooperationAnswer answer = musicBeans.get(position);

        // When sub_select is 1, the whole ll_music container, not just the text, gets the green
        // drawable, with white text. Any other value, including 0, clears the container background
        // and uses the theme text colour.
        if (answer.sub_select == 1) {
            tv_music.setTextColor(Color.parseColor("#FFFFFF"));
            ll_music.setBackgroundResource(R.drawable.bg_ebook_test_green);
        } else {
            tv_music.setTextColor(ContextCompat.getColor(context, R.color.test_item_option_bg));
            ll_music.setBackgroundResource(0);
        }

        // When sub_singed is 1, the image is shown. Any other value hides it with GONE, so it
        // takes up no space in the row.
        if (answer.sub_singed == 1) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }

        tv_music.setText(answer.sub_title);

        return view;
    }
}
