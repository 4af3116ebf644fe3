package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;
import com.zenvetia.meiyu.modules.im.holder.SystemViewHolder;

/**
 * 系统消息，最新的在前。每行与前一行一起绑定，由前一行决定是否显示发送时间。
 */
public class SystemMessageAdapter extends RecyclerArrayAdapter<SystemMessageBean> {
    Context context;

    public SystemMessageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolderWithPreData(holder, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemViewHolder(parent, R.layout.item_system_message, context);
    }
}
