/*
 * Shows a grid of answer colors for the color-matching exercise. Each cell paints its block with
 * the bean's color int and shows a check mark only when the bean's isChoosed flag is set. The
 * adapter keeps no selection state of its own: callers change the beans, then call updateList to
 * swap the list and redraw.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.MatchAnswerColorBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorOptionGridAdapter extends BaseAdapter {

    private List<MatchAnswerColorBean> colorsBeanList;
    // 上下文
    private Context                    context;
    //LayoutInflater
    private LayoutInflater             layoutInflater;
    public int test_index;

    public PaintMatchColorOptionGridAdapter(List<MatchAnswerColorBean> colorsBeanList, Context context,int test_index) {
        this.colorsBeanList = colorsBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.test_index = test_index;
    }

    @Override
    public int getCount() {
        return colorsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return colorsBeanList.get(position);
    }

    public void updateList(List<MatchAnswerColorBean> colorsBeanList) {
        this.colorsBeanList = colorsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new layout on every call and ignores convertView. tv_color is used only as a
     * colored block, so it is fetched as a plain View.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //填充布局
        View view = layoutInflater.inflate(R.layout.item_paint_match_color_option_grid, null);
        //分别管理控件
        View colorView = ViewHodler.get(view, R.id.tv_color);
        ImageView chooseView = (ImageView) ViewHodler.get(view, R.id.iv_choose);
        MatchAnswerColorBean colorBean = colorsBeanList.get(position);
        // Unchosen cells use GONE, so the check mark takes no space at all.
        if(colorBean.isChoosed){
            chooseView.setVisibility(View.VISIBLE);
        }else {
            chooseView.setVisibility(View.GONE);
        }
        // color is already a color int and goes straight to setBackgroundColor with no parsing,
        // unlike the string colors in the group grid.
        colorView.setBackgroundColor(colorBean.color);
        return view;
    }
}
