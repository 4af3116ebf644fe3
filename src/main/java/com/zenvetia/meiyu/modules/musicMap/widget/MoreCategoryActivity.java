/*
 * Shows three grids of music categories: instrumental, vocal and theory. initData builds a
 * SortBean list for each grid from the parallel code and description arrays in G, wraps each list
 * in a MoreCategoryAdapter, and reads country, geo and the city from the launching intent.
 * initView attaches those adapters, so the adapter fields are null until initData has run. A tap
 * in any grid sends the tapped category's code and label, plus the location values received at
 * launch, on to CategoryShopActivity.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.modules.musicMap.adapter.MoreCategoryAdapter;
import com.zenvetia.meiyu.modules.musicMap.bean.CityBean;
import com.zenvetia.meiyu.modules.musicMap.bean.SortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类页面
 */

public class MoreCategoryActivity extends StudentBaseActivity{
    /**
     * These three grids are assigned by MoreCategoryActivity$$ViewBinder, so the names must keep
     * matching what the binder writes.
     */
    MyGridView instrumental_music_gv;
    MyGridView vocal_music_gv;
    MyGridView theory_music_gv;
    /**
     * country, geo and current_cityBean are taken from the launch bundle and passed on unchanged
     * with every category tap.
     */
    private int country;
    private String geo;/*经纬度*/
    private CityBean current_cityBean;

    MoreCategoryAdapter instrumentalAdapter;
    MoreCategoryAdapter vocalAdapter;
    MoreCategoryAdapter theoryAdapter;
    @Override
    public void initPresenter() {

    }

    /**
     * Each list is both the adapter's data and the lookup table for clicks, so a grid position is
     * used directly as an index into its list.
     */
    List<SortBean> instrumentalSortBeenList = new ArrayList<>();
    List<SortBean> vocalSortBeenList = new ArrayList<>();
    List<SortBean> theorySortBeenList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        instrumental_music_gv.setAdapter(instrumentalAdapter);
        vocal_music_gv.setAdapter(vocalAdapter);
        theory_music_gv.setAdapter(theoryAdapter);
    }

    @Override
    protected void initEvent() {
        // All three listeners build the same bundle and differ only in which list they read.
        // CategoryShopActivity receives the label under "categoryText" and the code under
        // "category".
        instrumental_music_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("country", country);
                bundle.putString("geo", geo);
                // position comes from the grid, and the grid is backed by
                // instrumentalSortBeenList, so the index is within the list.
                bundle.putString("categoryText",instrumentalSortBeenList.get(position).getSortType());
                bundle.putString("category",instrumentalSortBeenList.get(position).getSortCode());
                bundle.putSerializable("cityBean",current_cityBean);
                toActivity(CategoryShopActivity.class, bundle);
            }
        });
        vocal_music_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("country", country);
                bundle.putString("geo", geo);
                bundle.putString("categoryText",vocalSortBeenList.get(position).getSortType());
                bundle.putString("category",vocalSortBeenList.get(position).getSortCode());
                bundle.putSerializable("cityBean",current_cityBean);
                toActivity(CategoryShopActivity.class, bundle);
            }
        });
        theory_music_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("country", country);
                bundle.putString("geo", geo);
                bundle.putString("categoryText",theorySortBeenList.get(position).getSortType());
                bundle.putString("category",theorySortBeenList.get(position).getSortCode());
                bundle.putSerializable("cityBean",current_cityBean);
                toActivity(CategoryShopActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        instrumentalAdapter = new MoreCategoryAdapter(instrumentalSortBeenList,this);
        // The loop starts at 1, so element 0 of each code array is skipped. For example, a code
        // array of length 5 gives four SortBeans built from indices 1 to 4. The matching _des
        // array is read at the same index, so it must be at least as long as the code array.
        for(int i=1;i<G.instrumental_music.length;i++){
            SortBean sortBean = new SortBean();
            sortBean.setSortType(G.instrumental_music_des[i]);
            sortBean.setSortCode(G.instrumental_music[i]);
            instrumentalSortBeenList.add(sortBean);
        }
        // The vocal list is built the same way from G.vocal_music and G.vocal_music_des.
        for(int i=1;i<G.vocal_music.length;i++){
            SortBean sortBean = new SortBean();
            sortBean.setSortType(G.vocal_music_des[i]);
            sortBean.setSortCode(G.vocal_music[i]);
            vocalSortBeenList.add(sortBean);
        }
        // The theory list is built the same way from G.theory and G.theory_des.
        for(int i=1;i<G.theory.length;i++){
            SortBean sortBean = new SortBean();
            sortBean.setSortType(G.theory_des[i]);
            sortBean.setSortCode(G.theory[i]);
            theorySortBeenList.add(sortBean);
        }

        // These adapters are created after the lists are filled. They are the instances that
        // initView attaches to the grids.
        instrumentalAdapter = new MoreCategoryAdapter(instrumentalSortBeenList,this);
        vocalAdapter = new MoreCategoryAdapter(vocalSortBeenList,this);
        theoryAdapter = new MoreCategoryAdapter(theorySortBeenList,this);

        // The launching intent must carry a "bundle" extra. Without it, bundle is null and the
        // next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        country = bundle.getInt("country");
        geo = bundle.getString("geo");
        current_cityBean = (CityBean) bundle.getSerializable("cityBean");

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_more_category);
    }

}
