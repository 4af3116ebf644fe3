/*
 * Shows one review record with its name, total question count and creation time. Average accuracy
 * is drawn twice: as percentage text and as the value of a donut progress view. Every field is
 * taken directly from the response bean without conversion.
 */
package com.zenvetia.meiyu.modules.performance.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.github.lzyzsd.circleprogress.ReviewDonutProgress;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewListResponse;

public class ReviewRecordViewHolder extends BaseViewHolder<ReviewListResponse.DataBean>{

    TextView tv_item_review_grade= $(R.id.tv_item_review_grade);
    TextView tv_item_review_num= $(R.id.tv_item_review_num);
    TextView tv_item_review_date= $(R.id.tv_item_review_date);
    ReviewDonutProgress dp_item_review_rate= $(R.id.dp_item_review_rate);
    public ReviewRecordViewHolder(ViewGroup parent, int res ,int type){
        super(parent, res);
    }

    @Override
    public void setData(ReviewListResponse.DataBean data) {
        super.setData(data);
        tv_item_review_grade.setText(data.getName());
        tv_item_review_num.setText("总题量: "+data.getActual_question_num());
        tv_item_review_date.setText(data.getCreate_time());
        // The same avg_accuracy value feeds both the label, with "%" appended, and the progress
        // setter, so the text and the ring always show the same figure.
        dp_item_review_rate.setText(data.getAvg_accuracy()+"%");
        dp_item_review_rate.setProgress(data.getAvg_accuracy());
    }
}
