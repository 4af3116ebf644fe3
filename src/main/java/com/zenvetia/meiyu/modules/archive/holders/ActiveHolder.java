/*
 * Binds an activity summary to a list card. It picks a category label from the type string, shows
 * the dismount overlay for one case, then fills in title, content, deadline and a rounded image. A
 * click on the card sends the item's a_id and type to the listener passed in by the adapter.
 */
package com.zenvetia.meiyu.modules.archive.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.adapter.ActiveAdapter;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveCenterResponse;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

public class ActiveHolder extends BaseViewHolder<ActiveCenterResponse> {


    private Context mContext;
    /**
     * Must be non-null: the click handler calls it without a check.
     */
    private ActiveAdapter.OnActiveItemListener mOnActiveItemListener;

    RelativeLayout mrelativeLayout;
    TextView tvCategory;
    TextView tvTitle;
    TextView tvInfo;
    TextView tvTime;
    ImageView imgAct;
    RelativeLayout mRelaDismount;


    public ActiveHolder(ViewGroup parent, int res, Context context, ActiveAdapter.OnActiveItemListener onActiveItemListener) {
        super(parent, res);
        this.mContext = context;
        this.mOnActiveItemListener = onActiveItemListener;
        mrelativeLayout = $(R.id.relativeLayout);
        tvCategory = $(R.id.textView1);
        tvTitle = $(R.id.textView2);
        tvInfo = $(R.id.textView3);
        tvTime = $(R.id.textView4);
        imgAct = $(R.id.imageView1);
        mRelaDismount = $(R.id.relativeLayout2);

    }


    @Override
    public void setData(final ActiveCenterResponse data) {
        super.setData(data);

        // Reset on every bind because holders are reused; an unlisted type code leaves the
        // category blank.
        mRelaDismount.setVisibility(View.GONE);
        tvCategory.setText("");
        // Switching on a String throws NullPointerException when getType() returns null.
        switch (data.getType()) {
            case "-1":
                tvCategory.setText("社团小组");
                // For the "-1" type getState() must not be null; state "2" shows the mRelaDismount
                // overlay, which is hidden above for every other item.
                if (data.getState().equals("2")) {
                    mRelaDismount.setVisibility(View.VISIBLE);
                } else {
                    mRelaDismount.setVisibility(View.GONE);
                }
                break;
            case "1":
                tvCategory.setText("校园文艺");
                break;
            case "2":
                tvCategory.setText("校外实践");
                break;
        }
        tvTitle.setText(data.getName());
        tvInfo.setText("活动内容:\n" + data.getActive_content());
        tvTime.setText("截止申请日期:" + data.getEnd_time());
        // The image is loaded into imgAct through ImageLoaderUtils with rounded corners.
        ImageLoaderUtils.displayImageByGlideByCorner(getContext(), data.getImg_url(), imgAct, 5);


        // The listener is replaced on each bind, so a click always reports the item bound most
        // recently.
        mrelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnActiveItemListener.OnItemClick(data.getA_id(), data.getType());
            }
        });


    }
}
