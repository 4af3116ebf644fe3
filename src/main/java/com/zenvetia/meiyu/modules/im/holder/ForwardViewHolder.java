/*
 * Binds one conversation row in the forward picker, with a checkbox that caps how many rows can be
 * picked. The list passed to the constructor is shared with the caller and is read on each touch
 * to count the current picks. A click writes the new checked state into the bean and posts a
 * ForwardCheckEvent, so a bus subscriber can add the bean to that list or remove it.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ForwardCheckEvent;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import java.util.List;

public class ForwardViewHolder extends BaseViewHolder<MessageListBean> {

    CheckBox checbox = $(R.id.checbox);

    TextView name_text = $(R.id.name_text);

    CircleImageView sdv_head = $(R.id.sdv_head);
    /**
     * Held by reference, so the size check below sees every item the caller adds or removes.
     */
    List<MessageListBean> forwordList;

    public ForwardViewHolder(ViewGroup parent, int res, List<MessageListBean> forwordList) {
        super(parent, res);
        this.forwordList = forwordList;
    }

    @Override
    public void setData(final MessageListBean data) {
        super.setData(data);
        // Type 1 rows show mark_name; all other types show name.
        if (data.type == 1) {
            name_text.setText(data.mark_name);
        } else {
            name_text.setText(data.name);
        }

        // Type 0 uses the friend loader with gender and type 1 the discussion loader; other types
        // load no image.
        if (data.type == 0) {
            ImageLoaderUtils.displayFriendHeaderByGlide(getContext(), data.imagePath, data.getGender(), sdv_head);
        } else if (data.type == 1) {
            ImageLoaderUtils.displayDisHeaderByGlide(getContext(), data.imagePath, sdv_head);
        }

        if (data.isCheck()) {
            checbox.setChecked(true);
        } else {
            checbox.setChecked(false);
        }

        // The touch listener runs before the click. Returning true consumes the event, so the
        // checkbox never toggles. With 10 items already in the list and this row unchecked, 10 > 9
        // blocks the tap and shows the toast. Unchecking is always allowed, because a checked row
        // skips the limit.
        checbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (forwordList.size() > 9 && !data.isCheck()) {
                    Toast.makeText(getContext(), "最多选择10位好友", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });
        checbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read after the toggle, so this is the new state.
                boolean check = checbox.isChecked();
                data.setCheck(check);
                BusProvider.getBusInstance().post(new ForwardCheckEvent(check, data));

            }
        });
    }
}
