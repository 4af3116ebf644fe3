/*
 * Displays the answer sheet lists for the loaded questions. newInstance stores the data in the
 * arguments. initData reads it back and builds an adapter only for each subject present in the
 * map. initView then either attaches that adapter or hides the list and its header, so it relies
 * on initData having run first.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.os.Bundle;
import android.view.View;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.views.MyListView;
import com.zenvetia.meiyu.modules.practice.adapter.ScantronListViewAdapter;
import com.zenvetia.meiyu.modules.practice.adapter.ScantronPaintingListViewAdapter;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 答题卡Fragment
 */
public class ScantronFragment extends StudentBaseFragment{
    MyListView lv_scantron_music;
    MyListView lv_scantron_painting;
    View fl_music;//音乐的标题,用以隐藏
    View fl_painting;//美术的标题,用以隐藏
    private ScantronListViewAdapter musicScantronListViewAdapter;
    private ScantronPaintingListViewAdapter paintingScantronListViewAdapter;
    /**
     * Set from the arguments in initData and null before that.
     */
    LoadPracticesResponse.Data data;

    /**
     * Passing the data through the arguments lets the fragment read it again when it is recreated
     * from saved state.
     */
    public static ScantronFragment newInstance(LoadPracticesResponse.Data data) {
        Bundle args = new Bundle();
        args.putParcelable("data",data);
        ScantronFragment fragment = new ScantronFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        data = (LoadPracticesResponse.Data) getArguments().getParcelable("data");
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = data.questions;
        //键1为音乐题，键2为美术题，缺少的一类不显示
        if (questions.get(1) != null) {
            musicScantronListViewAdapter = new ScantronListViewAdapter(mActivity, data.questions.get(1));
        }
        if (data.questions.get(2) != null) {
            paintingScantronListViewAdapter = new ScantronPaintingListViewAdapter(mActivity, data.questions.get(2));
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // A null adapter means the map had no entry for that subject, so both the list and its
        // title are hidden.
        if (musicScantronListViewAdapter != null) {
           lv_scantron_music.setAdapter(musicScantronListViewAdapter);
        } else {
            lv_scantron_music.setVisibility(View.GONE);
            fl_music.setVisibility(View.GONE);
        }
        if (paintingScantronListViewAdapter != null) {
            lv_scantron_painting.setAdapter(paintingScantronListViewAdapter);
        } else {
            lv_scantron_painting.setVisibility(View.GONE);
            fl_painting.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scantron;
    }
}
