/*
 * Feeds a grid of friend entries taken from the level-list response, showing each friend's name
 * and circular head image. Rows are inflated fresh on each call, and image loading is handed to
 * ImageLoaderUtils.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameLevelListResponse;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import java.util.List;

public class ChuangguanFriendGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference from the caller, so its size at call time drives getCount and the position
     * lookups in getView.
     */
    private List<GetGameLevelListResponse.DataBean.LevelListBean.FriendDataBean> friendBeanList;
    private LayoutInflater inflater;

    public ChuangguanFriendGridAdapter(Context context, List<GetGameLevelListResponse.DataBean.LevelListBean.FriendDataBean> friendBeanList) {
        this.context = context;
        this.friendBeanList = friendBeanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return friendBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflated anew on every call, so no state carries over from a recycled view.
        View v = inflater.inflate(R.layout.layout_item_friend_head, viewGroup, false);
        CircleImageView civ_freindHead = (CircleImageView) v.findViewById(R.id.image_friend);
        TextView tv_name = (TextView) v.findViewById(R.id.text_name);
        tv_name.setText(friendBeanList.get(position).getName());
        // Passes the friend's head image, sex and the circular view to ImageLoaderUtils, which
        // loads the image into that view.
        ImageLoaderUtils.displayFriendHeaderByGlide(context, friendBeanList.get(position).getHead_img(),friendBeanList.get(position).getSex(), civ_freindHead);
        return v;


    }


}
