/*
 * Shows the analysis of a colour-matching answer as one flat list where each
 * MatchColorAnalysisBean is either a header or an option line. A single row layout holds both
 * forms, and getView shows one and hides the other based on isTitle. Which headers come before
 * which options depends entirely on the order of the list given to the constructor or to
 * updateList. The adapter keeps no state beyond that list and the context used for inflating.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MatchColorAnswerView;
import com.zenvetia.meiyu.modules.practice.beans.MatchColorAnalysisBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorAnalysisAdapter extends BaseAdapter {

    private List<MatchColorAnalysisBean> optionsBeanList;

    private LayoutInflater layoutInflater;
    private Context context;

    public PaintMatchColorAnalysisAdapter(List<MatchColorAnalysisBean> optionsBeanList, Context context) {
        this.optionsBeanList = optionsBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return optionsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<MatchColorAnalysisBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so both sub-layouts start from the layout's defaults
        // before visibility is set below.
        View view = layoutInflater.inflate(R.layout.item_paint_match_color_analysis_list, null);
        LinearLayout match_color_title = (LinearLayout) ViewHodler.get(view, R.id.match_color_title);
        LinearLayout match_color_list = (LinearLayout) ViewHodler.get(view, R.id.match_color_list);
        TextView tv_title = (TextView) ViewHodler.get(view, R.id.tv_title);
        TextView tv_color = (TextView) ViewHodler.get(view, R.id.tv_color);
        View view_title = ViewHodler.get(view, R.id.view_title);
        MatchColorAnswerView match_color_view = (MatchColorAnswerView) ViewHodler.get(view, R.id.match_color_view);
        MatchColorAnalysisBean option = optionsBeanList.get(position);


        // Header rows hide the option block with GONE, so it takes no space, and show the title
        // text with a colour strip.
        if (option.isTitle) {
            match_color_list.setVisibility(View.GONE);
            match_color_title.setVisibility(View.VISIBLE);

            tv_title.setText(option.title);
            // title_color goes straight to setBackgroundColor, so it must hold a colour value, not
            // a resource id.
            view_title.setBackgroundColor(option.title_color);
        } else {
            // Option rows reverse the visibility. They show the colour name and hand option_colors
            // to MatchColorAnswerView to draw the matched colours.
            match_color_title.setVisibility(View.GONE);
            match_color_list.setVisibility(View.VISIBLE);

            tv_color.setText(option.option_color_name);
            match_color_view.setMatchColor(option.option_colors);
        }

        return view;
    }
}
