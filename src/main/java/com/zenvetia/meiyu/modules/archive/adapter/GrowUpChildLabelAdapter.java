/*
 * Shows LabelBean.ChildLabelBean items as label chips styled by their isSelected flag: the checked
 * border with white text when selected, and the unchecked border with cyan text otherwise. Tapping
 * an unselected chip only posts a GrowUpChildChangeEvent with its position on the BusProvider bus.
 * The adapter never changes isSelected itself, so the chips restyle only after the beans change
 * and updateList or notifyDataSetChanged runs.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.GrowUpChildChangeEvent;
import com.zenvetia.meiyu.modules.archive.beans.LabelBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class GrowUpChildLabelAdapter extends BaseAdapter {

    public Context mContext;
    public List<LabelBean.ChildLabelBean> list;
    private LayoutInflater layoutInflater;

    public GrowUpChildLabelAdapter(Context mContext, List<LabelBean.ChildLabelBean> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference rather than copying it, then asks the view to rebind every
     * visible row.
     */
    public void updateList(List<LabelBean.ChildLabelBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LabelBean.ChildLabelBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        }
        final LinearLayout item_ll_grow_up_bg = ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        TextView item_tv_label = ViewHodler.get(convertView, R.id.item_tv_label);
        final LabelBean.ChildLabelBean bean = list.get(position);
        item_tv_label.setText(bean.tag_name);
        // Both branches set the background and the text colour because convertView may come from a
        // row in the opposite state.
        if (bean.isSelected) {
            item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_checked));
            item_tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_no_checked));
            item_tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.cyan));
        }
        // The listener is set again on every bind, so its captured position and bean match the row
        // now shown.
        item_ll_grow_up_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A tap on the chip that is already selected posts nothing, so repeated taps
               // produce no duplicate events.
               if (!bean.isSelected)
                BusProvider.getBusInstance().post(new GrowUpChildChangeEvent(position));
            }
        });
        return convertView;
    }
}
