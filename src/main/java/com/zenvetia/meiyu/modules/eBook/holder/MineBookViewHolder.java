/*
 * Binds one EBookBean into a row of the user's own book list. The constructor looks up the child
 * views once and keeps the adapter's DelClickListener. setData fills the views on every bind and
 * wires two clicks back to that listener: the delete icon reports the row position, and the whole
 * row passes the book's id, name, edition text, image and mine flag.
 */
package com.zenvetia.meiyu.modules.eBook.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.eBook.adapter.MineBookAdapter;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class MineBookViewHolder extends BaseViewHolder<EBookBean> {
    /**
     * Callback supplied by the adapter; when it is null, both clicks do nothing.
     */
    public MineBookAdapter.DelClickListener mListener;
    RelativeLayout rl_all;
    ImageView iv_book_type;
    TextView tv_book_grade;
    TextView tv_book_paper;
    TextView tv_book_record;
    ImageView iv_book_del;

    public MineBookViewHolder(ViewGroup parent, int res, MineBookAdapter.DelClickListener mListener) {
        super(parent, res);
        rl_all = $(R.id.rl_all);
        iv_book_type = $(R.id.iv_item_mine_book_type);
        tv_book_grade = $(R.id.tv_item_mine_book_grade);
        tv_book_paper = $(R.id.tv_item_mine_book_paper);
        tv_book_record = $(R.id.tv_item_mine_book_record);
        iv_book_del = $(R.id.iv_item_mine_book_del);
        this.mListener = mListener;
    }

    @Override
    public void setData(EBookBean data) {
        super.setData(data);
        tv_book_grade.setText(data.name);
        tv_book_paper.setText("教材版本:" + CommonUtils.GetPaperRange(data.paper_range));
        // The saved reading-unit name for this book id decides whether the history line shows.
        // Both branches set visibility because a recycled holder would otherwise keep the previous
        // book's history line.
        String strName = CommonUtils.getCurEBookReadUnitName(getContext(), data.id);
        if (!StringUtils.isEmpty(strName)) {
            tv_book_record.setVisibility(View.VISIBLE);
            tv_book_record.setText("历史记录:" + strName);
        } else {
            tv_book_record.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(), data.image, iv_book_type, R.mipmap.ebook_music);
        iv_book_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // The position is read when the icon is tapped, not at bind time, so it
                    // follows the row if items above it were added or removed.
                    mListener.delClickListener(getAdapterPosition());
                }
            }
        });
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.gotoReadListener(StringUtils.parseInt(data.id),
                            data.name,
                            CommonUtils.GetPaperRange(data.paper_range),
                            data.image, data.mine);
                }
            }
        });
    }
}
