/*
 * Stand-in for EasyRecyclerView's RecyclerArrayAdapter (the app's module, not served): a
 * RecyclerView adapter over a list of items with header and footer views around them, item
 * click / long-click listeners, and a load-more footer: once data is shown, the "more" layout at
 * the end asks the {@link OnLoadMoreListener} for the next page when it comes into view; an empty
 * page or stopMore() shows the "no more" layout instead. Positions given to the app's
 * OnCreateViewHolder / OnBindViewHolder / getViewType / listeners are data positions.
 */
package com.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NO_MORE = 2;
    private static final int STATUS_PAUSE = 3;

    protected List<T> mObjects = new ArrayList<>();

    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private OnLoadMoreListener moreListener;
    private ItemView moreFooter;
    private int moreLayout;
    private int noMoreLayout;
    private int moreStatus = STATUS_INITIAL;
    private boolean loadingMore;

    private final Context context;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    // ------------------------------------------------------------------ data

    public void add(T object) {
        mObjects.add(object);
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        int n = collection == null ? 0 : collection.size();
        if (n > 0) {
            mObjects.addAll(collection);
        }
        dataAdded(n);
    }

    public void addAll(T[] items) {
        addAll(items == null ? null : java.util.Arrays.asList(items));
    }

    /** Inserts the items at this data position (e.g. an older page before the shown rows). */
    public void addAll(int index, Collection<? extends T> collection) {
        int n = collection == null ? 0 : collection.size();
        if (n > 0) {
            mObjects.addAll(index, collection);
        }
        dataAdded(n);
    }

    /** Removes the item at this data position, with the removal animation. */
    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    /** Removes the item at this position: an adapter position (headers counted) when isAdapterPosition. */
    public void remove(int position, boolean isAdapterPosition) {
        remove(isAdapterPosition ? position - headers.size() : position);
    }

    /** Removes the item at this data position without the removal animation. */
    public void removeWithNoAnimation(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        loadingMore = false;
        moreStatus = STATUS_INITIAL;
        notifyDataSetChanged();
    }

    /** The adapter's own list: the screens clear or fill it in place, then notify. */
    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    private void dataAdded(int count) {
        loadingMore = false;
        if (moreListener != null) {
            if (count > 0) {
                moreStatus = STATUS_MORE;
            } else if (moreStatus != STATUS_INITIAL || mObjects.size() > 0) {
                moreStatus = STATUS_NO_MORE;
            }
        }
        notifyDataSetChanged();
    }

    // ------------------------------------------------------------------ headers, footers, more

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /** The footer shown after the data: "more" (and loading the next page) or "no more". */
    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        moreListener = listener;
        if (moreFooter == null) {
            moreFooter = new MoreFooter();
        }
        if (moreStatus == STATUS_INITIAL && mObjects.size() > 0) {
            moreStatus = STATUS_MORE;
        }
        notifyDataSetChanged();
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
        notifyDataSetChanged();
    }

    /** The view for a failed page load (the library shows it on pauseMore()). */
    public View setError(int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, null, false);
    }

    /** No more pages: the "no more" footer replaces the "more" one. */
    public void stopMore() {
        loadingMore = false;
        if (moreListener != null) {
            moreStatus = STATUS_NO_MORE;
            notifyDataSetChanged();
        }
    }

    /** A page failed to load: the footer goes empty and asks for no page until resumeMore() or clear(). */
    public void pauseMore() {
        loadingMore = false;
        if (moreListener != null) {
            moreStatus = STATUS_PAUSE;
            notifyDataSetChanged();
        }
    }

    /** Pages may follow again: the "more" footer comes back. */
    public void resumeMore() {
        loadingMore = false;
        if (moreListener != null) {
            moreStatus = STATUS_MORE;
            notifyDataSetChanged();
        }
    }

    /** Drops the load-more footer. */
    public void hideMore() {
        moreListener = null;
        moreFooter = null;
        moreStatus = STATUS_INITIAL;
        notifyDataSetChanged();
    }

    private class MoreFooter implements ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return box;
        }

        @Override
        public void onBindView(View view) {
            FrameLayout box = (FrameLayout) view;
            box.removeAllViews();
            int layout = moreStatus == STATUS_MORE ? moreLayout : moreStatus == STATUS_NO_MORE ? noMoreLayout : 0;
            if (layout != 0) {
                LayoutInflater.from(box.getContext()).inflate(layout, box, true);
            }
            if (moreStatus == STATUS_MORE && !loadingMore && moreListener != null) {
                loadingMore = true;
                final OnLoadMoreListener listener = moreListener;
                // The listener may change the data, which RecyclerView forbids during a bind.
                box.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMore();
                    }
                });
            }
        }
    }

    // ------------------------------------------------------------------ listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    // ------------------------------------------------------------------ binding

    /** The view type of the item at this data position. */
    public int getViewType(int position) {
        return 0;
    }

    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    /** Binds with the previous item too, for rows that depend on it. */
    public void OnBindViewHolderWithPreData(BaseViewHolder holder, int position) {
        holder.setData(getItem(position), position > 0 ? getItem(position - 1) : null);
    }

    private List<ItemView> allFooters() {
        if (moreFooter == null) {
            return footers;
        }
        List<ItemView> all = new ArrayList<>(footers);
        all.add(moreFooter);
        return all;
    }

    private ItemView extraAt(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        int f = position - headers.size() - mObjects.size();
        return f >= 0 ? allFooters().get(f) : null;
    }

    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + allFooters().size();
    }

    @Override
    public final int getItemViewType(int position) {
        ItemView extra = extraAt(position);
        return extra != null ? System.identityHashCode(extra) : getViewType(position - headers.size());
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ItemView extra : headers) {
            if (System.identityHashCode(extra) == viewType) {
                return new BaseViewHolder(extra.onCreateView(parent));
            }
        }
        for (ItemView extra : allFooters()) {
            if (System.identityHashCode(extra) == viewType) {
                return new BaseViewHolder(extra.onCreateView(parent));
            }
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(final BaseViewHolder holder, int position) {
        ItemView extra = extraAt(position);
        if (extra != null) {
            extra.onBindView(holder.itemView);
            return;
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition() - headers.size();
                    if (itemClickListener != null && p >= 0 && p < mObjects.size()) {
                        itemClickListener.onItemClick(v, p);
                    }
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int p = holder.getAdapterPosition() - headers.size();
                    return itemLongClickListener != null && p >= 0 && p < mObjects.size()
                            && itemLongClickListener.onItemClick(v, p);
                }
            });
        }
        OnBindViewHolder(holder, position - headers.size());
    }

    /** In a grid, headers and footers take the whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return extraAt(position) != null ? grid.getSpanCount() : inner.getSpanSize(position);
                }
            });
        }
    }

    /** A header or footer view: created once, bound each time it is shown. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
