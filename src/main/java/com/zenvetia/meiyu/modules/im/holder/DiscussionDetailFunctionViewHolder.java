/*
 * Renders the add and remove tiles that sit among member avatars in a discussion detail grid. The
 * adapter's view type picks which tile this is. Each tile does not act itself: it posts a
 * DisDetailClickFunctionEvent with its own code on the shared bus, and whoever subscribes there
 * handles the add or remove. The remove tile appears only when the constructor is told the current
 * user is the creator.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.DisDetailClickFunctionEvent;
import com.zenvetia.meiyu.modules.im.adapter.DiscussionDetailAdapter;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;

public class DiscussionDetailFunctionViewHolder extends BaseViewHolder<DiscussionMemberBean> {

    SimpleDraweeView sdv_dis_member=$(R.id.sdv_dis_member);

    TextView tv_dis_member_name=$(R.id.tv_dis_member_name);

    /**
     * Set once at construction, so a change in creator status only shows in newly created holders.
     */
    private boolean isCreateUid;

    public DiscussionDetailFunctionViewHolder(ViewGroup parent, int res, boolean isCreateUid) {
        super(parent, res);
        this.isCreateUid=isCreateUid;
    }

    @Override
    public void setData(DiscussionMemberBean object) {
        super.setData(object);

        // Function tiles never show a name label.
        tv_dis_member_name.setVisibility(View.GONE);

        //添加按钮
        if (getItemViewType()==DiscussionDetailAdapter.TYPE_FUNCTION_PLUS){
            // The icon is set as a background selector, not loaded as an image like member
            // avatars.
            sdv_dis_member.setBackgroundResource(R.drawable.selector_dis_detail_plus);
            sdv_dis_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusProvider.getBusInstance().post(
                            new DisDetailClickFunctionEvent(DisDetailClickFunctionEvent.CLICK_PLUS)
                    );
                }
            });
        }else if (getItemViewType()==DiscussionDetailAdapter.TYPE_FUNCTION_DEL){
            //是创建者
            if (isCreateUid) {
                sdv_dis_member.setBackgroundResource(R.drawable.selector_dis_detail_minus);
                sdv_dis_member.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusProvider.getBusInstance().post(
                                new DisDetailClickFunctionEvent(DisDetailClickFunctionEvent.CLICK_MINUS)
                        );
                    }
                });
            }else {
                // Non-creators get no remove tile: the view is hidden and gets no click listener.
                sdv_dis_member.setVisibility(View.GONE);
            }
        }
    }
}
