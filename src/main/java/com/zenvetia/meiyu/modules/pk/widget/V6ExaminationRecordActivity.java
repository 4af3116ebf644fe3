/*
 * Shows a student's paged list of exam records, with three picker filters for year, subject and
 * exam type above a refreshable list. initView builds the pickers, fills a shared
 * ExaminationRecordRequest with defaults and asks the presenter for page 1. The presenter answers
 * through getExaminationRecordCallback or getMyTaskErrorCallback. Choosing a filter writes into
 * the same request and calls autoRefresh, whose listener resets to page 1 and clears the rows,
 * while load-more advances the page instead, so that request object is the state every path
 * shares.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.modules.pk.adapter.ExaminationRecordAdapter;
import com.zenvetia.meiyu.modules.pk.bean.ExaminationRecordBean;
import com.zenvetia.meiyu.modules.pk.presenter.ExaminationRecordPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.IExaminationRecordView;
import com.zenvetia.meiyu.modules.pk.vo.request.ExaminationRecordRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * V6测评  测评记录
 */
public class V6ExaminationRecordActivity extends StudentBaseActivity implements IExaminationRecordView {

    // Views are bound by V6ExaminationRecordActivity$$ViewBinder
    RecyclerView rv_main;
    SmartRefreshLayout smartRefreshLayout;
    TextView num;
    TextView total_num;
    TextView correct;


    MyToolBar mToolbar;

    ConstraintLayout mConstraintLayout;

    ImageView imgNoData;

    TextView tvNoData;


    /**
     * Option lists backing the three pickers; each picker reports a selected index into its own
     * list.
     */
    private List<String> options1Items = new ArrayList<String>();
    private List<String> options2Items = new ArrayList<String>();
    private List<String> options3Items = new ArrayList<String>();

    /**
     * These stay null until initPopdialog runs, and click calls show on them without a check.
     */
    OptionsPickerView pvOptions1 = null;
    OptionsPickerView pvOptions2 = null;
    OptionsPickerView pvOptions3 = null;

    ExaminationRecordPresenterImpl presenter;
    ExaminationRecordAdapter adapter;
    ExaminationRecordRequest request;

    @Override
    protected void initContentView() {
        setContentView(R.layout.examination_record_layout);
    }

