/*
 * Shows a SortPictureLayout in a full-screen popup with a transparent background for ordering
 * pictures. initView sizes the layout and loads the pictures and any saved order. The reback and
 * cancel rows call the layout's two undo actions, and the close icon or backdrop view dismisses
 * it. Each dismissal posts a PaintSortEvent to the shared bus with the layout's sorted-index text
 * and the index given through setIndex.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.SortPictureLayout;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.PaintSortEvent;
import com.zenvetia.meiyu.modules.practice.beans.PaintSortBean;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.List;

public class PopupArtSort extends PopupWindow  {

    private LayoutInflater mInflater;
    private View mContentView;
    TextView  tv_reback;
    TextView  tv_cancel;
    LinearLayout ll_reback;
    LinearLayout ll_cancel;
    SortPictureLayout mSortPictureLayout;
    ImageView iv_close;
    View view;
    Context mContext;
    /**
     * This index is only carried into the dismiss event to identify which item the order belongs
     * to.
     */
    private int index;

    public PopupArtSort(Context context) {
        super(context);
        mContext=context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.fragment_dialog_art_sort,null);
        mSortPictureLayout = (SortPictureLayout) mContentView.findViewById(R.id.sort_layout);

        tv_reback = (TextView) mContentView.findViewById(R.id.tv_reback);
        ll_reback = (LinearLayout) mContentView.findViewById(R.id.ll_reback);
        tv_cancel = (TextView) mContentView.findViewById(R.id.tv_cancel);
        ll_cancel = (LinearLayout) mContentView.findViewById(R.id.ll_cancel);

        iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);
        view = mContentView.findViewById(R.id.view);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable lets outside touches and the back key dismiss the popup on older
        // platform versions, while staying see-through.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));
        setTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            // This runs on every dismissal, so the current order is posted even when the user
            // closes without changes.
            @Override
            public void onDismiss() {
                //保存历史记录
                 BusProvider.getBusInstance().post(new PaintSortEvent( mSortPictureLayout.getSortedIndexText(),index));
            }
        });
        initListener();
    }

    public void initView(List<PaintSortBean> mImageViewBeanList, List<Integer> sortedIndex ) {
        // The layout width is the screen width less 30 dp, and every picture goes in a single row
        // with one column per bean. For example, four beans give four columns.
        mSortPictureLayout.setIndexLayoutWidth(DisplayUtil.getWidthInPx(mContext)- DisplayUtil.dp2px(mContext,30.0F));
        mSortPictureLayout.setColumn(mImageViewBeanList.size());
        mSortPictureLayout.setImageViewList(mImageViewBeanList);
        // The saved order is applied after the images are set.
        mSortPictureLayout.setSortedIndexText(sortedIndex);  
    }

    private void initListener() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ll_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reback and cancel call two separate undo actions on the layout; this one calls
                // reBackLayout.
                mSortPictureLayout.reBackLayout();
            }
        });
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSortPictureLayout.cancelBack();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setIndex(int index) {
        this.index=index;
    }

}
