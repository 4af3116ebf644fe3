/*
 * Shows EBookUnitMusicBean entries as rows of a text label plus a separator view. Two independent
 * flags on each bean drive the look: isSelect styles the label and isSelectLine colours the
 * separator, so any mix of the two can appear. updateList replaces the list reference and then
 * triggers a redraw, so callers must set these flags on the beans before or while passing the
 * list.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitMusicBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class EBookUnitMusicAdapter extends BaseAdapter {

    private List<EBookUnitMusicBean> unitMusicBeans;

    private LayoutInflater layoutInflater;
    private Context context;

    public EBookUnitMusicAdapter(List<EBookUnitMusicBean> unitMusicBeans, Context context) {
        this.unitMusicBeans = unitMusicBeans;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return unitMusicBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return unitMusicBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<EBookUnitMusicBean> unitMusicBeans) {
        this.unitMusicBeans = unitMusicBeans;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_ebook_unit_music, null);
        // In this layout the music name sits in the view with id tv_unit, not a music-specific id.
        TextView tv_music = (TextView) ViewHodler.get(view, R.id.tv_unit);
        View view_line = ViewHodler.get(view, R.id.view_line);
        EBookUnitMusicBean musicBean = unitMusicBeans.get(position);

        tv_music.setText(musicBean.musicName);
        // Selected rows get white text on the v6_color resource. Unselected rows get grey text on
        // a white background.
        if (musicBean.isSelect) {
            tv_music.setTextColor(Color.parseColor("#FFFFFF"));
            tv_music.setBackgroundColor(context.getResources().getColor(R.color.v6_color));
        } else {
            tv_music.setTextColor(Color.parseColor("#999999"));
            tv_music.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // The separator uses the same accent colour as the unselected unit text in
        // EBookUnitAdapter when isSelectLine is true, and a light grey otherwise. This is decided
        // independently of isSelect.
        if (musicBean.isSelectLine) {
            view_line.setBackgroundColor(Color.parseColor("#6bc5b8"));
        } else {
            view_line.setBackgroundColor(Color.parseColor("#c8c8c8"));
        }
        return view;
    }
}
