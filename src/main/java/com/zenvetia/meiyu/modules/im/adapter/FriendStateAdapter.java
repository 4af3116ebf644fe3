/*
 * Lists a friend's recent game results. Each FriendState row gets a game icon and title chosen by
 * its name key, a time string and a rank line. Row views are inflated once and reused, and their
 * children are fetched by id through ViewHodler.get.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.FriendStateBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class FriendStateAdapter extends BaseAdapter {

    /**
     * Held by reference. With no update method here, changes have to go into the caller's list,
     * followed by notifyDataSetChanged.
     */
    private List<FriendStateBean.FriendState> stateList;
    private LayoutInflater layoutInflater;
    private Context context;

    public FriendStateAdapter(List<FriendStateBean.FriendState> stateList, Context context) {
        this.stateList = stateList;
        this.context = context;
        // Built once so getView does not look up the inflater for every row.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return stateList.size();
    }

    @Override
    public Object getItem(int position) {
        return stateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_friend_pk_layout, null);
        }
        ImageView gameName = (ImageView) ViewHodler.get(convertView, R.id.guess_image);
        TextView game = (TextView) ViewHodler.get(convertView, R.id.tv_game_name);
        TextView time = (TextView) ViewHodler.get(convertView, R.id.pk_time);
        TextView bill = (TextView) ViewHodler.get(convertView, R.id.pk_bill);

        // Each field of this row is written below, overwriting whatever a recycled view last
        // showed.
        FriendStateBean.FriendState friendState = stateList.get(position);

        // Each known game key picks an icon and a title. A name matching none of them clears
        // both, and a null name throws.
        if (friendState.name.equals("xinzhigame_tianzi")) {
            gameName.setImageResource(R.mipmap.friend_tianzi_state);
            game.setText("看图填字");
        } else if (friendState.name.equals("xinzhigame_puzzle")) {
            gameName.setImageResource(R.mipmap.friend_puzzle_state);
            game.setText("名画收藏家");
        } else if (friendState.name.equals("xinzhigame_gangqin")) {
            gameName.setImageResource(R.mipmap.friend_panio_master_state);
            game.setText("大钢琴师");
        } else if (friendState.name.equals("xinzhigame_qinjian")) {
            gameName.setImageResource(R.mipmap.friend_panio_state);
            game.setText("弹弹琴块");
        } else if (friendState.name.equals("xinzhigame_pkmaster")) {
            gameName.setImageResource(R.mipmap.friend_pk_master_state);
            game.setText("PK大师");
        } else if (friendState.name.equals("xinzhigame_yanli")) {
            gameName.setImageResource(R.mipmap.friend_eyes_power_state);
            game.setText("眼力劲");
        } else {
            // Clearing both fields matters because the view may be recycled from a row that showed
            // a known game.
            gameName.setImageDrawable(null);
            game.setText("");
        }

        time.setText(friendState.getTime());
        // Rank text built from the count; for example, cnt 3 gives 排名第3名.
        bill.setText("排名第" + friendState.getCnt() + "名");

        return convertView;
    }
}
