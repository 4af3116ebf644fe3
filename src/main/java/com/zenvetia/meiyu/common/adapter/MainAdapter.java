package com.zenvetia.meiyu.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.MyRecycleView;

import java.util.List;

/**
 * 通用列表适配器：每条用同一个布局，子类在 onSetView 里填内容。点一条回调 onItemOnclickListener。
 */
public abstract class MainAdapter extends RecyclerView.Adapter<MainAdapter.ObjectViewHolder> {

    protected final Context context;
    protected final List<?> objects;
    private final int idLayout;
    private onItemOnclickListener onItemOnclickListener;

    public MainAdapter(Context context, List<?> objects, int idLayout) {
        this.context = context;
        this.objects = objects;
        this.idLayout = idLayout;
    }

    public abstract void onSetView(ObjectViewHolder holder, int position);

    public void setonItemOnclickListener(onItemOnclickListener listener) {
        this.onItemOnclickListener = listener;
    }

    @NonNull
    @Override
    public ObjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ObjectViewHolder(LayoutInflater.from(context).inflate(idLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ObjectViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition();
                if (onItemOnclickListener != null && p != RecyclerView.NO_POSITION) {
                    onItemOnclickListener.onItemOnclick(p);
                }
            }
        });
        onSetView(holder, position);
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    public interface onItemOnclickListener {
        void onItemOnclick(int position);
    }

    /** 按 id 取条目里的控件（找过的缓存起来） */
    public static class ObjectViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ObjectViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        private <T extends View> T get(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        public TextView getTextView(int id) {
            return get(id);
        }

        public ImageView getImageView(int id) {
            return get(id);
        }

        public MyRecycleView getRecyclerView(int id) {
            return get(id);
        }
    }
}
