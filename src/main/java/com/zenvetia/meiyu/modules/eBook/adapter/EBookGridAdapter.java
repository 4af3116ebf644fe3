/*
 * Supplies the same item_ebook cells through a BaseAdapter for AdapterView grids. The list comes
 * from the constructor or later from setBookList. getView builds each cell, sizes the cover from
 * the given width and loads it with Glide. It also attaches a touch listener that animates the
 * press and reports the bean to an onBookClickListener on release. Unlike the RecyclerView
 * adapter, it has no placeholder-entry branch, and it fixes the title and paper-range heights in
 * dp.
 */
package com.zenvetia.meiyu.modules.eBook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class EBookGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<EBookBean> bookList;
    private int IvWidth;
    private LayoutInflater layoutInflater;
    private onBookClickListener mListener;


    public EBookGridAdapter(Context context, List<EBookBean> list, int iv_width) {
        IvWidth=iv_width;
        bookList = list;
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void setBookList(List<EBookBean> bookList) {
        this.bookList = bookList;
        notifyDataSetChanged();
    }

    public List<EBookBean> getBookList() {
        return bookList;
    }

    @Override
    public int getCount() {
        return bookList == null ? 0 : bookList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set; a position outside a non-null list still throws from
        // List.get.
        return bookList == null ? null : bookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items move in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EBookBean bean = bookList.get(position);
        // convertView is not reused: each call inflates a fresh cell with no parent and repeats
        // all the setup below.
        View view = layoutInflater.inflate(R.layout.item_ebook, null);
        final LinearLayout ll_book = ViewHodler.get(view, R.id.ll_book);
        final ImageView eBookType = ViewHodler.get(view, R.id.iv_item_mine_ebook_type);
        final TextView bookGrade = ViewHodler.get(view, R.id.tv_item_mine_ebook_grade);
        final TextView paperType = ViewHodler.get(view, R.id.tv_item_mine_ebook_paper);

        eBookType.getLayoutParams().width = IvWidth;
        // Uses the 272:375 cover ratio with integer division; IvWidth 136 gives 51000 / 272 = 187,
        // with 187.5 truncated.
        eBookType.getLayoutParams().height = IvWidth * 375 / 272;
        // The title and paper-range rows get fixed heights of 30dp and 20dp, converted to pixels
        // for this screen.
        bookGrade.getLayoutParams().height = DisplayUtil.dp2px(mContext, 30);
        bookGrade.setText(bean.name);
        paperType.getLayoutParams().height = DisplayUtil.dp2px(mContext, 20);
        paperType.setText(CommonUtils.GetPaperRange(bean.paper_range));
        ImageLoaderUtils.displayPlaceholderImageByGlide(mContext, bean.image, eBookType, R.mipmap.ebook_music);
        ll_book.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ll_book.setScaleX(0.95f);
                        ll_book.setScaleY(0.95f);
                        eBookType.setAlpha(0.7f);
                        break;
                    case MotionEvent.ACTION_UP:
                        ll_book.setScaleX(1f);
                        ll_book.setScaleY(1f);
                        eBookType.setAlpha(1f);
                        // The click is reported only on ACTION_UP and only when a listener is set;
                        // returning true below keeps the rest of the gesture on this cell.
                        if (mListener != null)
                            mListener.BookClickListener(bean);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ll_book.setScaleX(1f);
                        ll_book.setScaleY(1f);
                        eBookType.setAlpha(1f);
                        break;
                }
                return true;
            }
        });
        return view;
    }

    public void setListener(onBookClickListener listener) {
        mListener = listener;
    }
    
    /**
     * Callback that receives the bean of the released cell.
     */
    public interface onBookClickListener{
        void BookClickListener(EBookBean bookBean);
    }
}
