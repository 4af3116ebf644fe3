/*
 * Shows an answer-sheet dialog that lists two question groups from a PerformanceAnalysisResponse:
 * entry 1 of questions in the music list and entry 2 in the painting list. initData builds an
 * adapter only for a group that is present and non-empty. initView then shows each list, or hides
 * the list and its container. A click on an item passes an index to the host TestingActivity,
 * offset past the music items where needed, and then closes the dialog. The host activity must be
 * a TestingActivity, because the cast depends on it.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnGridItemClickListener;
import com.zenvetia.meiyu.modules.performance.adapter.PerformanceAnalysisPaintingRecycleAdapter;
import com.zenvetia.meiyu.modules.performance.adapter.PerformanceAnalysisRecycleAdapter;
import com.zenvetia.meiyu.modules.performance.beans.PracticeAnalysisBean;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.DisplayUtil;

/**
 * Scantron答题卡dialog
 */

public class DialogScantroFragment extends BaseFragment implements OnGridItemClickListener<PracticeAnalysisBean> {
    /**
     * These four are assigned by DialogScantroFragment$$ViewBinder.
     */
    MyEasyRecycleView recyclerView;
    MyEasyRecycleView recyclerView_painting;
    View fl_music;
    View fl_painting;

    /**
     * An adapter stays null when its group is missing or empty. That null state decides visibility
     * in initView and the index sent in onGridItemClick.
     */
    PerformanceAnalysisRecycleAdapter adapter_music;
    PerformanceAnalysisPaintingRecycleAdapter adapter_painting;

    PerformanceAnalysisResponse data;
    
    /**
     * The response is stored as a Parcelable under "data", which initData reads back.
     */
    public static DialogScantroFragment newInstance(PerformanceAnalysisResponse peformence) {
        Bundle args = new Bundle();
        args.putParcelable("data", peformence);
        DialogScantroFragment fragment = new DialogScantroFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives the dialog a transparent background and no title, with space_15 padding on the
        // left and right. It fills the screen width at a fixed height of 300dp.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(
                (int) getResources().getDimension(R.dimen.space_15),
                        0, (int) getResources().getDimension(R.dimen.space_15), 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = DisplayUtil.dp2px(getContext(), 300);
        window.setAttributes(attributes);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        // A listener is attached only to the adapters initData created, so initData must run
        // before this.
        if (adapter_music!=null){
            adapter_music.setOnGridItemClickListener(this);
        }
        if (adapter_painting!=null){
            adapter_painting.setOnGridItemClickListener(this);
        }
    }

    @Override
    public void initData() {
        data = getArguments().getParcelable("data");
        // A group counts only when its entry is non-null and has at least one item.
        if (data.questions.get(1) != null && data.questions.get(1).size() > 0) {
            adapter_music = new PerformanceAnalysisRecycleAdapter(mActivity, data.questions.get(1));
            adapter_music.setInstrument(data.instrument_type_name);
        }
        if (data.questions.get(2) != null && data.questions.get(2).size() > 0) {
            adapter_painting = new PerformanceAnalysisPaintingRecycleAdapter(mActivity, data.questions.get(2));
        }
    }

    @Override
    public void initView() {
        if (adapter_music != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter_music);
        }else{
            // The list and its container are hidden together, so an empty group leaves no space.
            recyclerView.setVisibility(View.GONE);
            fl_music.setVisibility(View.GONE);
        }

        if (adapter_painting != null) {
            recyclerView_painting.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView_painting.setItemAnimator(new DefaultItemAnimator());
            // The painting adapter gets the music item count as its start offset, or 0 when there
            // is no music list. For example, 10 music items give an offset of 10.
            adapter_painting.setStartIndex(adapter_music==null?0:adapter_music.getInnerItemCount());
            recyclerView_painting.setAdapter(adapter_painting);
        }else{
            recyclerView_painting.setVisibility(View.GONE);
            fl_painting.setVisibility(View.GONE);
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_scantro;
    }


    @Override
    public void onGridItemClick(PracticeAnalysisBean data, int position) {
        // The offset applies only when both lists exist and the clicked item's stype is not 1. For
        // example, with 8 music items, a painting item at position 2 with stype 2 sends 10, while
        // an stype 1 item sends its position unchanged.
        if(adapter_painting !=null){
            if(adapter_music!=null && data.stype != 1){
                ((TestingActivity)mActivity).onClickDialogScantron(adapter_music.getInnerItemCount() + position);
            }else{
                ((TestingActivity)mActivity).onClickDialogScantron(position);
            }
        }else{
            ((TestingActivity)mActivity).onClickDialogScantron(position);
        }
        // The dialog closes only after the activity has received the index.
        dismiss();
    }
}
