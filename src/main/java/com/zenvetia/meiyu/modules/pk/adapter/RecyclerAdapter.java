/*
 * Shows answer option tiles in a RecyclerView and lets the user pick them up to a limit. A map of
 * selected options supplied by the caller decides visibility: an option already in the map is
 * drawn invisible. A tap hides the tile and hands its bean to the OnSelectWordListener, but only
 * while the map holds fewer entries than optionSize. The adapter reads the map but never changes
 * it.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.interfaces.OnSelectWordListener;
import com.zenvetia.meiyu.modules.pk.bean.AnswerOptionBean;

import java.util.List;
import java.util.Map;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    Context context;
    private List<AnswerOptionBean> optionBeanList;
    /**
     * Must be set before a tile is tapped, since the click handler calls it directly.
     */
    public OnSelectWordListener onSelectWordListener;
    Map<Integer, AnswerOptionBean> selectOptions;
    /**
     * Maximum number of options that can be selected; setOptionSize can change it later.
     */
    int optionSize;

    public void setOptionSize(int optionSize) {
        this.optionSize = optionSize;
    }

    public RecyclerAdapter(Context context, List<AnswerOptionBean> optionList, Map<Integer, AnswerOptionBean> selectedOptions, int size) {
        this.context = context;
        this.optionBeanList = optionList;
        selectOptions = selectedOptions;
        optionSize = size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gridview_item_answer_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AnswerOptionBean answerOptionBean = optionBeanList.get(position);
        final TextView option_text = holder.textView;
        // The first TextView bound to a bean is stored on it and kept; later binds of the same
        // bean to other holders leave the stored view unchanged.
        if (answerOptionBean.getOptionView() == null) {
            answerOptionBean.setOptionView(option_text);
        }
        option_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With optionSize 4 and four entries in the map, taps are ignored until an entry
                // leaves the map.
                if (selectOptions.size() < optionSize) {
                    // The tile is hidden before the listener runs, matching how a rebind hides any
                    // option already in the map.
                    option_text.setVisibility(View.INVISIBLE);
                    onSelectWordListener.selectWordListener(answerOptionBean);
                }
            }
        });
        option_text.setText(answerOptionBean.getAnswerOption());
        // Visibility is recomputed on every bind from containsValue, which relies on
        // AnswerOptionBean equality, so a recycled tile never keeps the state of its previous
        // option.
        option_text.setVisibility(selectOptions.containsValue(answerOptionBean) ? View.INVISIBLE : View.VISIBLE);
        // After the first layout pass the listener removes itself and resizes the tile into a
        // square whose side is its measured width, using RelativeLayout params.
        option_text.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                option_text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                option_text.setLayoutParams(new RelativeLayout.LayoutParams(option_text.getWidth(), option_text.getWidth()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionBeanList.size();
    }

    public void setOnSelectWordListener(OnSelectWordListener onSelectWordListener) {
        this.onSelectWordListener = onSelectWordListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View view) {
            super(view);
            // The option_text view is looked up once per holder and reused on every bind.
            textView = (TextView) view.findViewById(R.id.option_text);
        }

    }


}
