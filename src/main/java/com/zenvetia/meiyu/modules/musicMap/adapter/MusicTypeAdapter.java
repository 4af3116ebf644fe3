/*
 * Fills the cells of a grid from a fixed list of MusicTypeBean items, each showing the bean's
 * music_name text over an image whose background comes from its image_id. The list is set once in
 * the constructor and there is no method to replace it, so changes must be made to that same list
 * before the grid redraws.
 */
package com.zenvetia.meiyu.modules.musicMap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicTypeBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class MusicTypeAdapter extends BaseAdapter {
    private Context context;
    private List<MusicTypeBean> musicTypeBeanList;
    private LayoutInflater inflater;

    public MusicTypeAdapter(List<MusicTypeBean> musicTypeBeanList, Context context) {
        this.musicTypeBeanList = musicTypeBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return musicTypeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicTypeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Each call inflates a new item_musictype_gridview cell and binds the bean at this
        // position.
        View view = inflater.inflate(R.layout.item_musictype_gridview, null);
        TextView text_music = ViewHodler.get(view, R.id.text_music);
        ImageView iamge_music = ViewHodler.get(view, R.id.iamge_music);
        MusicTypeBean bean = musicTypeBeanList.get(position);
        text_music.setText(bean.music_name);
        // image_id is passed as a drawable resource id, so it must name an existing resource;
        // setBackgroundResource treats 0 as no background.
        iamge_music.setBackgroundResource(bean.image_id);
        return view;
    }
}
