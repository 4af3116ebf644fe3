/*
 * Recycler adapter for the options of a fill-in question, each wrapped in an ItemWrapper. It
 * carries state that its FillInOptionViewHolder instances read through the adapter reference they
 * receive: the question's testIndex, an edit switch, and the user's typed answers.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.FillInAnswer;
import com.zenvetia.meiyu.modules.practice.beans.ItemWrapper;
import com.zenvetia.meiyu.modules.practice.beans.UserFillInBean;
import com.zenvetia.meiyu.modules.practice.holder.FillInOptionViewHolder;

import java.util.List;

public class FillInOptionAdapter extends RecyclerArrayAdapter<ItemWrapper<FillInAnswer.Item>> {


    /**
     * This is fixed at construction and passed to every view holder the adapter creates.
     */
    private int testIndex;
    /**
     * This starts as false. setCanEdit only stores the value and does not notify, so rows already
     * on screen show the change only when they are bound again.
     */
    private boolean canEdit;
    /**
     * This stays null until setTextEd is called, so readers must handle null.
     */
    private List<UserFillInBean> textEd;
    /**
     * This holds only the most recently created holder, because each OnCreateViewHolder call
     * overwrites it.
     */
    private FillInOptionViewHolder fillInOptionViewHolder;

    public FillInOptionAdapter(Context context, int testIndex) {
        super(context);
        this.testIndex = testIndex;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets this adapter so it can read canEdit and textEd when it binds.
        fillInOptionViewHolder = new FillInOptionViewHolder(parent, R.layout.item_fillin_option, testIndex, this);
        return fillInOptionViewHolder;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;

    }


    public List<UserFillInBean> getTextEd() {
        return textEd;
    }

    public void setTextEd(List<UserFillInBean> textEd) {
        this.textEd = textEd;
    }
}
