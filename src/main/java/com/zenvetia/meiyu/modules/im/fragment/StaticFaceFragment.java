/*
 * Builds the static emoji picker. initData turns FaceManager.FACE_COUNT mipmap names into
 * FaceBeans, splits them across four pages of a seven-column grid and wraps the page views in a
 * pager adapter. initView then attaches that adapter and the dot indicator to the bound pager, so
 * it depends on initData having run first. Taps become bus events, either a face selection or a
 * delete.
 */
package com.zenvetia.meiyu.modules.im.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.views.CirclePageIndicator;
import com.zenvetia.meiyu.event.functionEvent.DeleteFaceEvent;
import com.zenvetia.meiyu.event.functionEvent.SelectStaticFaceEvent;
import com.zenvetia.meiyu.modules.im.adapter.StaticFaceAdapter;
import com.zenvetia.meiyu.modules.im.adapter.StaticFaceViewPagerAdapter;
import com.zenvetia.meiyu.modules.im.beans.FaceBean;
import com.zenvetia.meiyu.utils.FaceManager;

import java.util.ArrayList;
import java.util.List;

public class StaticFaceFragment extends StudentBaseFragment {

    List<View> mViewList;
    ViewPager mViewPager;
    CirclePageIndicator page_indicator;

    StaticFaceViewPagerAdapter mStaticFaceViewPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.static_face_fragment;
    }


    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        List<FaceBean> faceBeenTemp = new ArrayList<>();
        // Resource names run from face_1 up to face_FACE_COUNT. getIdentifier returns 0 when no
        // mipmap has that name, and the bean is still added with id 0.
        for (int i = 0; i < FaceManager.FACE_COUNT; i++) {
            String faceName = "face_" + (i + 1);
            int id = getResources().getIdentifier("face_" + (i + 1), "mipmap", mActivity.getPackageName());
            faceBeenTemp.add(new FaceBean(id, faceName));
        }
        mViewList = new ArrayList<>();
        // Pages hold faces 0–19, 20–39, 40–59, then everything from 60 on, so FACE_COUNT must be
        // at least 60 or subList throws. A full page of 20 faces plus the delete item fills three
        // rows of seven.
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.static_face_viewpage_item, null);

            EasyRecyclerView recyclerView = view.findViewById(R.id.recyclerView_face);
            final StaticFaceAdapter adapter = new StaticFaceAdapter(mActivity);
            // each page ends with a delete item (index -1)
            if (i == 3) {
                List<FaceBean> faceBeenList = new ArrayList<>();
                faceBeenList.addAll(faceBeenTemp.subList(i * 20, faceBeenTemp.size()));
                faceBeenList.add(new FaceBean(-1, ""));
                adapter.addAll(faceBeenList);
            } else {
                List<FaceBean> faceBeenList = new ArrayList<>();
                faceBeenList.addAll(faceBeenTemp.subList(i * 20, (i + 1) * 20));
                faceBeenList.add(new FaceBean(-1, ""));
                adapter.addAll(faceBeenList);
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 7);
            gridLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {

                    // Position is relative to this page's adapter, so the bean is read from that
                    // adapter rather than from faceBeenTemp.
                    FaceBean faceBean = adapter.getItem(position);

                    if (faceBean.index == -1) {
                        sendEvent(new DeleteFaceEvent());
                    } else {
                        sendEvent(new SelectStaticFaceEvent(faceBean));
                    }

                }
            });
            mViewList.add(view);
        }


        mStaticFaceViewPagerAdapter = new StaticFaceViewPagerAdapter(mViewList);

    }

    @Override
    public void initView() {
        // Only attaches the adapter built in initData; if initData has not run yet, the adapter is
        // still null.
        mViewPager.setAdapter(mStaticFaceViewPagerAdapter);
        page_indicator.setViewPager(mViewPager);
    }
}
