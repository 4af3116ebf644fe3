/*
 * Builds an answer sheet with one list row per question-type key of the map. Each row has a title
 * and a grid of numbered circles coloured by answer state. keys is a snapshot of the map's key
 * order taken in the constructor, while getCount reads the live map size. The map must therefore
 * stay unchanged after construction. Each grid numbers its questions so the numbering continues
 * across rows, by adding up the sizes of the groups in earlier rows.
 */
package com.zenvetia.meiyu.modules.performance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.views.CircleTextView;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.modules.performance.beans.PracticeAnalysisBean;
import com.zenvetia.meiyu.modules.performance.holder.PracticeAnalysisViewHolder;

import java.util.List;
import java.util.Map;

public class PerformanceAnalysisAdapter extends BaseAdapter {
    private final String TAG = getClass().getSimpleName();

    private Map<Integer,List<PracticeAnalysisBean>> datas;
    private BaseActivity context;
    /**
     * Row order follows the map's iteration order at construction time.
     */
    private Integer[] keys;

    public PerformanceAnalysisAdapter(Map<Integer,List<PracticeAnalysisBean>> datas, BaseActivity context){
        this.datas = datas;
        this.context = context;
        keys = datas.keySet().toArray(new Integer[0]);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(keys[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PracticeAnalysisViewHolder viewHolder;
        // Rows are recycled: a row view made earlier carries its holder in its tag.
        if (convertView != null) {
            viewHolder = (PracticeAnalysisViewHolder) convertView.getTag();
        }else{
            convertView = View.inflate(context, R.layout.item_scantron, null);
            viewHolder = new PracticeAnalysisViewHolder();
            viewHolder.tv_scanstron_title= (TextView) convertView.findViewById(R.id.tv_scanstron_title);
            viewHolder.gv_scantron = (MyGridView) convertView.findViewById(R.id.gv_scantron);
            convertView.setTag(viewHolder);
        }
        // Key 1 gets the single-choice title and keys 3 to 7 the singing title. Keys 8 and 9 keep
        // the default rhythm title, and any other key, such as 2, gets an empty title.
        String title = "节奏题";
        int key = datas.keySet().toArray(new Integer[0])[position].intValue();
        switch (key) {
            case 1:
                title = "单项选择题";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                title = "演唱题";
                break;
            case 8:
            case 9:
                break;
            default:
                title = "";

        }
        final List<PracticeAnalysisBean> practiceBeens = datas.get(datas.keySet().toArray(new Integer[0])[position]);
        final int row = position;
        // Only the first question of the group is checked for paper_id and set_score, so each
        // group needs at least one question.
        if (practiceBeens.get(0).paper_id != null) {
            title = title + "(每小题" + practiceBeens.get(0).set_score + "分)";
        }
        viewHolder.tv_scanstron_title.setText(title);
        // A new grid adapter is created on every call and keeps this row's list and index.
        viewHolder.gv_scantron.setAdapter(new BaseAdapter() {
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
                // Each circle is inflated again on every call, with no view reuse.
                CircleTextView view = (CircleTextView) LayoutInflater.from(context).inflate(R.layout.item_scantron_title, null);
                // Answer "1" means right, "2" means wrong, and anything else, including none, means
                // unanswered.
                switch (practiceBeens.get(position).answer == null ? "" : practiceBeens.get(position).answer) {
                    case "1":
                        view.setTextColor(context.getResources().getColor(android.R.color.white));
                        view.setBackgroundResource(R.drawable.practice_analysis_right);
                        break;
                    case "2":
                        view.setTextColor(context.getResources().getColor(android.R.color.white));
                        view.setBackgroundResource(R.drawable.practice_analysis_wrong);
                        break;
                    default:
                        view.setTextColor(context.getResources().getColor(R.color.green));
                        view.setBackgroundResource(R.drawable.practice_analysis_undo);
                        break;
                }
                //计算当前是第几个
                int i = 0;
                // Counts the questions in all earlier rows; with groups of 3 and 2, the second
                // circle of row 1 gets 3 + 1 + 1 = 5.
                for (int index = 0; index < row; index++) {
                    i = i + datas.get(keys[index]).size();
                }

                view.setText(String.valueOf(i + position + 1));
                return view;
            }
        });
        return convertView;
    }
}
