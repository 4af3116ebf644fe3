/*
 * Draws one section of an answer sheet. Every holder receives the whole map from question type to
 * questions, and selects its own section by using its adapter position as an index into the map's
 * key order. The title comes from the type code, with the per-question score appended when the
 * questions belong to a paper. The grid shows one numbered circle per question, coloured by answer
 * state, with numbering continuing across sections. Taps go to the OnGridViewItemClickListener set
 * from outside.
 */
package com.zenvetia.meiyu.modules.performance.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleTextView;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.modules.performance.beans.PracticeAnalysisBean;

import java.util.List;
import java.util.Map;

public class PracticeAnalysisRecycleViewHolder extends BaseViewHolder<Map<Integer,List<PracticeAnalysisBean>>>{

    TextView tv_scanstron_title = $(R.id.tv_scanstron_title);
    MyGridView gv_scantron = $(R.id.gv_scantron);

    public PracticeAnalysisRecycleViewHolder(ViewGroup parent, int res){
        super(parent,res);
    }

    @Override
    public void setData(final Map<Integer, List<PracticeAnalysisBean>> data) {
        super.setData(data);
        // The key set is copied to an array and indexed by adapter position, so section order
        // follows the map's iteration order. The same map instance must be bound to every holder
        // for the sections and numbering to agree.
        int type = data.keySet().toArray(new Integer[0])[getAdapterPosition()];
        String str = "";
        // Types 8 and 9 share one title and types 3 to 7 share another. Any other type leaves the
        // title empty before the score suffix is added.
        switch (type){
            case 1:
                str = "单项选择题";
                break;
            case 8:
            case 9:
                str = "节奏题";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                str = "演唱题";
                break;
            default:
                break;
        }
        final List<PracticeAnalysisBean> practiceBeens =
                data.get(data.keySet().toArray(new Integer[0])[getAdapterPosition()]);

        // Only the first question is inspected, so each section list must be non-empty; get(0)
        // throws IndexOutOfBoundsException otherwise.
        if(practiceBeens.get(0).paper_id!=null){
            str += "(每小题"+practiceBeens.get(0).set_score+"分)";
        }

        tv_scanstron_title.setText(str);
        gv_scantron.setAdapter(new BaseAdapter() {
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A fresh circle is inflated on every call, with convertView ignored and no parent
                // given.
                CircleTextView circleTextView
                        = (CircleTextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_scantron_title,null);
                // A null answer is mapped to "" because switching on a null String throws
                // NullPointerException. "1" and "2" get white text on their own backgrounds, and
                // anything else gets green text on the third background.
                switch (practiceBeens.get(position).answer == null
                        ? "" : practiceBeens.get(position).answer){
                    case "1":
                        circleTextView.setTextColor(getContext()
                                .getResources().getColor(android.R.color.white));
                        circleTextView.setBackgroundResource(R.drawable.practice_analysis_right);
                        break;
                    case "2":
                        circleTextView.setTextColor(getContext()
                                .getResources().getColor(android.R.color.white));
                        circleTextView.setBackgroundResource(R.drawable.practice_analysis_wrong);
                        break;
                    default:
                        circleTextView.setTextColor(getContext()
                                .getResources().getColor(R.color.green));
                        circleTextView.setBackgroundResource(R.drawable.practice_analysis_undo);
                        break;
                }
                // numbering continues across the preceding sections
                int num = 0;
                // Sums the sizes of all earlier sections. For example, with earlier sections of 5
                // and 3 questions, position 0 in the third section gets 8 + 0 + 1, shown as "9".
                for (int i = 0;i<getAdapterPosition(); i++){
                    num +=data.get(data.keySet().toArray(new Integer[0])[i]).size();
                }
                circleTextView.setText(String.valueOf(num+position+1));

                circleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index passed is the position within this section, not the displayed
                        // number. The listener must be set before any tap, since it is not checked
                        // for null.
                        onGridViewItemClickListener
                                .onGridViewItemClick(practiceBeens.get(position),position);
                    }
                });
                return circleTextView;
            }
        });
    }

    /**
     * Callback for a tapped circle, receiving that question's bean and its position within the
     * section.
     */
    public interface OnGridViewItemClickListener{
        void onGridViewItemClick(PracticeAnalysisBean data, int index);
    }

    public OnGridViewItemClickListener onGridViewItemClickListener;
    public void setOnGridViewItemClickListener(OnGridViewItemClickListener listener){
        onGridViewItemClickListener = listener;
    }
}
