/*
 * Binds one EBookBean into a row of the other-books list. The constructor finds the child views
 * and keeps the adapter's CollectiOnClickListener. setData fills the name, edition text and cover,
 * and picks the collection icon from the mine flag. It then sets two clicks: the icon reports the
 * adapter position to collectClickListener, and the whole row passes the book's id, name, edition
 * text, image and flag to gotoReadListener.
 */
package com.zenvetia.meiyu.modules.eBook.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.eBook.adapter.OthersBookAdapter;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class OthersBookViewHolder extends BaseViewHolder<EBookBean> {
    public OthersBookAdapter.CollectiOnClickListener mListener;
    RelativeLayout rl_all;
    ImageView iv_book_type;
    TextView tv_book_grade;
    TextView tv_book_paper;
    ImageView iv_book_state;

    public OthersBookViewHolder(ViewGroup parent, int res, OthersBookAdapter.CollectiOnClickListener mListener) {
        super(parent, res);
        rl_all = $(R.id.rl_all);
        iv_book_type = $(R.id.iv_item_others_book_type);
        iv_book_state = $(R.id.iv_item_others_book_state);
        tv_book_grade = $(R.id.tv_item_others_book_grade);
        tv_book_paper = $(R.id.tv_item_others_book_paper);
        this.mListener = mListener;
    }

    @Override
    public void setData(EBookBean data) {
        super.setData(data);
        tv_book_grade.setText(data.name);
        tv_book_paper.setText("教材版本:" + CommonUtils.GetPaperRange(data.paper_range));
        ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(), data.image, iv_book_type, R.mipmap.ebook_music);

        // A mine value of 0 shows the not-collected icon and 1 the collected one; any other value
        // leaves whatever icon the recycled view already had.
        switch (data.mine){
            case 0:
                iv_book_state.setImageResource(R.mipmap.book_no_collection);
                break;
            case 1:
                iv_book_state.setImageResource(R.mipmap.book_is_collection);
                break;
            default:
                break;
        }
        iv_book_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // getAdapterPosition is evaluated when the icon is tapped, so it reflects the
                    // row's current place in the adapter.
                    mListener.collectClickListener(getAdapterPosition());
                }
            }
        });
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // The id string goes through StringUtils.parseInt, and the edition text is
                    // rebuilt from paper_range, the same value shown in the label.
                    mListener.gotoReadListener(StringUtils.parseInt(data.id),
                            data.name,
                            CommonUtils.GetPaperRange(data.paper_range),
                            data.image, data.mine);
                }
            }
        });
    }
}
