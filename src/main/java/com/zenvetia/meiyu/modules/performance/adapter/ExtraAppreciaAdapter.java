/*
 * Array adapter for ExtraAppreciaBean rows, each drawn by an ExtraAppreciaHolder using the
 * item_extra_apprecia layout. It hands that holder whatever listener is set at creation time.
 */
package com.zenvetia.meiyu.modules.performance.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.performance.beans.ExtraAppreciaBean;
import com.zenvetia.meiyu.modules.performance.holder.ExtraAppreciaHolder;

public class ExtraAppreciaAdapter extends RecyclerArrayAdapter<ExtraAppreciaBean> {
    private Context mContext;
    private ExtraDetailItemsListener mListener;

    public ExtraAppreciaAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        // The listener is passed in when the holder is built, so setListener must come before rows
        // are created; holders built earlier keep the listener they were given.
        return new ExtraAppreciaHolder(mContext, viewGroup,R.layout.item_extra_apprecia,mListener);
    }

    public void setListener(ExtraDetailItemsListener listener) {
        this.mListener = listener;
    }

    /**
     * Called by the holder with the fields of the chosen item.
     */
    public interface ExtraDetailItemsListener {
        void gotoReadListener(int id, String name, String author, String cover, int display_type, String learning_id, String study_type);
    }
}
