/*
 * Lists friends suggested while searching on the forward screen, each row showing an avatar and a
 * display name. Views are reused across rows, and updateView swaps in a new list and redraws in
 * place.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

/**
 * 转发搜索聊天推荐adapter
 */
public class SearchFriendInForwardAdapter extends BaseAdapter {


    LayoutInflater layoutInflater;
    Context context;
    List<FriendsBean> friendsBeanList;

    public SearchFriendInForwardAdapter(Context context, List<FriendsBean> friendsBeanList) {
        this.context = context;
        this.friendsBeanList = friendsBeanList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list by reference and redraws; the adapter keeps no copy of its own.
     */
    public void updateView(List<FriendsBean> friendsBeanList) {
        this.friendsBeanList = friendsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friendsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Only new rows are inflated; recycled rows keep their views and get fresh content
            // below.
            convertView = layoutInflater.inflate(R.layout.item_search_forward_friend, null);
        }
        //收讯人头像
        CircleImageView headerImage = (CircleImageView) ViewHodler.get(convertView, R.id.sdv_head);
        TextView name = (TextView) ViewHodler.get(convertView, R.id.tv_name);

        FriendsBean bean = friendsBeanList.get(position);
        // The avatar is loaded from the url, with the gender also passed to ImageLoaderUtils.
        ImageLoaderUtils.displayFriendHeaderByGlide(context, bean.getUrl(), bean.getGender(), headerImage);
        // The remark name is shown when it is not empty; otherwise the friend name is shown.
        if (StringUtils.isEmpty(bean.getMark_name())) {
            name.setText(bean.getFriend_name());
        } else {
            name.setText(bean.getMark_name());
        }

        return convertView;
    }

}
