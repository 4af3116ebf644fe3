/*
 * Holds two public view fields with no logic; callers assign the title and grid views themselves.
 */
package com.zenvetia.meiyu.modules.performance.holder;

import android.widget.TextView;

import com.zenvetia.meiyu.common.views.MyGridView;

public class PracticeAnalysisViewHolder {
    public TextView tv_scanstron_title;
    public MyGridView gv_scantron;

    public PracticeAnalysisViewHolder(){

    }
}
