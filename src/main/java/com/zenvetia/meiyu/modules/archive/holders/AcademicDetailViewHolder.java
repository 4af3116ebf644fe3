/*
 * Binds one score category to a card: the header shows its own score, full score and name, and one
 * row is built per child beneath it. Each child row gets a label, a score text and a progress bar
 * parsed from the score strings. A child that has its own children also gets nested rows and a
 * toggle that shows or hides them. The expanded state lives in each child bean's show flag, so a
 * rebind restores it without animating. The toggle click flips that flag and then runs the
 * CommonUtils expand or collapse animations.
 */
package com.zenvetia.meiyu.modules.archive.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.AlignTextView;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchivesScoreResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * @desc 学分详情页 一级标签
 */

public class AcademicDetailViewHolder extends BaseViewHolder<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> {

    TextView tv_fa_name = $(R.id.tv_fa_name);
    TextView text_sum_socre = $(R.id.text_sum_socre);
    TextView text_my_score = $(R.id.text_my_score);
    LinearLayout ll_root = $(R.id.ll_root);

    public AcademicDetailViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean object) {
        super.setData(object);
        text_my_score.setText(object.getMy_score());
        // The full score is prefixed with a slash so it reads after text_my_score, e.g. "8" and
        // "/10".
        text_sum_socre.setText("/" + object.getFull_score());
        tv_fa_name.setText(object.getCat_name());
        // Holders are reused, so rows from an earlier bind must be removed before new ones are
        // added, or they would pile up.
        ll_root.removeAllViews();
        // object.getChildren() must be non-null, since the loop calls it without a check;
        // childrenBean is final so the click listener below can capture it.
        for (final StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean childrenBean : object.getChildren()) {
            View v_item = LayoutInflater.from(getContext()).inflate(R.layout.item_academic_progress, null);
            AlignTextView tv_name = (AlignTextView) v_item.findViewById(R.id.tv_name);
            FrameLayout fl_open = (FrameLayout) v_item.findViewById(R.id.fl_open);
            LinearLayout ll_two = (LinearLayout) v_item.findViewById(R.id.ll_two);
            LinearLayout ll_animation = (LinearLayout) v_item.findViewById(R.id.ll_animation);
            TextView tv_score = (TextView) v_item.findViewById(R.id.tv_score);
            ProgressBar progress = (ProgressBar) v_item.findViewById(R.id.progress);
            // Names longer than four characters take plain setText; shorter ones, or a null name,
            // take setAlingText. For example, "Music" has five characters and gets
            // setText("Music:").
            if ((childrenBean.getCat_name() != null && childrenBean.getCat_name().length() > 4)) {
                tv_name.setText(childrenBean.getCat_name() + ":");
            } else {
                tv_name.setAlingText(childrenBean.getCat_name() + ":");
            }
            // An empty score shows the not-yet-scored label in place of "my/full".
            if (StringUtils.isEmpty(childrenBean.getMy_score())) {
                tv_score.setText("未打分");
            } else {
                tv_score.setText(childrenBean.getMy_score() + "/" + childrenBean.getFull_score());
            }
            // Bar max and progress both come from StringUtils.parseInt on the score strings; for
            // example, full "10" and my "7" fill the bar to 7 of 10.
            progress.setMax(StringUtils.parseInt(childrenBean.getFull_score()));
            progress.setProgress(StringUtils.parseInt(childrenBean.getMy_score()));
            // The saved show flag picks the start state: expanded means visible with the toggle
            // turned 180 degrees, collapsed means gone with a turn of 360.
            if (childrenBean.isShow()) {
                ll_animation.setVisibility(View.VISIBLE);
                fl_open.setRotation(180);
            } else {
                ll_animation.setVisibility(View.GONE);
                fl_open.setRotation(360);
            }
            // Only children with their own non-empty child list get nested rows in ll_two and an
            // active toggle.
            if (childrenBean.getChildren() != null && childrenBean.getChildren().size() > 0) {
                fl_open.setEnabled(true);
                fl_open.setVisibility(View.VISIBLE);
                for (StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean detailBean : childrenBean.getChildren()) {
                    View v_item_two = LayoutInflater.from(getContext()).inflate(R.layout.item_academic_two_progress, null);
                    AlignTextView tv_name_two = (AlignTextView) v_item_two.findViewById(R.id.tv_name_two);
                    ProgressBar progress_two = (ProgressBar) v_item_two.findViewById(R.id.progress_two);
                    TextView tv_score_two = (TextView) v_item_two.findViewById(R.id.tv_score_two);
                    if ((detailBean.getCat_name() != null && detailBean.getCat_name().length() > 4)) {
                        tv_name_two.setText(detailBean.getCat_name() + ":");
                    } else {
                        tv_name_two.setAlingText(detailBean.getCat_name() + ":");
                    }
                    if (StringUtils.isEmpty(detailBean.getMy_score())) {
                        tv_score_two.setText("未打分");
                    } else {
                        tv_score_two.setText(detailBean.getMy_score() + "/" + detailBean.getFull_score());
                    }
                    progress_two.setMax(StringUtils.parseInt(detailBean.getFull_score()));
                    progress_two.setProgress(StringUtils.parseInt(detailBean.getMy_score()));
                    ll_two.addView(v_item_two);
                }
            } else {
                // INVISIBLE rather than GONE keeps the toggle's space in the row while stopping it
                // from being clicked or seen.
                fl_open.setEnabled(false);
                fl_open.setVisibility(View.INVISIBLE);
            }
            fl_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean flag is changed before the animation starts, so a rebind during or
                    // after the animation shows the new state.
                    if (childrenBean.isShow()) {
                        childrenBean.setShow(false);
                        CommonUtils.animateNoExpanding(ll_animation);
                        CommonUtils.rotateDownImageAnimation(fl_open);
                    } else {
                        // The panel is made visible before the expand animation, since it may be
                        // GONE from the initial bind.
                        ll_animation.setVisibility(View.VISIBLE);
                        childrenBean.setShow(true);
                        CommonUtils.animateExpanding(ll_animation);
                        CommonUtils.rotateUpImageAnimation(fl_open);
                    }
                }
            });
            ll_root.addView(v_item);
        }


    }
}
