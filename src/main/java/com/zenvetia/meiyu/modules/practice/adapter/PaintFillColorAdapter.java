/*
 * Lists the options of a paint fill-colour question, each showing its text in a style that depends
 * on whether it is chosen. Selection is stored on each OptionsBean as an integer from getIsChoose,
 * not in the adapter. Callers update the beans and then call updateList, which replaces the
 * reference and triggers a redraw. test_index is kept from construction alongside the list.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.PaintFillColorAnswer;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class PaintFillColorAdapter extends BaseAdapter {

    private List<PaintFillColorAnswer.OptionsBean> optionsBeanList;

    private LayoutInflater layoutInflater;
    private Context context;
    private int test_index;

    public PaintFillColorAdapter(List<PaintFillColorAnswer.OptionsBean> optionsBeanList, Context context, int test_index) {
        this.optionsBeanList = optionsBeanList;
        this.context = context;
        this.test_index = test_index;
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

    public void updateList(List<PaintFillColorAnswer.OptionsBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row, so the text and background below never reuse another
        // option's styling.
        View view = layoutInflater.inflate(R.layout.item_paint_fill_color_list, null);
        TextView tv_title = (TextView) ViewHodler.get(view, R.id.tv_title);
        PaintFillColorAnswer.OptionsBean option = optionsBeanList.get(position);


        // The text is set before styling, whatever the option's choice state.
        tv_title.setText(option.getText());

        // Only getIsChoose() == 1 counts as chosen, giving white text on the pressed-style green
        // drawable. Any other value shows theme-coloured text inside a green border.
        if (option.getIsChoose() == 1) {
            tv_title.setTextColor(Color.parseColor("#FFFFFF"));
            tv_title.setBackgroundResource(R.drawable.border_green_solid_bg_press);
        } else {
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.test_item_option_bg));
            tv_title.setBackgroundResource(R.drawable.border_test_green);
        }


        return view;
    }
}
