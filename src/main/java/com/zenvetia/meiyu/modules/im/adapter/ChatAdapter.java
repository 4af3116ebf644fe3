/*
 * Shows chat messages in three row kinds, chosen per item by getViewType: system messages,
 * messages this user sent, and messages received. OnCreateViewHolder maps each kind to a layout
 * and holder, and OnBindViewHolder sends the two chat kinds through the base class's pre-data bind
 * path. getPosition finds a message by id, and setNeedHeadUpdate copies a member's avatar and
 * discussion nickname onto that member's messages.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.constants.MsgViewType;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.holder.ChatViewHolder;
import com.zenvetia.meiyu.modules.im.holder.MessageViewHolder;

import java.util.ArrayList;
import java.util.List;

// view types: 2001 left, 2002 right, 2003 middle
public class ChatAdapter extends RecyclerArrayAdapter<ChatBean> {
    Context context;
    public ChatAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // A view type outside the three cases binds nothing.
        switch (getViewType(position)) {
            case MsgViewType.IMVT_COM_MSG:
            case MsgViewType.IMVT_TO_MSG:
                super.OnBindViewHolderWithPreData(holder, position);
                break;
            case MsgViewType.IMVT_MESSAGE:
                super.OnBindViewHolder(holder,position);
                break;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type outside the three cases; getViewType never returns one.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case MsgViewType.IMVT_COM_MSG:
                viewHolder = new ChatViewHolder(parent, R.layout.chatting_item_msg_text_left,context);
                break;
            case MsgViewType.IMVT_TO_MSG:
                viewHolder = new ChatViewHolder(parent, R.layout.chatting_item_msg_text_right,context);
                break;
            case MsgViewType.IMVT_MESSAGE:
                viewHolder = new MessageViewHolder(parent,R.layout.chatting_item_msg);
                break;
        }

        return viewHolder;
    }

    @Override
    public int getViewType(int position) {
        // Type 0 is checked first, so a system message uses the middle layout even if isMine is
        // set.
        ChatBean chatBean = getItem(position);
        if (chatBean.type == 0){
            return MsgViewType.IMVT_MESSAGE;
        }
        if (chatBean.isMine){
            return MsgViewType.IMVT_TO_MSG;
        }else {
            return MsgViewType.IMVT_COM_MSG;
        }
    }

    @Override
    public int getPosition(ChatBean chatBean) {
        // Scans from the last item back, so with duplicate ids the newest match wins; each
        // ChatBean given must have a non-null id, since equals is called on it.
        for(int i = getCount()-1;i>=0;i--){
            if(chatBean.id.equals(getItem(i).id))
                return i;
        }
        return -1;
    }

    /**更新需要头像
     *
     */
    public List<ChatBean> setNeedHeadUpdate(DiscussionMemberBean memberBean){
        // Edits the matching beans in place and returns them, but does not refresh the list; the
        // caller must notify for the new avatars to show.
        List<ChatBean> chatBeenUpDated = new ArrayList<>();
        int count = getCount();
        for (int i = 0;i < count ; i++){
            ChatBean chatBean = getItem(i);
            if (chatBean.uid == AppContext.getStudentUserId() && chatBean.fromId == memberBean.uid){
                chatBean.headerUrl = memberBean.head_img;
                chatBean.disMarkName = memberBean.disMakeName;
                chatBeenUpDated.add(chatBean);
            }
        }
        return chatBeenUpDated;
    }

    /**
     * Returns the mObjects reference itself rather than a copy.
     */
    public List<ChatBean> getChatBeans(){
        return mObjects;
    }

}
