/*
 * Binds a list of EBookBean entries into shelf cells for a RecyclerView. Each cover is sized from
 * a width given at construction. Taps are reported to an OnMineBookClickListener. setBookList
 * replaces the whole list and redraws every row. A bean named 添加书籍 is drawn as a placeholder cell
 * with a fixed image and no paper-range line. Press feedback and the click callback both come from
 * one touch listener attached to each bound cell, so setListener must be called before taps can
 * reach a caller.
 */
package com.zenvetia.meiyu.modules.eBook.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

/**
 * @descript 用于展示书架的adapter
 */
public class EBookAdapter extends RecyclerView.Adapter<EBookAdapter.ViewHolder> {

    private Context mContext;

    private List<EBookBean> bookList;

    private OnMineBookClickListener mListener;

    /**
     * Cover width in pixels supplied by the caller; cover height and title width are both derived
     * from it on every bind.
     */
    private int IvWidth;

    public EBookAdapter(Context context, int iv_width) {
        this.mContext = context;
        IvWidth = iv_width;
    }

    public void setBookList(List<EBookBean> bookList) {
        this.bookList = bookList;
        // Refreshes every row because no diff is computed; passing null makes getItemCount return
        // 0.
        notifyDataSetChanged();
    }

    public List<EBookBean> getBookList() {
        return bookList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ebook, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Nothing is bound when the list is null or empty, which matches getItemCount returning 0
        // in those cases.
        if (bookList != null && bookList.size() > 0) {
            // The holder is marked non-recyclable, so it stays with its row instead of going to
            // the pool for reuse at another position.
            holder.setIsRecyclable(false);
            final EBookBean bean = bookList.get(position);
            holder.typeView.getLayoutParams().width = IvWidth;
            // Keeps a 272:375 cover ratio using integer division, e.g. IvWidth 200 gives 75000 /
            // 272 = 275 with the fraction dropped.
            holder.typeView.getLayoutParams().height = IvWidth * 375 / 272;
            // The 添加书籍 entry gets the fixed empty-book image, a centred grey title and a hidden
            // paper range. Both branches set gravity, colour and visibility, so a cell is fully
            // restyled whichever state it shows.
            if (!StringUtils.isEmpty(bean.name) && bean.name.equals("添加书籍")) {
                holder.typeView.setImageResource(R.mipmap.ebook_no_book);
                holder.bookGrade.setGravity(Gravity.CENTER);
                holder.bookGrade.setTextColor(ContextCompat.getColor(mContext, R.color.black_overlay));
                holder.paperType.setVisibility(View.GONE);
            } else {
                // Every other entry loads its cover through Glide, using ebook_music as the
                // placeholder.
                ImageLoaderUtils.displayPlaceholderImageByGlide(mContext, bean.image, holder.typeView, R.mipmap.ebook_music);
                holder.bookGrade.setGravity(Gravity.LEFT);
                holder.bookGrade.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.paperType.setVisibility(View.VISIBLE);
            }

            holder.bookGrade.getLayoutParams().width = IvWidth;
            holder.bookGrade.setText(bean.name);
            holder.paperType.setText(CommonUtils.GetPaperRange(bean.paper_range));
            // A new listener is attached on each bind and captures this position's bean, so the
            // callback reports the bean last bound to the cell.
            holder.ll_book.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // DOWN shrinks the cell to 95% and dims the cover to 0.7 alpha; UP and CANCEL
                    // restore both, and only UP reports the bean.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            holder.ll_book.setScaleX(0.95f);
                            holder.ll_book.setScaleY(0.95f);
                            holder.typeView.setAlpha(0.7f);
                            break;
                        case MotionEvent.ACTION_UP:
                            holder.ll_book.setScaleX(1f);
                            holder.ll_book.setScaleY(1f);
                            holder.typeView.setAlpha(1f);
                            if (mListener != null)
                                mListener.onMineBookListener(bean);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            holder.ll_book.setScaleX(1f);
                            holder.ll_book.setScaleY(1f);
                            holder.typeView.setAlpha(1f);
                            break;
                    }
                    // Returning true consumes the whole gesture, so the cell keeps receiving
                    // events through UP or CANCEL.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bookList == null ? 0 : bookList.size();
    }

    /**
     * Looks up the four child views of item_ebook once per inflated cell so binding does not
     * search for them again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView typeView;
        TextView bookGrade;
        TextView paperType;
        LinearLayout ll_book;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_book = (LinearLayout) itemView.findViewById(R.id.ll_book);
            typeView = (ImageView) itemView.findViewById(R.id.iv_item_mine_ebook_type);
            bookGrade = (TextView) itemView.findViewById(R.id.tv_item_mine_ebook_grade);
            paperType = (TextView) itemView.findViewById(R.id.tv_item_mine_ebook_paper);
        }
    }

    public void setListener(OnMineBookClickListener listener) {
        mListener = listener;
    }


    /**
     * Callback that receives the tapped bean, including the 添加书籍 placeholder entry.
     */
    public interface OnMineBookClickListener {

        void onMineBookListener(EBookBean bean);
    }
}
