/*
 * Stand-in for EasyRecyclerView's BaseViewHolder (the app's module, not served): a RecyclerView
 * holder inflated from a layout into its parent, bound by {@link RecyclerArrayAdapter} through
 * setData(item) — or setData(item, previous item) for lists that compare neighbours.
 */
package com.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void setData(M data) {
    }

    /** preData is the item before this one (null for the first); plain holders bind data alone. */
    public void setData(M data, M preData) {
        setData(data);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
