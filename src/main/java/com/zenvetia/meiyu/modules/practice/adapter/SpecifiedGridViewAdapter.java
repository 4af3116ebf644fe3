/*
 * Fills a grid with one cell per integer in the given set and labels each cell from its integer
 * value. Position is mapped to a value by turning the set into an array on each call, so cell
 * order is the set's iteration order. Every call inflates a new item_specified view.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;

import java.util.Set;

public class SpecifiedGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * The cell count and order both follow this set's iteration.
     */
    private Set<Integer> datas;


    public SpecifiedGridViewAdapter(Context context, Set<Integer> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {


        // The array is rebuilt on each call; a set with a stable iteration order is needed for
        // position to map to the same value each time.
        return datas.toArray(new Integer[]{})[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_specified, null);
        TextView tv_type_text = (TextView) view.findViewById(R.id.tv_type_text);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);

        int value = datas.toArray(new Integer[]{})[position];
        // The cell at position 0 is left with whatever text the layout holds; only later cells get
        // a label and a count.
        if (position != 0) {
            // Value 1, values 3 to 7, and values 8 or 9 each get their own label; for example a
            // value of 8 gets the same label as 9.
            switch (value) {

                case 1:
                    tv_type_text.setText("单项选择题");
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    tv_type_text.setText("演唱题");
                    break;
                case 8:
                case 9:
                    tv_type_text.setText("节奏题");
                    break;
                // Any value without a case, including 2, clears the label.
                default:
                    tv_type_text.setText(null);
                    break;
            }
            // The count text is the same fixed string for every labelled cell.
            tv_number.setText("3题");
        }

        return view;
    }
}
