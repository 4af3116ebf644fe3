/*
 * Builds OthersBookViewHolder rows from item_others_book for an easyrecyclerview
 * RecyclerArrayAdapter of EBookBean. Each holder is handed the CollectiOnClickListener that
 * carries the collect and open-for-reading callbacks.
 */
package com.zenvetia.meiyu.modules.eBook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;
import com.zenvetia.meiyu.modules.eBook.holder.OthersBookViewHolder;

public class OthersBookAdapter extends RecyclerArrayAdapter<EBookBean> {

    public OthersBookAdapter(Context context) {
        super(context);
    }

    public CollectiOnClickListener mListener;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The listener is captured when each holder is created, so call setListener before rows
        // are made; earlier holders keep the previous value, which may be null.
        return new OthersBookViewHolder(viewGroup, R.layout.item_others_book, mListener);
    }

    public void setListener(CollectiOnClickListener listener) {
        mListener = listener;
    }


    /**
     * Callbacks for a collect click on the row at a position and for opening a book by type,
     * version, id, URLs and page index.
     */
    public interface CollectiOnClickListener {
        void collectClickListener(int position);

        void gotoReadListener(int type, String version, String book_id, String book_urls, int page_index);
    }
}
