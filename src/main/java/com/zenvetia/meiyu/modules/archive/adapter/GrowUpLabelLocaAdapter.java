/*
 * Shows a list of LabelBean entries as tappable labels in a plain AdapterView, and styles each row
 * by its isSelected flag. Tapping a row changes no data here. It only posts a LocaLabelChangeEvent
 * carrying the row position on the shared bus. Whoever subscribes must update isSelected and call
 * notifyDataSetChanged before the new style appears.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.FitTextView;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.LocaLabelChangeEvent;
import com.zenvetia.meiyu.modules.archive.beans.LabelBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

/**
 * 成长随笔-标签-本地标签适配器
 */
public class GrowUpLabelLocaAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    public Context mContext;
    /**
     * Held by reference, not copied, so changes made through getList are what getView reads on the
     * next redraw.
     */
    public List<LabelBean> list;
    public List<LabelBean> getList() {
        return list;
    }
    public GrowUpLabelLocaAdapter(Context context, List<LabelBean> list) {
        mContext = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Throws if the list passed to the constructor was null.
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across reordering.
        return position;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Rows are recycled and a passed-in view is reused as is, which is why both style branches
        // below set the background and the text color every time.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_grow_up_label_local, null);
        }
        LinearLayout mLabelLayout =ViewHodler.get(view,R.id.item_ll_grow_up_bg);
        FitTextView mLabel = ViewHodler.get(view,R.id.item_tv_label);
        LabelBean labelBean = list.get(position);
        if (labelBean.isSelected){
            mLabelLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_checked));
            mLabel.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else{
            mLabelLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_no_checked));
            mLabel.setTextColor(ContextCompat.getColor(mContext,R.color.cyan));
        }
        mLabel.setText(labelBean.name);
        // A fresh listener is set on every bind so the captured position always matches the row
        // the recycled view now shows.
        mLabelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new LocaLabelChangeEvent(position));
            }
        });
        return view;
    }
}
