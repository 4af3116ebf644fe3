/*
 * Binds one discussion row: its name and its header image loaded through Glide. For discussions
 * tied to a classroom, it also shows a subtitle built from the logged-in user's school and grade.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class DiscussionListViewHolder extends BaseViewHolder<DiscussionBean> {

    CircleImageView iv_head=$(R.id.iv_head);

    TextView tv_name=$(R.id.tv_name);
    TextView tv_content=$(R.id.tv_content);


    public DiscussionListViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(DiscussionBean object) {
        super.setData(object);

        // The branch below sets the final visibility in every case.
        tv_content.setVisibility(View.GONE);
        // A classroom_id of 0 marks a discussion with no classroom.
        if (object.classroom_id==0){
            tv_content.setVisibility(View.GONE);
        }else {
            tv_content.setVisibility(View.VISIBLE);

            // School and grade come from the login record in the local database, not from the
            // discussion bean, so every classroom row shows the same subtitle, with two spaces
            // between school name and grade. That record is read twice per bind.
            String gradeStr= StringUtils.getGradeStr(AppContext.getInstance().
                    getLoginInfoFromDb().grade);
            tv_content.setText(AppContext.getInstance().
                    getLoginInfoFromDb().school_name+"  "+gradeStr);
        }


        ImageLoaderUtils.displayDisHeaderByGlide(getContext(),object.headerUrl,iv_head);

        tv_name.setText(object.dis_name);
    }
}
