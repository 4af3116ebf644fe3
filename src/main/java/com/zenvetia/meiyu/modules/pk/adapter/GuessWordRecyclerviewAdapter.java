package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.modules.pk.bean.GuessTreeBean;

import java.util.List;

/**
 * The guess-the-word level tree in a RecyclerView: the header view, one row per GuessTreeBean and
 * the footer view (which holds the first levels). The rows are drawn by GuessWordTreeAdapter,
 * whose getView inflates a row on the first call and rebinds it when given that row again.
 */
public class GuessWordRecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final GuessWordTreeAdapter rows;
    private List<GuessTreeBean> guessTreeBeanList;
    private View headerView;
    private View footerView;

    public GuessWordRecyclerviewAdapter(Context context, List<GuessTreeBean> guessTreeBeanList, int imageW_H, int screenW, int mine_unlock_level) {
        this.guessTreeBeanList = guessTreeBeanList;
        rows = new GuessWordTreeAdapter(context, guessTreeBeanList, imageW_H, screenW, mine_unlock_level);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void setYellow_star(int yellow_star) {
        rows.setYellow_star(yellow_star);
    }

    public void setMax_yelllow(int max_yelllow) {
        rows.setMax_yelllow(max_yelllow);
    }

    public void setMine_unlock_level(int mine_unlock_level) {
        rows.setMine_unlock_level(mine_unlock_level);
        notifyDataSetChanged();
    }

    public void updateList(List<GuessTreeBean> guessTreeBeanList) {
        this.guessTreeBeanList = guessTreeBeanList;
        rows.updateList(guessTreeBeanList);
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return position - headerCount() < guessTreeBeanList.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = headerView;
        } else if (viewType == TYPE_FOOTER) {
            view = footerView;
        } else {
            // Inflated with the first row's data; onBindViewHolder binds the real row right after.
            view = rows.getView(0, null, parent);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // getView sets list-row layout params; RecyclerView converts them after binding.
            rows.getView(position - headerCount(), holder.itemView, (ViewGroup) holder.itemView.getParent());
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + guessTreeBeanList.size() + (footerView == null ? 0 : 1);
    }
}
