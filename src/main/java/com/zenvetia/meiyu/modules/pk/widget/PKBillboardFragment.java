/*
 * Shows one ranking list in a recycler view: id 0 for the school page, 1 for the nationwide page.
 * The constructor stores the list and id in the arguments, and initData restores a copy and may
 * insert one extra row at index 3. If the logged-in uid matches one of the first three rows, only
 * those three go to the adapter; otherwise all rows do. initView relies on the adapter and
 * spannableString that initData builds, so initData has to run first.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.modules.personal.widget.PersonalActivity;
import com.zenvetia.meiyu.modules.pk.adapter.PKBillboardAdapter;
import com.zenvetia.meiyu.modules.pk.bean.PKBillboradBean;

import java.util.ArrayList;
import java.util.List;

public class PKBillboardFragment extends StudentBaseFragment {
    private PKBillboardAdapter adapter;

    EasyRecyclerView recyclerView_pk;
    RelativeLayout nodata_RL;
    TextView no_data_tv;
    TextView tv_room;
    TextView tv_region;
    SpannableString spannableString;

    /**
     * Replaced in initData by a fresh copy of the arguments' list, which initData may lengthen by
     * one.
     */
    private List<PKBillboradBean.SchoolRankingBean> schoolRankingBeanList = new ArrayList<>();
    /**
     * initView uses this to choose the header label, and the adapter receives it too.
     */
    private int id;

    /**
     * The framework recreates fragments through this no-argument constructor; initData then takes
     * the list and id back from the arguments that the other constructor set.
     */
    public PKBillboardFragment() {
    }

    public PKBillboardFragment(List<PKBillboradBean.SchoolRankingBean> schoolRankingBeanList, int id) {
        this.schoolRankingBeanList = schoolRankingBeanList;
        this.id = id;
        // A copy, as initData below adds a row to the list it works on.
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", new ArrayList<>(schoolRankingBeanList));
        bundle.putInt("id", id);
        setArguments(bundle);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // A new ArrayList, so the insert below changes neither the stored arguments nor the
            // caller's list.
            schoolRankingBeanList = new ArrayList<>((List<PKBillboradBean.SchoolRankingBean>) getArguments().getSerializable("list"));
            id = getArguments().getInt("id");
        }
        spannableString = new SpannableString(getString(R.string.no_pk_data));
        // Colours characters 11 and 12 of the no_pk_data string, so that string must be at least
        // 13 characters long.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 11, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        adapter = new PKBillboardAdapter(mActivity, id);
        PKBillboradBean.SchoolRankingBean s = new PKBillboradBean.SchoolRankingBean();
        s.setUsed_time("10");
        s.setRanking(7);
        // A fixed row with used time "10" and rank 7 is inserted at index 3, but only when there
        // are more than three rows. For example, a list of 5 becomes 6.
        if (schoolRankingBeanList.size()>3){
            schoolRankingBeanList.add(3, s);
        }
        boolean contains = false;
        // uid and each checked row's m_student_id must parse as decimal ints, or parsing throws.
        int uid = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        if (schoolRankingBeanList.size() > 3) {
            for (int i = 0; i < 3; i++) {
                if (uid == Integer.parseInt(schoolRankingBeanList.get(i).getM_student_id())) {
                    contains = true;
                    break;
                }

            }
        }
        // When the user is among the first three rows, only those three are shown. For example, a
        // uid matching row 1 of six gives rows 0 to 2. Otherwise every row is shown, including any
        // inserted one.
        if (contains) {
            adapter.addAll(schoolRankingBeanList.subList(0, 3));
        } else {
            adapter.addAll(schoolRankingBeanList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pkbillboard;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
        recyclerView_pk.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView_pk.setItemAnimator(new DefaultItemAnimator());
        recyclerView_pk.setAdapterWithProgress(adapter);
        no_data_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(PersonalActivity.class);
                mActivity.finish();
            }
        });
        no_data_tv.setText(spannableString);
        // An empty list shows the no-data layout when the student number is "0", and the
        // recycler's own empty view otherwise.
        if (schoolRankingBeanList.size() <= 0) {
            if ("0".equals(AppContext.getInstance().getLoginInfoFromDb().student_no)) {
                nodata_RL.setVisibility(View.VISIBLE);
                recyclerView_pk.setVisibility(View.GONE);
            } else {
                nodata_RL.setVisibility(View.GONE);
                recyclerView_pk.showEmpty();
            }
        } else {
            nodata_RL.setVisibility(View.GONE);
            recyclerView_pk.setVisibility(View.VISIBLE);
        }
        // Any id other than 0 or 1 leaves both labels as the layout sets them.
        if (id == 0) {
            tv_room.setVisibility(View.VISIBLE);
            tv_region.setVisibility(View.GONE);
        } else if (id == 1) {
            tv_room.setVisibility(View.GONE);
            tv_region.setVisibility(View.VISIBLE);
        }
    }
}
