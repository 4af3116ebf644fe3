/*
 * Shows an ArtPuzzleLayout in a full-screen popup with a transparent background. Callers fill it
 * through initView and tag it with setIndex. The back button undoes moves inside the puzzle, and
 * the close icon or the backdrop view dismisses it. Every dismissal posts a PaintPuzzleEvent to
 * the shared bus with the puzzle's done index and the stored index, so the index should be set
 * before the popup is shown.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.ArtPuzzleLayout;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.PaintPuzzleEvent;
import com.zenvetia.meiyu.modules.pk.bean.ImagePiece;

import java.util.List;

public class PopupArtPuzzle extends PopupWindow  {

    private LayoutInflater mInflater;
    private View mContentView;
    ArtPuzzleLayout puzzleLayout;
    LinearLayout ll_reback;
    ImageView iv_close;
    TextView tv_reback;
    View view;
    Context mContext;
    /**
     * This index is only passed through to the dismiss event, which links the saved result to its
     * caller's item.
     */
    private int index;

    public PopupArtPuzzle(Context context) {
        super(context);
        mContext=context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the layout's root params are ignored; the popup's
        // MATCH_PARENT size set below decides the size.
        mContentView = mInflater.inflate(R.layout.fragment_dialog_art_puzzle,null);
        puzzleLayout = (ArtPuzzleLayout) mContentView.findViewById(R.id.puzzleLayout);
        ll_reback = (LinearLayout) mContentView.findViewById(R.id.ll_reback);
        tv_reback = (TextView) mContentView.findViewById(R.id.tv_reback);
        iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);
        view = mContentView.findViewById(R.id.view);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older platform versions. Making it transparent keeps the content's own look.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));
        setTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            // This fires for each dismiss path: close icon, backdrop view, outside touch and back
            // key. The puzzle state is posted every time the popup closes.
            @Override
            public void onDismiss() {
                //保存历史记录
                 BusProvider.getBusInstance().post(new PaintPuzzleEvent( puzzleLayout.getDoneIndex(),index));
            }
        });
        initListener();
    }

    public void initView(List<Integer> sortedIndex,boolean isAnalysis , int sumRight, int mPadLeft, int mPadTop, int mPadRight, int mPadBottom, float mImgRadioX, float mImgRadioY, List<ImagePiece> bitMap) {
        // Analysis mode is always switched off here. isAnalysis reaches the layout only through
        // setRealSortIndex.
        puzzleLayout.setAnalysis(false);
        puzzleLayout.setPuzzleWidth(mPadLeft,mPadTop,mPadRight,mPadBottom,mImgRadioX,mImgRadioY);
        puzzleLayout.setOneRightIndex(sumRight);
        // A null or empty order leaves the puzzle in its default arrangement. A saved order is
        // applied before the images are set.
        if (sortedIndex!=null && sortedIndex.size()>0){
            puzzleLayout.setRealSortIndex(sortedIndex,isAnalysis);
        }
        puzzleLayout.setBitMap( bitMap);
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
                puzzleLayout.reBackLayout();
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


    @Override
    public void showAsDropDown(View anchor) {
        // The backdrop view that dismisses on tap is shown only from API level 24 up and is hidden
        // on older versions. Both overloads apply the same rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
    
}
