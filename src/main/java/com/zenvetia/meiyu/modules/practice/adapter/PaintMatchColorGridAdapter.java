/*
 * Builds one grid cell per MatchColorGroupOptionBean for a color-matching exercise, in one of two
 * modes chosen by the PERFORMANCE flag given to the constructor. In the normal mode each cell
 * shows the item name and its color name, styled by the bean's isChoose flag. Tapping the name
 * posts a ShowMatchColorOptionEvent on the shared bus, carrying test_index, size and the bean's
 * image and color indices. In the other mode the cell shows one combined label plus a swatch of
 * the matched color, and taps post nothing. updateList swaps the backing list and redraws.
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
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ShowMatchColorOptionEvent;
import com.zenvetia.meiyu.modules.practice.beans.MatchColorGroupOptionBean;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorGridAdapter extends BaseAdapter {

    private List<MatchColorGroupOptionBean> colorsBeanList;
    // 上下文
    private Context                           context;
    //LayoutInflater
    private LayoutInflater                    layoutInflater;
    /**
     * Question index passed unchanged into each ShowMatchColorOptionEvent.
     */
    private int test_index;
    /**
     * Also only passed into the event and not used for layout here.
     */
    private int size;
    /**
     * When true, cells are read-only: they show the matched color swatch instead of the clickable
     * name.
     */
    private boolean PERFORMANCE = false;

    public PaintMatchColorGridAdapter(List<MatchColorGroupOptionBean> colorsBeanList, Context context,int test_index, int size, boolean PERFORMANCE) {
        this.colorsBeanList = colorsBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.test_index = test_index;
        this.size = size;
        this.PERFORMANCE = PERFORMANCE;
    }

    @Override
    public int getCount() {
        return colorsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return colorsBeanList.get(position);
    }

    /**
     * Keeps the caller's list reference, so later edits to that list appear on the next redraw.
     */
    public void updateList(List<MatchColorGroupOptionBean> colorsBeanList) {
        this.colorsBeanList = colorsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a fresh layout on every call and ignores convertView, so no cell view is reused;
     * the bean is held in a final local so the click listener can read it later.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //填充布局
        View view = layoutInflater.inflate(R.layout.item_paint_match_color_grid, null);
        //分别管理控件
        TextView colorNameView = (TextView) ViewHodler.get(view, R.id.tv_color);
        TextView nameView = (TextView) ViewHodler.get(view, R.id.tv_module);
        View colorView = ViewHodler.get(view, R.id.v_color);
        final MatchColorGroupOptionBean colorsBean = colorsBeanList.get(position);
        if (!PERFORMANCE) {
            colorView.setVisibility(View.GONE);
            nameView.setVisibility(View.VISIBLE);
            colorNameView.setVisibility(View.VISIBLE);
            nameView.setText(colorsBean.name);
            colorNameView.setText(colorsBean.color_name);
            // A chosen item gets white text on the filled green background, and an unchosen one
            // gets the outlined style.
            if (colorsBean.isChoose) {
                nameView.setTextColor(Color.parseColor("#FFFFFF"));
                nameView.setBackgroundResource(R.drawable.border_green_solid_bg_press);
            } else {
                nameView.setTextColor(ContextCompat.getColor(context, R.color.test_item_option_bg));
                nameView.setBackgroundResource(R.drawable.border_test_green);
            }
        } else {
            nameView.setVisibility(View.GONE);
            colorNameView.setVisibility(View.VISIBLE);
            colorNameView.setText(colorsBean.name + "（" + colorsBean.color_name + "）");
            // A color_index of -1 or 0 hides the swatch with INVISIBLE, which still takes up
            // layout space, unlike GONE. Any other index is turned into a color string by
            // StringUtils.getMatchColorByIndex and then parsed.
            if(colorsBean.color_index ==-1||colorsBean.color_index==0){
                colorView.setVisibility(View.INVISIBLE);
            }else {
                colorView.setVisibility(View.VISIBLE);
                colorView.setBackgroundColor(Color.parseColor(StringUtils.getMatchColorByIndex(colorsBean.color_index)));
            }
        }
        // The listener is set in both modes, but the PERFORMANCE check inside it means only the
        // normal mode posts an event; in the other mode nameView is GONE anyway.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PERFORMANCE) {
                    BusProvider.getBusInstance()
                            .post(new ShowMatchColorOptionEvent(test_index, colorsBean.image_index, colorsBean.color_index, size,1));
                }
            }
        });
        return view;
    }
}
