package com.zenvetia.meiyu.modules.practice.beans;

import java.util.List;

/**
 * A row of the match-colour analysis: either a group title with its base colour, or a row of
 * answer colours (邻近色/对比色).
 */
public class MatchColorAnalysisBean {
    public boolean isTitle;
    public String title;
    public int title_color;
    public String option_color_name;
    public List<MatchAnswerColorBean> option_colors;
}
