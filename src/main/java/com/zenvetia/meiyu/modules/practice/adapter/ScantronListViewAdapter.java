/*
 * Shows an answer sheet as a list where each row is one practice category holding a grid of
 * numbered question cells. The constructor regroups the incoming map into datasIntegrate, a
 * TreeMap keyed by the type StringUtils.getMusicArrayType gives for each source key. Keys whose
 * type is not positive are dropped, and lists that land on the same type are joined. Rows are
 * counted and ordered by those sorted type keys; each row gets its title from
 * StringUtils.getMusicPracticeStr and a new inner adapter over that row's list. Tapping a cell
 * sends a ScantronClickEvent with the question's index through the activity and closes it.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.views.CircleTextView;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.event.ScantronClickEvent;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.holder.ScantronListViewHolder;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ScantronListViewAdapter extends BaseAdapter {
    private final String TAG = getClass().getSimpleName();

    private BaseActivity context;
    /**
     * Source map; it is only read while building datasIntegrate in the constructor.
     */
    private Map<Integer, ArrayList<PracticeBean>> datas;//练习的数据对象
    /**
     * Grouped view of datas, sorted by type because it is a TreeMap; every list and row lookup
     * below goes through this map.
     */
    private Map<Integer, ArrayList<PracticeBean>> datasIntegrate;

    public ScantronListViewAdapter(BaseActivity context, Map<Integer, ArrayList<PracticeBean>> datas) {
        this.context = context;
        this.datas = datas;
        // generatedatasIntegrate already assigns the field before returning it, so this assignment
        // stores the same map again.
        this.datasIntegrate = generatedatasIntegrate();
    }

    /**
     * Example: if source keys 2 and 5 both map to type 1 and key 7 maps to 0, the result is {1:
     * list of 2 then list of 5}. The join order follows the iteration order of datas.
     */
    private Map<Integer, ArrayList<PracticeBean>> generatedatasIntegrate() {
        datasIntegrate = new TreeMap<Integer, ArrayList<PracticeBean>>();
        for (Integer key : datas.keySet()) {
            int type = StringUtils.getMusicArrayType(key);
            if (type > 0) {
                putArray(type, datas.get(key));
            }
        }

        return datasIntegrate;
    }

    /**
     * The first list for a type is copied into a new ArrayList, so later addAll calls for the same
     * type grow the copy and never the list held in datas.
     */
    private void putArray(Integer type, ArrayList<PracticeBean> array) {
        if (datasIntegrate.get(type) == null) {
            ArrayList<PracticeBean> array1 = new ArrayList<>();
            array1.addAll(array);
            datasIntegrate.put(type, array1);
        } else {
            datasIntegrate.get(type).addAll(array);
        }
    }

    @Override
    public int getCount() {
        // One row per distinct positive type, not per source key.
        return datasIntegrate.size();
    }

    @Override
    public Object getItem(int position) {

        // TreeMap values iterate in ascending key order, the same order as the key arrays in
        // getView, so position N here is the row drawn at position N.
        return datasIntegrate.values().toArray()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScantronListViewHolder holder;
        // A recycled row already carries its holder as a tag from the inflate branch below.
        if (convertView != null) {
            holder = (ScantronListViewHolder) convertView.getTag();

        } else {
            convertView = View.inflate(context, R.layout.item_scantron, null);
            holder = new ScantronListViewHolder();

            holder.tv_scanstron_title = (TextView) convertView.findViewById(R.id.tv_scanstron_title);
            holder.gv_scantron = (MyGridView) convertView.findViewById(R.id.gv_scantron);
            holder.tv_no_item = (TextView) convertView.findViewById(R.id.tv_no_item);
            convertView.setTag(holder);
        }

        // The sorted keys are turned into an array so position can index them directly.
        Integer[] musicPracticeTypes = datasIntegrate.keySet().toArray(new Integer[]{});
        String typeStr = StringUtils.getMusicPracticeStr(musicPracticeTypes[position]);
        holder.tv_scanstron_title.setText(typeStr);

        // Same keys and same order as above, so keys[position] is the type whose title was just
        // set.
        Integer[] keys = datasIntegrate.keySet().toArray(new Integer[]{});
        final List<PracticeBean> practiceBeens = datasIntegrate.get(keys[position]);
        // An empty list shows the placeholder text and clears the grid adapter.
        if (practiceBeens.size() == 0) {
            holder.tv_no_item.setVisibility(View.VISIBLE);
            holder.gv_scantron.setAdapter(null);
        } else {
            holder.tv_no_item.setVisibility(View.GONE);

            // A new inner adapter is made on every call; it captures this row's list, so a
            // recycled grid never shows another row's cells.
            holder.gv_scantron.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return practiceBeens.size();
                }

                @Override
                public Object getItem(int position) {
                    return practiceBeens.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    CircleTextView tv_scanstron_item;
                    SubViewHolder subViewHolder;
                    ImageView image_voice_low;
                    // Inner cells are recycled through SubViewHolder, so the style, icon and text
                    // below must be set on every call.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_scantron_title_voice_low, null);

                        tv_scanstron_item = (CircleTextView) convertView.findViewById(R.id.tv_scanstron);
                        image_voice_low = (ImageView) convertView.findViewById(R.id.image_voice_low);

                        subViewHolder = new SubViewHolder();
                        subViewHolder.textView = tv_scanstron_item;
                        subViewHolder.imageView_voice_low = image_voice_low;

                        convertView.setTag(subViewHolder);
                    } else {
                        subViewHolder = (SubViewHolder) convertView.getTag();
                        tv_scanstron_item = subViewHolder.textView;
                        image_voice_low = subViewHolder.imageView_voice_low;
                    }

                    PracticeBean practiceBean = practiceBeens.get(position);
                    // A select value of "-1" gets the gray text with the scantron_item_select
                    // background; any other value, null included, gets the cyan text with
                    // scantron_item_selected.
                    if ("-1".equals(practiceBean.select)) {
                        tv_scanstron_item.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                        tv_scanstron_item.setBackgroundResource(R.drawable.scantron_item_select);
                    } else {
                        tv_scanstron_item.setTextColor(context.getResources().getColor(R.color.cyan));
                        tv_scanstron_item.setBackgroundResource(R.drawable.scantron_item_selected);
                    }

                    int voice_low = practiceBeens.get(position).voice_low;
                    // Values other than 0 and 1 leave the icon as it was, which on a recycled cell
                    // keeps its earlier visibility.
                    if (voice_low == 0) {
                        image_voice_low.setVisibility(View.GONE);
                    } else if (voice_low == 1) {
                        image_voice_low.setVisibility(View.VISIBLE);
                    }
                    // The label is index plus one, so index 0 shows "1".
                    tv_scanstron_item.setText(String.valueOf(practiceBeens.get(position).index + 1));
                    tv_scanstron_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event is sent before finish so it carries the tapped question's
                            // index back out of this screen.
                            context.sendEvent(new ScantronClickEvent(practiceBeens.get(position).index));
                            context.finish();

                        }
                    });
                    return convertView;
                }
            });
        }
        return convertView;
    }

    /**
     * Caches a grid cell's number view and icon view in its tag so recycled cells skip
     * findViewById.
     */
    public static class SubViewHolder {
        public CircleTextView textView;
        public ImageView imageView_voice_low;
    }

}
