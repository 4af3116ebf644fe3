/*
 * Draws one identical item_ll_bit cell per entry in the list. The beans only set how many cells
 * there are, since no data is bound, and updateData swaps in a new list and redraws.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.BitPanioBean;

import java.util.List;

public class BitPanioAdapter extends BaseAdapter {

    Context context;
    List<BitPanioBean> bitPanioBeanList;
    LayoutInflater layoutInflater;

    public BitPanioAdapter(Context context, List<BitPanioBean> bitPanioBeanList) {
        this.context = context;
        this.bitPanioBeanList = bitPanioBeanList;
        layoutInflater = LayoutInflater.from(context);
    }

    public void updateData(List<BitPanioBean> bitPanioBeanList) {
        this.bitPanioBeanList = bitPanioBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bitPanioBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return bitPanioBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with a null root drops the layout parameters set on the XML root, and any
        // recycled view is ignored.
        convertView = layoutInflater.inflate(R.layout.item_ll_bit, null);
        return convertView;
    }
}
