/*
 * Supplies one grid cell per answer option, each a text tile made square once its width is known.
 * The selectOptions map and the size cap come from the caller and are read on every bind and tap,
 * so changes the caller makes show up on the next redraw. An option already in the map is drawn
 * invisible. Tapping a visible tile hides it and passes its bean to the listener, but only while
 * the map holds fewer than optionSize entries. The adapter itself never adds to the map.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.interfaces.OnSelectWordListener;
import com.zenvetia.meiyu.modules.pk.bean.AnswerOptionBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;
import java.util.Map;

public class AnswerOptionAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    private List<AnswerOptionBean> optionBeanList;
    public OnSelectWordListener onSelectWordListener;
    Map<Integer, AnswerOptionBean> selectOptions;
    int optionSize;
    /**
     * The map is kept by reference rather than copied, and size is the most options that may be
     * selected at once.
     */
    public AnswerOptionAdapter(Context context, List<AnswerOptionBean> optionBeanList,Map<Integer, AnswerOptionBean> selectOptions,int size) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.optionBeanList = optionBeanList;
        this.selectOptions = selectOptions;
        this.optionSize = size;
    }

    public void setOptionBeanList(List<AnswerOptionBean> optionBeanList) {
        this.optionBeanList = optionBeanList;
        notifyDataSetChanged();
    }

    public void setOnSelectWordListener(OnSelectWordListener onSelectWordListener) {
        this.onSelectWordListener = onSelectWordListener;
    }

    @Override
    public int getCount() {
        return optionBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_item_answer_option, parent, false);
        }

        final AnswerOptionBean answerOptionBean = optionBeanList.get(position);
        final TextView option_text = ViewHodler.get(convertView, R.id.option_text);
        // The bean keeps only the first TextView it was drawn into; later binds leave that
        // reference unchanged.
        if (answerOptionBean.getOptionView() == null) {
            answerOptionBean.setOptionView(option_text);
        }
        // Visibility is set again on every bind because convertView may be a recycled cell that
        // showed another option.
        option_text.setVisibility(selectOptions.containsValue(answerOptionBean) ? View.INVISIBLE : View.VISIBLE);
        option_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the map holds optionSize entries, taps do nothing: with optionSize 4 and
                // four selected, 4 < 4 is false.
                if(selectOptions.size()<optionSize){
                    option_text.setVisibility(View.INVISIBLE); // 将字从原位置消失
                    // The listener must be set through setOnSelectWordListener before any tile is
                    // tapped, otherwise this call throws.
                    onSelectWordListener.selectWordListener(answerOptionBean);
                }

            }
        });

        option_text.setText(answerOptionBean.getAnswerOption());
        ViewTreeObserver vto = option_text.getViewTreeObserver();
        // Width is zero until layout, so the square size is applied after the next layout pass,
        // and the listener removes itself so it runs only once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                option_text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 设为正方形：高度取宽度
                option_text.setLayoutParams(new RelativeLayout.LayoutParams(option_text.getWidth(), option_text.getWidth()));
            }
        });


        return convertView;


    }
}
