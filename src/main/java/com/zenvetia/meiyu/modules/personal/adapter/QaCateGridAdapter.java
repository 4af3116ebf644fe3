/*
 * Feeds a grid of question categories, with one cell per QaCateBean showing the category name and
 * an icon background chosen by its id. A view handed back by the grid is reused instead of being
 * inflated again, and its child views are found through ViewHodler.get. The list is kept by
 * reference, so later edits to it appear after notifyDataSetChanged.
 */
package com.zenvetia.meiyu.modules.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.personal.beans.QaCateBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class QaCateGridAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    public Context mContext;

    public List<QaCateBean> list;

    public QaCateGridAdapter(Context mContext, List<QaCateBean> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // list must not be null, since the count is read straight from it.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (null == view) {
            view = layoutInflater.inflate(R.layout.item_qa_cate, null);
        }
        RelativeLayout relItem = ViewHodler.get(view, R.id.rel_item_qa_cate);
        ImageView imageView = ViewHodler.get(view, R.id.iv_item_qa_cate);
        TextView qaName = ViewHodler.get(view, R.id.tv_item_qa_cate);
        QaCateBean dto = list.get(position);
        qaName.setText(dto.name);

        // Only the ids -1, -2, -3 and -4 map to drawables; for example, id -2 gets
        // selector_bg_qa_xuexi. Any other id sets no background in this method.
        if (dto.id == -1) {
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_bg_qa_account));

        }else if (dto.id == -2) {
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_bg_qa_xuexi));
        }else if (dto.id == -3) {
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_bg_qa_xitong));
        }else if (dto.id == -4) {
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_bg_qa_kefu));
        }

        return view;
    }


}
