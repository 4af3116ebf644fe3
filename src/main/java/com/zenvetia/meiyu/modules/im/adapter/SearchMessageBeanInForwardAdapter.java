package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

/**
 * 转发搜索会话推荐adapter
 */
public class SearchMessageBeanInForwardAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    Context context;
    List<MessageListBean> messageListBeanList;

    public SearchMessageBeanInForwardAdapter(Context context, List<MessageListBean> messageListBeanList) {
        this.context = context;
        this.messageListBeanList = messageListBeanList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 换上新的结果列表（不复制）并刷新所有行。
     */
    public void updateView(List<MessageListBean> messageListBeanList) {
        this.messageListBeanList = messageListBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messageListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_search_forward_friend, null);
        }
        CircleImageView headerImage = (CircleImageView) ViewHodler.get(convertView, R.id.sdv_head);
        TextView name = (TextView) ViewHodler.get(convertView, R.id.tv_name);

        MessageListBean bean = messageListBeanList.get(position);
        ImageLoaderUtils.displayFriendHeaderByGlide(context, bean.imagePath, bean.gender, headerImage);
        // 有备注名时显示备注名，与会话列表一致
        if (StringUtils.isEmpty(bean.mark_name)) {
            name.setText(bean.name);
        } else {
            name.setText(bean.mark_name);
        }
        return convertView;
    }
}
