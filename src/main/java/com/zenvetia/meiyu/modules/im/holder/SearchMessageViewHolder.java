/*
 * Binds one message-search result. MessageUtil parses the stored content into parts, which are
 * joined back into one string with face parts written as [face_N] tokens and handed to
 * FaceTextView. Name and avatar come from the logged-in user's login info for the user's own
 * messages, and from the bean's friend fields otherwise.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleTextView;
import com.zenvetia.meiyu.common.views.FaceTextView;
import com.zenvetia.meiyu.common.views.SwipeView;
import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.FaceData;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.modules.im.vo.db.SearchMessageVO;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

public class SearchMessageViewHolder extends BaseViewHolder<SearchMessageVO> {
    SimpleDraweeView sdv_head;
    TextView tv_name;
    TextView tv_time;
    FaceTextView tv_content;
    SwipeView swipeView;
    TextView delete;
    RelativeLayout content;
    CircleTextView red_new_message;

    private String imagePath;

    public SearchMessageViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);

        sdv_head = $(R.id.sdv_head);
        tv_name = $(R.id.tv_name);
        tv_time = $(R.id.tv_time);
        tv_content = $(R.id.tv_content);
        swipeView = $(R.id.swipeView);
        delete = $(R.id.delete);
        content = $(R.id.content);
        red_new_message = $(R.id.red_new_message);
    }

    @Override
    public void setData(SearchMessageVO data) {
        super.setData(data);
        List<BaseData> datas = MessageUtil.parseMessage(data.content).datas;
        StringBuilder sb = new StringBuilder();
        // Only type 0 parts (SimpleData) and type 2 parts (FaceData) are kept; any other type adds
        // nothing to the string.
        for (BaseData scData : datas) {
            switch (scData.type) {
                case 0:
                    SimpleData simpleData = (SimpleData) scData;
                    sb.append(StringUtils.isEmpty(simpleData.content) ? "" : simpleData.content);
                    break;
                case 2:
                    // Each face part becomes a token such as [face_3] for sysfaceindex 3, kept in
                    // order between the text parts.
                    sb.append("[face_" + ((FaceData) scData).sysfaceindex + "]");
                    break;
            }
        }
        tv_content.setTextString(sb.toString(), true, 0);

        // Own messages show the name from getLoginInfoFromDb; others prefer mark_name and fall
        // back to friend_name.
        if (data.isMine) {
            tv_name.setText(AppContext.getInstance().getLoginInfoFromDb().name);
        } else if (!StringUtils.isEmpty(data.mark_name)) {
            tv_name.setText(data.mark_name);
        } else {
            tv_name.setText(data.friend_name);
        }

        String parseTimeStr = CommonUtils.parseDateTimeToxinzhi(data.createTime);
        tv_time.setText("" + parseTimeStr);

        // The avatar source follows the same isMine split as the name, while gender always comes
        // from the bean.
        String url = data.isMine ? AppContext.getInstance().getLoginInfoFromDb().head_img : data.url;
        ImageLoaderUtils.dealPhoto(getContext(), data.gender, url, sdv_head);
    }
}
