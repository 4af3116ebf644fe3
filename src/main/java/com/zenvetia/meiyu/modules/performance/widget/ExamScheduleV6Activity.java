/*
 * Lists a student's exam schedule page by page, with pull-to-refresh, load-more and a year, month
 * and type picker. One GetExamScheduleRequest is shared: initView sets its defaults, and the
 * picker and both listeners change its day, page or source before passing it to the presenter.
 * Results come back through getNewsDataCallback, which appends to the adapter, or through
 * getNewsDataError, which steps the page back. Both callbacks show the no-data panel only while
 * the adapter holds no rows. The listeners use the adapter and presenter that initView creates.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.main.adapter.ExamScheduleAdapter;
import com.zenvetia.meiyu.modules.main.beans.ExamScheduleModel;
import com.zenvetia.meiyu.modules.main.presenter.GetExamSchedulePresenterImpl;
import com.zenvetia.meiyu.modules.main.view.GetExamScheduleView;
import com.zenvetia.meiyu.modules.main.vo.request.GetExamScheduleRequest;

import java.util.ArrayList;
import java.util.List;

public class ExamScheduleV6Activity extends StudentBaseActivity implements GetExamScheduleView {


    SmartRefreshLayout refreshLayout;
    MyToolBar mToolbar;
    RecyclerView rv_main;
    ConstraintLayout mConstraintLayout;


    ImageView imgNoData;
    TextView tvNoData;


    /**
     * The picker is built on the first click and kept, so later clicks reuse the same instance.
     */
    OptionsPickerView pvOptions = null;
    private ExamScheduleAdapter adapter;

    /**
     * Page, day and source persist in this request between calls, so refresh and load-more reuse
     * whatever filter was last picked.
     */
    GetExamScheduleRequest request = new GetExamScheduleRequest();
    GetExamSchedulePresenterImpl examSchdulepresenter;


    /**
     * The three lists hold the years, the months and the type labels, and the picker's selected
     * positions index into them.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<String> options2Items = new ArrayList<>();
    private List<String> options3Items = new ArrayList<>();


    public void click(View v) {
        switch (v.getId()) {

            case R.id.select:
                if (pvOptions == null) {
                    pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options
                                , View v) {
                            // Example: year index 0 and month index 2 give "2019年3月01 00:00:00",
                            // which the replacements below turn into "2019-3-01 00:00:00"; the
                            // month is not zero-padded.
                            String date = options1Items.get(options1) + options2Items.get(options2) + "01 00:00:00";
                            // 返回的分别是三个级别的选中位置
                            request.day = date.replace("年", "-").replace("月", "-");
                            // The page goes back to 1 so that a new filter starts from its first
                            // page.
                            request.page = 1;
                            // source is the 1-based type position, so the third type, at index 2,
                            // sends "3".
                            request.source = (options + 1) + "";
                            // The list is cleared before the request so the callback's append
                            // starts empty; the adapter is notified only when the callback runs.
                            adapter.getDatas().clear();
                            showProgress("加载中");
                            examSchdulepresenter.getData(request);
                        }
                    })
                            .setTitleText("选择考试日程")
                                .setCancelColor(getResources().getColor(R.color.v6_color))
                                .setTitleBgColor(getResources().getColor(R.color.white))
                                .setSubmitColor(getResources().getColor(com.zenvetia.meiyu.R.color.v6_color))
                            .build();
                    // setNPicker gives three independent columns, so any year, month and type can
                    // be combined.
                    pvOptions.setNPicker(options1Items, options2Items, options3Items);
                }
                pvOptions.show();
                break;


        }
    }
    @Override
    protected void initView() {

        super.initView();

        imgNoData.setImageResource(R.mipmap.icon_exam_nomal);
        tvNoData.setText("暂无考试日程");


        // The loop stops before 2050, so the years run from 2019 to 2049, which is 31 entries.
        for (int i=2019;i<2050;i++){
            options1Items.add(i+"年");
        }
        for(int i=1;i<=12;i++){
            options2Items.add(i+"月");
        }
        options3Items.add("普通");
        options3Items.add("模考");
        options3Items.add("抽考");

        examSchdulepresenter = new GetExamSchedulePresenterImpl(this);
        // The login record is dereferenced directly, so a stored login must exist before this
        // screen opens.
        LoginInfo loginInfoFromDb = AppContext.getInstance().getLoginInfoFromDb();
        // A day of "0" and a source of "1" form the filter sent before any picker choice; the
        // source matches the first type label.
        request.day="0";
        request.page=1;
        request.school_id=loginInfoFromDb.school_id;
        request.source="1";
        request.student_id=loginInfoFromDb.student_id;

        showProgress("加载中");

        //设置标题颜色
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_main.setLayoutManager(manager);
        adapter = new ExamScheduleAdapter();
        rv_main.setAdapter(adapter);
        // Sent once the progress shows and the adapter the callbacks fill exists.
        examSchdulepresenter.getData(request);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // finishRefresh(2000) ends the refresh animation after 2000 ms, whether or not the
                // response has arrived.
                refreshlayout.finishRefresh(2000);
                // Refresh keeps the current day and source. Only the page is reset and the rows
                // are emptied, and the notify blanks the list at once.
                request.page=1;
                adapter.getDatas().clear();
                adapter.notifyDataSetChanged();
                examSchdulepresenter.getData(request);
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // As with refresh, the load-more animation ends after a fixed 2000 ms delay.
                refreshlayout.finishLoadMore(2000);
                // Load-more advances the page without clearing, and results append in the
                // callback. A failed request steps the page back in the error callback.
                request.page=request.page+1;
                examSchdulepresenter.getData(request);
            }
        });


    }

    @Override
    public void initPresenter() {


    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.exam_schedule );
    }
    @Override
    public void getNewsDataCallback(List<ExamScheduleModel> response) {

        // A null or empty page adds nothing and leaves the page number where it is. Example: a
        // load-more from page 2 that returns no rows leaves page at 3, so the next load-more asks
        // for page 4.
        if(response!=null&&response.size()!=0){

            adapter.getDatas().addAll(response);
        }

        // The notify runs even when nothing was appended, so the clear made by the picker reaches
        // the list here.
        adapter.notifyDataSetChanged();
        // The panel depends on the total row count, so an empty later page leaves the earlier rows
        // showing.
        if(adapter.getDatas().size()==0){
            mConstraintLayout.setVisibility(View.VISIBLE);

        }else {
            mConstraintLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void getNewsDataError() {

        // Example: a failed load-more for page 3 sets page back to 2, so the next load-more asks
        // for 3 again; page 1 never drops lower.
        if(request.page>1){
            request.page=request.page-1;
        }
        // Rows loaded earlier stay after an error, and the panel appears only when none were
        // loaded.
        if(adapter.getDatas().size()==0){
            mConstraintLayout.setVisibility(View.VISIBLE);
        }else {
            mConstraintLayout.setVisibility(View.GONE);
        }
    }
}
