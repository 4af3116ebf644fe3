/*
 * Shows a music practice analysis as an answer sheet: one RecyclerView row per question section,
 * each with a grid of numbered cells. Source sections are regrouped into a TreeMap by
 * StringUtils.getMusicArrayType, so rows appear in ascending type order. Singing sections, types 3
 * to 7, are titled with the instrument name highlighted. Each grid cell is built anew and, on tap,
 * passes its bean and zero-based overall index to the shared grid click listener. addItem merges
 * new source sections and rebuilds the whole grouping.
 */
package com.zenvetia.meiyu.modules.performance.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.interfaces.OnGridItemClickListener;
import com.zenvetia.meiyu.modules.performance.beans.PracticeAnalysisBean;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PerformanceAnalysisRecycleAdapter extends RecyclerView.Adapter<PerformanceAnalysisRecycleAdapter.ViewHolder> {
    private Context context;
    /**
     * Cached total of questions in the source map; 0 means not yet counted.
     */
    private int itemCount = 0;
    private TreeMap<Integer, ArrayList<PracticeAnalysisBean>> questionsIntegrate;

    /**
     * Instrument name placed in singing-section titles; empty until set.
     */
    String instrument = "";

    /**
     * Sums the source map, not the grouped one, so questions under keys that map to no type are
     * counted too. The sum is cached once it is nonzero, so an empty source is recounted on each
     * call; addItem resets the cache.
     */
    public int getInnerItemCount() {
        if (itemCount == 0) {
            for (Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> entry : questions.entrySet()) {
                itemCount += entry.getValue().size();
            }
        }
        return itemCount;
    }

    /**
     * Empty values are ignored and the previous name is kept. Titles read this field when a row is
     * bound, so set it before binding.
     */
    public void setInstrument(String instrument) {
        if (!StringUtils.isEmpty(instrument))
            this.instrument = instrument;
    }

    /**
     * Source map kept by reference, so addItem also writes into the caller's map.
     */
    private LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions;

    public PerformanceAnalysisRecycleAdapter(Context context, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions) {
        this.context = context;
        questionsIntegrate = new TreeMap<>();
        // A null map gives an empty source and no rows.
        if (questions == null)
            this.questions = new LinkedHashMap<>();
        else {
            this.questions = questions;
            generateQuestionsIntegrate();
        }
    }

    /**
     * Keys are visited in insertion order; a mapped type of zero or less drops that key from
     * display.
     */
    private void generateQuestionsIntegrate() {
        for (Integer key : questions.keySet()) {
            int num = StringUtils.getMusicArrayType(key);
            if (num > 0) putArray(num, questions.get(key));
        }
    }

    /**
     * The first list for a type is copied, and later lists of the same type are appended to that
     * copy, so a section keeps the source order of its keys.
     */
    private void putArray(Integer type, ArrayList<PracticeAnalysisBean> practiceAnalysisBeen) {
        if ((null == questionsIntegrate.get(type))) {
            ArrayList<PracticeAnalysisBean> list = new ArrayList<>();
            list.addAll(practiceAnalysisBeen);
            questionsIntegrate.put(type, list);
        } else {
            questionsIntegrate.get(type).addAll(practiceAnalysisBeen);
        }
    }


    /**
     * Read at tap time by every cell; both setters write it.
     */
    public OnGridItemClickListener onGridItemClickListener;

    public void setOnGridItemClickListener(OnGridItemClickListener<PracticeAnalysisBean> onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    /**
     * For create viewHolder use
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scantron, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * For Binding datas use
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The key at position is the n-th smallest type, since the TreeMap key set is ordered.
        String title = StringUtils.getMusicPracticeStr(questionsIntegrate.keySet().toArray(new Integer[0])[position]);
        boolean needIns = false;
        // Types 3 to 7 are singing sections: the type title is replaced by the singing title plus
        // instrument, and the row is flagged for highlighting.
        switch (questionsIntegrate.keySet().toArray(new Integer[0])[position]) {
            case 3:
            case 4:
            case 5:
            case 6:
                needIns = true;
                title = "演唱题" + instrument;
                break;
            case 7:
                needIns = true;
                title = "演唱题" + instrument;
                break;

        }
        final List<PracticeAnalysisBean> practiceBeens = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]);
        // The suffix takes set_score from the section's first bean.
        if (!practiceBeens.isEmpty() && !StringUtils.isEmpty(practiceBeens.get(0).set_score)) {
            title += "(每小题" + practiceBeens.get(0).set_score + "分)";
        }
        // The singing title prefix is three characters long, so the span from 3 to 3 + instrument
        // length colours just the instrument name cyan; e.g. a 4-character name covers 3 to 7 and
        // leaves the score suffix plain. With no instrument set, plain text is used.
        if (needIns && !StringUtils.isEmpty(instrument)) {
            SpannableString ss = new SpannableString(title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.cyan));
            ss.setSpan(colorSpan, 3, 3 + instrument.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_scanstron_title.setText(ss);
        } else {
            holder.tv_scanstron_title.setText(title);
        }
        // An empty section shows the placeholder and clears any grid adapter left on the recycled
        // holder.
        if (practiceBeens.size() == 0) {
            holder.tv_no_item.setVisibility(View.VISIBLE);
            holder.gv_scantron.setAdapter(null);
        } else {
            holder.tv_no_item.setVisibility(View.GONE);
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
                public View getView(final int i, View convertView, ViewGroup parent) {
                    // Counts questions in earlier sections so numbering runs on across rows: with
                    // sections of 5 and 2, the second row's cells get index 6 and 7, and finalNum
                    // 5 and 6.
                    int outIndex = 0;
                    for (int j = 0; j < position; j++) {
                        outIndex += questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[j]).size();
                    }
                    final int index = outIndex + (i + 1);
                    final int finalNum = index - 1;
                    // Each cell is inflated and bound anew, as the two layouts differ per question.
                    {
                        int questionType = StringUtils.parseInt(questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]).get(i).question_type);
                        // Types 1, 2 and 10 get the right/wrong icon layout; every other type gets
                        // the donut layout.
                        if (questionType == 1 || questionType == 2 || questionType == 10) {
                            convertView = View.inflate(context, R.layout.item_new_scantron_title, null);

                            ImageView iv_scanstron = convertView.findViewById(R.id.iv_scanstron);
                            TextView tv_scanstron = convertView.findViewById(R.id.tv_scanstron);

                            final PracticeAnalysisBean wrongQuestion = practiceBeens.get(i);
                            // Answer "1" means right and "2" wrong; anything else, or an empty
                            // answer, shows the neutral icon.
                            if (!StringUtils.isEmpty(wrongQuestion.answer)) {
                                switch (wrongQuestion.answer) {
                                    case "1":
                                        iv_scanstron.setBackgroundResource(R.mipmap.image_analysis_right);
                                        break;
                                    case "2":
                                        iv_scanstron.setBackgroundResource(R.mipmap.image_analysis_error);
                                        break;
                                    default:
                                        iv_scanstron.setBackgroundResource(R.mipmap.image_analysis_none);
                                        break;
                                }
                            } else {
                                iv_scanstron.setBackgroundResource(R.mipmap.image_analysis_none);
                            }

                            // The shown number is the plain one-based overall index, with no
                            // offset.
                            tv_scanstron.setText(String.valueOf(index));
                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // finalNum is the zero-based overall index.
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(i), finalNum);
                                }
                            });
                        } else {
                            convertView = View.inflate(context, R.layout.item_scantron_non_single, null);
                            TextView tv_accuracy = convertView.findViewById(R.id.tv_accuracy);
                            DonutProgress dp_progress = convertView.findViewById(R.id.dp_progress);

                            final PracticeAnalysisBean practiceAnalysisBean = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]).get(i);

                            dp_progress.setMax(100);
                            // With no real score, the donut shows accuracy as a percentage. A
                            // missing answer or "0" marks the cell as unanswered in grey.
                            if (practiceAnalysisBean.real_score == null) {
                                if (StringUtils.isEmpty(practiceAnalysisBean.answer) || practiceAnalysisBean.answer.equals("0")) {
                                    tv_accuracy.setText("未答题");
                                    tv_accuracy.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                } else {
                                    tv_accuracy.setText(practiceAnalysisBean.accuracy + "%");
                                }
                                dp_progress.setProgress((int) StringUtils.parseFloat(practiceAnalysisBean.accuracy));
                            } else {
                                // With a real score the label shows it through getIntFromFloat,
                                // and the ring shows real_score / set_score as a truncated
                                // percent, e.g. 4 of 5 gives 80.
                                float score = StringUtils.parseFloat(practiceAnalysisBean.real_score);
                                if (StringUtils.isEmpty(practiceAnalysisBean.answer) || practiceAnalysisBean.answer.equals("0")) {
                                    tv_accuracy.setText("未答题");
                                    tv_accuracy.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                } else {
                                    tv_accuracy.setText(StringUtils.getIntFromFloat(score) + "分");
                                }
                                int accuracy = (int) (StringUtils.parseFloat(practiceAnalysisBean.real_score) / StringUtils.parseFloat(practiceAnalysisBean.set_score) * 100);
                                dp_progress.setProgress(accuracy);
                            }
                            dp_progress.setText(String.valueOf(index));
                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(i), finalNum);
                                }
                            });
                        }
                    }
                    return convertView;
                }
            });
        }
    }

    /**
     * For show how many items
     */
    @Override
    public int getItemCount() {
        // Counts sections, not questions; getInnerItemCount gives the question total.
        return questionsIntegrate.size();
    }

    /**
     * position is not used, because the full rebuild and notifyDataSetChanged refresh every row.
     * New sections replace source sections that have equal keys.
     */
    public void addItem(LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> datas, int position) {
        questions.putAll(datas);
        // rebuilt from all questions, so drop the previous grouping first
        questionsIntegrate.clear();
        itemCount = 0;
        generateQuestionsIntegrate();
        notifyDataSetChanged();
    }

    /**
     * Untyped alternative to the setter above; both write the same field.
     */
    public void setOnGridViewItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }


    /**
     * An inner class, not static, so each holder keeps a reference to its adapter; it caches the
     * title, the empty placeholder and the grid of item_scantron.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_scanstron_title, tv_no_item;
        public MyGridView gv_scantron;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_no_item = itemView.findViewById(R.id.tv_no_item);
            tv_scanstron_title = itemView.findViewById(R.id.tv_scanstron_title);
            gv_scantron = itemView.findViewById(R.id.gv_scantron);
        }
    }
}
