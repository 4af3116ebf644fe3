/*
 * Binds one membership package to a list row: price, validity and name go into text views, and the
 * open button reports its row position to the listener that the adapter installs. Rows whose
 * package is already bought get a disabled button and an orange border.
 */
package com.zenvetia.meiyu.modules.VIP.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.VIP.beans.VipPackageBean;

/**
 * vip充值recyclerview  item
 *
 */
public class VipPackageViewHolder  extends BaseViewHolder<VipPackageBean> {

    TextView tv_open;
    TextView tv_period;
    TextView tv_price;
    TextView tv_version;
    LinearLayout ll_item;

    public interface OnOpenClickListener1 {
        void onOpenClick1(int id);

    }

    public OnOpenClickListener1 onOpenClickListener1;
    /*
    整个Holder的view
    ViewGroup parent, int layoutId
     */
    public VipPackageViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        tv_open = $(R.id.tv_open);
        tv_period = $(R.id.tv_period);
        tv_price = $(R.id.tv_price);
        tv_version = $(R.id.tv_version);
        ll_item = $(R.id.ll_item);

    }

    @Override
    public void setData(VipPackageBean data) {
        super.setData(data);
        if (data.price == 0){
            tv_price.setText("免费");
            tv_period.setText("无限期");
        }else {
            // valid 以月为单位
            tv_period.setText("有效期"+ Integer.parseInt(data.valid)/12+"年");
            tv_price.setText("￥"+data.price);
        }
        tv_version.setText(data.name);
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The listener receives the row's adapter position, not the package id.
                    onOpenClickListener1.onOpenClick1(getAdapterPosition());

            }
        });

        // Only the value 1 changes the button and the border; any other value leaves the row as
        // the earlier steps bound it.
        if (data.is_buy == 1){
            tv_open.setText("已开通");
            tv_open.setEnabled(false);
            ll_item.setBackgroundResource(R.drawable.border_item_ll_orange);
        }
    }

    public void setOnOpenClickListener1(OnOpenClickListener1 onOpenClickListener1){
        this.onOpenClickListener1 = onOpenClickListener1;
    }
}
