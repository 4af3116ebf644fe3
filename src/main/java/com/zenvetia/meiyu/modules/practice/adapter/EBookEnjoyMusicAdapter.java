/*
 * Shows a list of EnjoyMusicBean entries as text labels whose colours mark the selected entries.
 * Selection lives in each bean's isSelect flag, not in the adapter. To change the highlight, a
 * caller changes the beans and then passes the list to updateList, which swaps the reference and
 * asks the attached view to redraw.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.EnjoyMusicBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class EBookEnjoyMusicAdapter extends BaseAdapter {

    private List<EnjoyMusicBean> musicBeans;

    private LayoutInflater layoutInflater;
    private Context context;

    public EBookEnjoyMusicAdapter(List<EnjoyMusicBean> musicBeans, Context context) {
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
        // The id is just the position, so ids change whenever updateList gives a list with a
        // different order.
        return position;
    }

    public void updateList(List<EnjoyMusicBean> musicBeans) {
        this.musicBeans = musicBeans;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call rather than reusing convertView, so no colour or
        // background from a previous position can carry over.
        View view = layoutInflater.inflate(R.layout.item_ebook_enjoy_music, null);
        TextView tv_name = (TextView) ViewHodler.get(view, R.id.tv_music);
        EnjoyMusicBean musicBean = musicBeans.get(position);

        // A selected entry gets white text on the green drawable. An unselected one gets the theme
        // colour, and resource 0 removes any background.
        if (musicBean.isSelect) {
            tv_name.setTextColor(Color.parseColor("#FFFFFF"));
            tv_name.setBackgroundResource(R.drawable.bg_ebook_test_green);
        } else {
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.test_item_option_bg));
            tv_name.setBackgroundResource(0);
        }
        tv_name.setText(musicBean.name);
        return view;
    }
}