    @Override
    public void initPresenter() {
        presenter = new ExaminationRecordPresenterImpl(this);
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) only ends the pull animation after a fixed 2000 ms delay; it
                // is not tied to the response arriving.
                refreshlayout.finishRefresh(2000);
                refresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the call, so the callback appends the next page to the
                // rows already held. A failed call steps the page back in the error callback.
                refreshlayout.finishLoadMore(2000);
                request.page += 1;
                presenter.getExaminationRecordList(request);
            }
        });
    }

    /**
     * Opens the picker that matches the tapped view's id; any other id, including the select view,
     * does nothing.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.num:
                pvOptions1.show();
                break;

            case R.id.total_num:
                pvOptions2.show();
                break;

            case R.id.correct:
                pvOptions3.show();
                break;
        }
    }

    private void initPopdialog() {
        // Years 2015 through 2049 give 35 entries; index 0 is 2015, so choosing index 5 yields
        // "2020".
        for (int i = 2015; i < 2050; i++) {
            options1Items.add(i + "");
        }
        options2Items.add("全部");
        options2Items.add("音乐");
        options2Items.add("美术");
        options2Items.add("综合");


        options3Items.add("全部");
        options3Items.add("普通");
        options3Items.add("统考");
        options3Items.add("抽考");

        pvOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                num.setText(options1Items.get(options1) + "年");
                // The year string goes straight into request.day, and autoRefresh then fires the
                // refresh listener, which restarts from page 1 with this filter.
                request.day = options1Items.get(options1);
                smartRefreshLayout.autoRefresh();
            }
        }).setTitleText("选择时间").setCancelColor(getResources().getColor(R.color.v6_color)).setTitleBgColor(getResources().getColor(R.color.white)).setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        pvOptions1.setNPicker(options1Items, null, null);

        pvOptions2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                total_num.setText(options2Items.get(options1));

                // Maps the label to the category code sent to the presenter: 全部 0, 音乐 1, 美术 2, 综合
                // 3. Every option matches one branch, so category is always reassigned.
                if ("音乐".equals(options2Items.get(options1))) {
                    request.category = "1";
                } else if ("美术".equals(options2Items.get(options1))) {
                    request.category = "2";
                } else if ("综合".equals(options2Items.get(options1))) {
                    request.category = "3";
                } else if ("全部".equals(options2Items.get(options1))) {
                    request.category = "0";
                }
                smartRefreshLayout.autoRefresh();
            }
        }).setTitleText("选择科目").setCancelColor(getResources().getColor(R.color.v6_color)).setTitleBgColor(getResources().getColor(R.color.white)).setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        pvOptions2.setNPicker(options2Items, null, null);

        pvOptions3 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                correct.setText(options3Items.get(options1));

                // The same mapping for exam type, into request.source: 全部 0, 普通 1, 统考 2, 抽考 3.
                if ("全部".equals(options3Items.get(options1))) {
                    request.source = "0";
                } else if ("普通".equals(options3Items.get(options1))) {
                    request.source = "1";
                } else if ("统考".equals(options3Items.get(options1))) {
                    request.source = "2";
                } else if ("抽考".equals(options3Items.get(options1))) {
                    request.source = "3";
                }
                smartRefreshLayout.autoRefresh();
            }
        }).setTitleText("选择考试类型").setCancelColor(getResources().getColor(R.color.v6_color)).setTitleBgColor(getResources().getColor(R.color.white)).setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        pvOptions3.setNPicker(options3Items, null, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // The pickers are built before request exists; their listeners read request only later,
        // when an option is confirmed.
        initPopdialog();
        imgNoData.setImageResource(R.mipmap.icon_active_nomal);
        tvNoData.setText("暂无考试记录");

        mToolbar.setBackgroundColor(getResources().getColor(R.color.v6_color));
        // Default filters are all categories (0), year 2020, grade -1, all sources (0) and page 1;
        // student_id comes from the stored login info.
        request = new ExaminationRecordRequest();
        request.student_id = AppContext.getInstance().getLoginInfoFromDb().student_id;
        request.category = "0";
        request.day = "2020";
        request.grade = "-1";
        request.page = 1;
        request.source = "0";

        // The first load is fired directly rather than through autoRefresh, so it shows a progress
        // dialog instead of the pull animation.
        showProgress("加载中");
        presenter.getExaminationRecordList(request);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_main.setLayoutManager(manager);
        adapter = new ExaminationRecordAdapter(this);
        rv_main.setAdapter(adapter);
    }

    @Override
    public void getExaminationRecordCallback(List<ExaminationRecordBean> list) {
        // Rows are appended, never replaced. refresh clears the rows first, so a reload plus this
        // append yields just the new page. A null or empty page adds nothing; an empty load-more
        // page leaves the old rows in place.
        if (list != null && list.size() != 0) {
            adapter.getDatas().addAll(list);
            adapter.notifyDataSetChanged();
        }

        // The empty-state container shows only when no rows are held at all, so an empty later
        // page keeps the list visible.
        if (adapter.getDatas().size() == 0) {
            mConstraintLayout.setVisibility(View.VISIBLE);
        } else {
            mConstraintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyTaskErrorCallback() {
        // Undoes the load-more increment. Page 1 is never decremented, so a failed refresh stays
        // on page 1.
        if (request.page > 1) {
            request.page = request.page - 1;
        }
        if (adapter.getDatas().size() == 0) {
            mConstraintLayout.setVisibility(View.VISIBLE);
        } else {
            mConstraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets to page 1 and empties the adapter before fetching, so the callback's append starts
     * from zero rows; the filters already in request are kept.
     */
    private void refresh() {
        request.page = 1;
        adapter.getDatas().clear();
        adapter.notifyDataSetChanged();
        presenter.getExaminationRecordList(request);
    }
}
