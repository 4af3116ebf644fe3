/*
 * Builds the same kind of answer-sheet list as the music version, but for painting practice.
 * Source keys are grouped by StringUtils.getPaintArrayType, and each row is titled with
 * StringUtils.getPaintPracticeStr. Rows follow the ascending order of the grouped TreeMap. Each
 * row holds a grid of numbered cells without a voice icon. A tap sends a ScantronClickEvent with
 * the question index and finishes the activity.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class ScantronPaintingListViewAdapter extends BaseAdapter {

    private BaseActivity context;
    private Map<Integer, ArrayList<PracticeBean>> datas;
    /**
     * Type-keyed TreeMap built once in the constructor; it decides the row count, the row order
     * and each row's cell list.
     */
    private Map<Integer, ArrayList<PracticeBean>> datasIntegrate;
    private final String TAG = getClass().getSimpleName();

    public ScantronPaintingListViewAdapter(BaseActivity context, Map<Integer, ArrayList<PracticeBean>> datas) {
        this.context = context;
        this.datas = datas;
        this.datasIntegrate = generatedatasIntegrate();
    }

    /**
     * Keys with a non-positive paint type are skipped, and lists of keys sharing a type are joined
     * in the iteration order of datas.
     */
    private Map<Integer, ArrayList<PracticeBean>> generatedatasIntegrate() {
        datasIntegrate = new TreeMap<Integer, ArrayList<PracticeBean>>();
        for (Integer key : datas.keySet()) {
            int type = StringUtils.getPaintArrayType(key);
            if (type > 0) {
                putArray(type, datas.get(key));
            }
        }

        return datasIntegrate;
    }

    /**
     * The first list for a type is copied so that appending later lists never changes the caller's
     * list.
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
        return datasIntegrate.size();
    }

    @Override
    public Object getItem(int position) {

        // Values come out in ascending type order, matching the keys[position] lookup in getView.
        return datasIntegrate.values().toArray()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScantronListViewHolder holder;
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

        // Position indexes the sorted type keys, the same order getCount and getItem use.
        Integer[] paintPracticeTypes = datasIntegrate.keySet().toArray(new Integer[]{});
        String typeStr = StringUtils.getPaintPracticeStr(paintPracticeTypes[position]);
        holder.tv_scanstron_title.setText(typeStr);

        Integer[] keys = datasIntegrate.keySet().toArray(new Integer[]{});
        final List<PracticeBean> practiceBeens = datasIntegrate.get(keys[position]);
        // An empty list shows the placeholder text and removes any grid adapter left over from a
        // recycled row.
        if (practiceBeens.size() == 0) {
            holder.tv_no_item.setVisibility(View.VISIBLE);
            holder.gv_scantron.setAdapter(null);
        } else {
            holder.tv_no_item.setVisibility(View.GONE);

            // A new adapter per call binds the grid to this row's list only.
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
                    // A new cell is inflated on every call and convertView is ignored, so no
                    // holder tag is needed and nothing carries over between cells.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_scantron_title, null);
                    CircleTextView tv_scanstron_item = (CircleTextView) convertView.findViewById(R.id.tv_scanstron);

                    PracticeBean practiceBean = practiceBeens.get(position);
                    // "-1" selects the gray style; any other select value, null included, selects
                    // the cyan style.
                    if ("-1".equals(practiceBean.select)) {
                        tv_scanstron_item.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                        tv_scanstron_item.setBackgroundResource(R.drawable.scantron_item_select);
                    } else {
                        tv_scanstron_item.setTextColor(context.getResources().getColor(R.color.cyan));
                        tv_scanstron_item.setBackgroundResource(R.drawable.scantron_item_selected);
                    }
                    // Shows index plus one, so index 0 is labelled "1".
                    tv_scanstron_item.setText(String.valueOf(practiceBeens.get(position).index + 1));
                    tv_scanstron_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the tapped question's index, then closes the sheet.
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

}
