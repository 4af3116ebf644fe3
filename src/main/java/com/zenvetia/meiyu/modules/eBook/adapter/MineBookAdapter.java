/*
 * Builds MineBookViewHolder rows from item_mine_book for an easyrecyclerview RecyclerArrayAdapter
 * of EBookBean. Each holder is handed the DelClickListener that carries the delete and
 * open-for-reading callbacks.
 */
package com.zenvetia.meiyu.modules.eBook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;
import com.zenvetia.meiyu.modules.eBook.holder.MineBookViewHolder;

public class MineBookAdapter extends RecyclerArrayAdapter<EBookBean> {

    public MineBookAdapter(Context context) {
        super(context);
    }

    public DelClickListener mListener;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The listener is passed when the holder is created, so setListener must run before rows
        // exist; holders built earlier keep the value they were given.
        return new MineBookViewHolder(viewGroup, R.layout.item_mine_book, mListener);
    }

    public void setListener(DelClickListener listener) {
        mListener = listener;
    }


    /**
     * Callbacks for deleting the row at a position and for opening a book by type, version, id,
     * URLs and page index.
     */
    public interface DelClickListener {
        void delClickListener(int position);

        void gotoReadListener(int type, String version, String book_id, String book_urls, int page_index);
    }
}
