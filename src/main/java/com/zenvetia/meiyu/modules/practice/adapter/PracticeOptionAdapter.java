/*
 * RecyclerArrayAdapter for a question's answer options, each wrapping a SingleAnswer.Item and
 * bound by PracticeOptionViewHolder. Each holder it creates receives this adapter, the collection
 * value, the adapter as play listener, and the current image preview listener. The adapter holds
 * selection state that holders and the screen share: the checked positions, the previous single
 * and multiple selections, and the last played position. Play and image taps from holders are
 * passed on to the listeners set on the adapter, so both listeners must be set before any tap.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.ItemWrapper;
import com.zenvetia.meiyu.modules.practice.beans.SingleAnswer;
import com.zenvetia.meiyu.modules.practice.holder.PracticeOptionViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PracticeOptionAdapter extends RecyclerArrayAdapter<ItemWrapper<SingleAnswer.Item>> implements PracticeOptionViewHolder.OnPlayClickListener, PracticeOptionViewHolder.OnImagePreivewListener {


    /**
     * Previous multiple-choice selections; null until setMultiPrevSelected is called.
     */
    private List<Integer>                 mMultiPrevSelected;
    private PracticeOptionViewHolder.OnImagePreivewListener mOnImagePreivewListener;
    /**
     * Call this before holders are created: OnCreateViewHolder copies the current listener into
     * each new holder, and holders made earlier keep the old one.
     */
    public void setOnImagePreivewListener(PracticeOptionViewHolder.OnImagePreivewListener onImagePreivewListener) {
        mOnImagePreivewListener = onImagePreivewListener;
    }

    /**
     * Returns the live set, so callers that change it change the adapter's state.
     */
    public Set<Integer> getCheckedItems() {
        return checkedItems;
    }

    //操作每个item里面的View 勾选
    private Set<Integer>                 checkedItems        = new HashSet<>();
    //记忆上次播放位置
    private int                          mPlayCheckPosition  = -1;
    /**
     * -1 means there is no previous single selection.
     */
    private int                          mPrevSelected       = -1;
    /**
     * Holds only the most recently created holder.
     */
    private PracticeOptionViewHolder     practiceOptionViewHolder;
    public boolean                       canScale            = false;
    public int                           scalePosition       = -1;
    /**
     * Passed to every new holder.
     */
    public int collection;

    public PracticeOptionAdapter(Context context, int collection) {
        super(context);
        this.collection = collection;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        practiceOptionViewHolder = new PracticeOptionViewHolder(parent, R.layout.item_practice_option, this, collection);
        practiceOptionViewHolder.setOnPlayClickListener(this);
        practiceOptionViewHolder.setOnImagePreivewListener(mOnImagePreivewListener);
        return practiceOptionViewHolder;
    }


    public interface OnRadioButtonClickListener {
        void OnRadioButtonClick(int position, boolean play);

    }

    private OnRadioButtonClickListener onRadioButtonClickListener;

    public void setOnRadioButtonClick(OnRadioButtonClickListener onRadioButtonClickListener) {
        this.onRadioButtonClickListener = onRadioButtonClickListener;
    }


    /**
     * Requires a listener from setOnRadioButtonClick, because the call is made without a null
     * check.
     */
    @Override
    public void onPlayClick(int position, boolean play) {
        onRadioButtonClickListener.OnRadioButtonClick(position, play);
    }

    /**
     * Set has only remove(Object), so the int is boxed and the set removes that position value.
     */
    public void removeCheckedPosition(int position) {
        checkedItems.remove(position);
    }

    public void clearCheckedItems() {
        checkedItems.clear();
    }

    public void addCheckedPosition(int position) {
        checkedItems.add(Integer.valueOf(position));
    }

    public void addCheckedPositions(List<Integer> positions) {
        checkedItems.addAll(positions);
    }

    public int getmPlayCheckPosition() {
        return mPlayCheckPosition;
    }

    public void setmPrevSelected(int mPrevSelected) {
        this.mPrevSelected = mPrevSelected;
    }

    public List<Integer> getMultiPrevSelected() {
        return mMultiPrevSelected;
    }

    public void setMultiPrevSelected(List<Integer> mMultiPrevSelected) {
        this.mMultiPrevSelected = mMultiPrevSelected;
    }

    public int getmPrevSelected() {
        return mPrevSelected;
    }

    public void setmPlayCheckPosition(int mPlayCheckPosition) {
        this.mPlayCheckPosition = mPlayCheckPosition;
    }

    /**
     * Needs setOnImagePreivewListener to have been called, for the same reason as onPlayClick.
     */
    @Override
    public void onImageClick(int position, ImageView imageView ,String url) {
        mOnImagePreivewListener.onImageClick(position, imageView, url);
    }
}
