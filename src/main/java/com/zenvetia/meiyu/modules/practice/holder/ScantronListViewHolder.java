/*
 * Bare holder for an answer-sheet section; its three public view fields stay null until the caller
 * assigns them.
 */
package com.zenvetia.meiyu.modules.practice.holder;

import android.widget.TextView;

import com.zenvetia.meiyu.common.views.MyGridView;

/**
 * 答题界面 答题bar viewholder
 */
public class ScantronListViewHolder {

    public TextView tv_no_item;//空项目提示文字
    public TextView tv_scanstron_title;//  答题卡标题 序号 1  2
    public MyGridView gv_scantron;
}
