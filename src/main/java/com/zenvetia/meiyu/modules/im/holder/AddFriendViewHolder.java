/*
 * A RecyclerView row for a student found while adding friends: it shows name, school and grade,
 * and an avatar chosen by sex. add_status decides whether an add button, an "already friend"
 * label, or neither appears. Tapping add opens VerifyFriendActivity with the friend's id, name and
 * a prefilled NewFriendBean.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.AddFriendBean;
import com.zenvetia.meiyu.modules.im.beans.NewFriendBean;
import com.zenvetia.meiyu.modules.im.widget.VerifyFriendActivity;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class AddFriendViewHolder extends BaseViewHolder<AddFriendBean> {
    Context context;
    TextView tv_name,tv_add_friend,tv_had_friend;
    SimpleDraweeView sdv_head;
    TextView tv_content;

    public AddFriendViewHolder(Context context,ViewGroup parent,int viewType) {
        super(parent,viewType);
        this.context=context;
        tv_name= $(R.id.tv_name);
        tv_add_friend=$(R.id.tv_add_friend) ;
        tv_had_friend=$(R.id.tv_had_friend);
        sdv_head=$(R.id.sdv_head);
        tv_content=$(R.id.tv_content);
    }

    @Override
    public void setData(final AddFriendBean data) {
        super.setData(data);
        tv_name.setText(data.getName());
        if (StringUtils.isEmpty(data.getSchool_name())){
            // Grade must be an integer string; Integer.valueOf throws NumberFormatException on
            // anything else, including null.
            tv_content.setText(StringUtils.getGradeStr(Integer.valueOf(data.getGrade())));
        }else {
            tv_content.setText(data.getSchool_name()+" "+StringUtils.getGradeStr(Integer.valueOf(data.getGrade())));
        }
        ImageLoaderUtils.dealPhoto(context,data.getSex(),data.getHead_img(),sdv_head);
        // Status 0 shows only the add button and 1 shows only the friend label. Statuses 2 and 3
        // hide both, and any other value changes neither view.
        if (data.getAdd_status()==0){
            tv_had_friend.setVisibility(View.GONE);
            tv_add_friend.setVisibility(View.VISIBLE);
        }else if (data.getAdd_status()==1){
            tv_had_friend.setVisibility(View.VISIBLE);
            tv_add_friend.setVisibility(View.GONE);
        }else if (data.getAdd_status()==2){
            tv_had_friend.setVisibility(View.GONE);
            tv_add_friend.setVisibility(View.GONE);
        }else if (data.getAdd_status()==3){
            tv_had_friend.setVisibility(View.GONE);
            tv_add_friend.setVisibility(View.GONE);
        }
        // The listener is set again on every bind so the click uses this row's current data.
        tv_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, VerifyFriendActivity.class);
                intent.putExtra("fid",data.getStudent_id());
                intent.putExtra("friendName",data.getName());
                NewFriendBean newFriendBean=new NewFriendBean();
                // Uses the same "<uid>_<studentId>" key pattern as the local friend-request rows.
                // The student id must also parse as an int for from_id.
                newFriendBean.setId(AppContext.getStudentUserId()+"_"+data.getStudent_id());
                newFriendBean.setU_id(AppContext.getStudentUserId());
                newFriendBean.setFrom_id(Integer.valueOf(data.getStudent_id()));
                newFriendBean.setHead_img(data.getHead_img());
                newFriendBean.setName(data.getName());
                newFriendBean.setSex(data.getSex());
                // Passing the bean as an Intent extra requires NewFriendBean to be Serializable or
                // Parcelable.
                intent.putExtra("newFriendBean",newFriendBean);
                context.startActivity(intent);
            }
        });
    }
}
