/*
 * Ties an answer option's index and text to the TextView that shows it, so code holding the bean
 * can update that view directly.
 */
package com.zenvetia.meiyu.modules.pk.bean;

import android.widget.TextView;

public class AnswerOptionBean {
    int index;
    String answerOption;

    public void setAnswerOption(String answerOption) {
        this.answerOption = answerOption;
    }

    public String getAnswerOption() {
        return answerOption;
    }

    /**
     * A view reference rather than data; it is null until setOptionView is called.
     */
    TextView optionView;

    public TextView getOptionView() {
        return optionView;
    }

    public void setOptionView(TextView optionView) {
        this.optionView = optionView;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
