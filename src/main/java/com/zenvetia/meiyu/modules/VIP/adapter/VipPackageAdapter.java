/*
 * Backs the VIP package list with one VipPackageViewHolder per row. The adapter receives each
 * holder's open-button clicks as OnOpenClickListener1 and forwards them unchanged to the single
 * OnOpenClickListener registered through setOnOpenClickListener.
 */
package com.zenvetia.meiyu.modules.VIP.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.VIP.beans.VipPackageBean;
import com.zenvetia.meiyu.modules.VIP.holders.VipPackageViewHolder;

/**
 * 充值页面套餐列表适配器
 */
public class VipPackageAdapter extends RecyclerArrayAdapter<VipPackageBean> implements VipPackageViewHolder.OnOpenClickListener1
{
    public OnOpenClickListener onOpenClickListener;
    private VipPackageViewHolder vipPackageViewHolder;

    @Override
    public void onOpenClick1(int id)
    {
        // Passes on the value from the holder, which is its adapter position; a listener must be
        // set before any open button is tapped, or this call throws.
        onOpenClickListener.onOpenClick(id);
    }

    public interface OnOpenClickListener
    {
        void onOpenClick(int id);
    }

    public void setOnOpenClickListener(OnOpenClickListener listener)
    {
        this.onOpenClickListener = listener;
    }

    public VipPackageAdapter(Context context)
    {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The field keeps only the most recently created holder, and each new holder registers
        // this adapter as its click listener.
        vipPackageViewHolder = new VipPackageViewHolder(parent, R.layout.item_vip_package);
        vipPackageViewHolder.setOnOpenClickListener1(this);
        return vipPackageViewHolder;
    }
}
