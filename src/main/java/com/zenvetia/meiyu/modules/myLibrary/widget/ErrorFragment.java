/*
 * Shows one subject's wrong-answer questions in a paged pull-to-refresh list, with two modes
 * chosen by isPractice: tapping a row either opens that single question in TestingActivity or
 * toggles its selection. Pages come from the presenter into practiceBeanList; refresh restarts at
 * page 1, and the callbacks append results and show the placeholder when the list is empty.
 * listNum counts selected rows and is kept in step with the host LibraryActivity's select-all
 * checkbox, label and flag, which this fragment writes directly. Otto subscriptions reload the
 * list or switch check and select modes, and getFragmentData hands the grouped selection to the
 * activity.
 */
package com.zenvetia.meiyu.modules.myLibrary.widget;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.adapter.MainAdapter;
import com.zenvetia.meiyu.common.enums.ComeInType;
import com.zenvetia.meiyu.event.CollectionEvent;
import com.zenvetia.meiyu.event.DelErrorEvent;
import com.zenvetia.meiyu.event.ErrorLibraryCheckEvent;
import com.zenvetia.meiyu.event.ErrorLibrarySelectEvent;
import com.zenvetia.meiyu.event.ErrorLibraryStartPracticeEvent;
import com.zenvetia.meiyu.event.RefreshErrorPracticeEvent;
import com.zenvetia.meiyu.event.RemovePracticeEvent;
import com.zenvetia.meiyu.modules.myLibrary.adapter.ErrorAdapter;
import com.zenvetia.meiyu.modules.myLibrary.presenter.ErrorPresenterImpl;
import com.zenvetia.meiyu.modules.myLibrary.presenter.IErrorPresenter;
import com.zenvetia.meiyu.modules.myLibrary.view.IErrorView;
import com.zenvetia.meiyu.modules.myLibrary.vo.request.GetErrorQeustionRequest;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ErrorFragment extends StudentBaseFragment implements IErrorView, MainAdapter.onItemOnclickListener {
    ImageView imgNoData;
    TextView tvNoData;
    ConstraintLayout mConstraintLayout;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * True while checkboxes are shown; onItemOnclick reads it to choose between opening a question
     * and toggling selection.
     */
    public boolean isPractice = false;
    private ErrorAdapter adapter;
    private IErrorPresenter iErrorPresenter;
    /**
     * Subject type from the arguments; LibraryActivity creates one fragment with 1 and one with 2.
     */
    private int stype;
    private List<PracticeBean> practiceBeanList;
    private GetErrorQeustionRequest getErrorQeustionRequest;
    private LibraryActivity libraryActivity;

    /**
     * Number of currently selected rows; reaching practiceBeanList.size() means everything is
     * selected.
     */
    private int listNum = 0;

    public static ErrorFragment newInstance(int type) {
        Bundle args = new Bundle();
        // initData reads this "stype" key back, defaulting to 1 if absent.
        args.putInt("stype", type);
        ErrorFragment fragment = new ErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the placeholder when there is no connection at creation; the fetch callbacks later
        // set it again from the list size.
        if (NetUtils.isNetworkConnected(getContext())) {
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mConstraintLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        // adapter is created in initData, so initData must run before this method.
        adapter.setonItemOnclickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The spinner closes after 2000 ms whatever the request outcome, since the result
                // arrives separately through the callbacks.
                refreshlayout.finishRefresh(2000);
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // The page is advanced before the request; getErrorQuestionCallbackError steps it
                // back, so a failed page 3 leaves page at 2 and the next load-more asks for 3
                // again.
                getErrorQeustionRequest.page = getErrorQeustionRequest.page + 1;
                iErrorPresenter.getErrorQuestion(getErrorQeustionRequest);
            }
        });
    }

    @Override
    public void initData() {
        practiceBeanList = new ArrayList<>();
        adapter = new ErrorAdapter(mActivity, practiceBeanList, R.layout.item_collection);
        iErrorPresenter = new ErrorPresenterImpl(this);
        stype = getArguments().getInt("stype", 1);
        getErrorQeustionRequest = new GetErrorQeustionRequest();
        getErrorQeustionRequest.page = 1;
        // parseInt throws NumberFormatException if the stored uid is not numeric.
        getErrorQeustionRequest.student_id = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        getErrorQeustionRequest.stype = stype;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_error;
    }

    @Override
    public void initView() {
        imgNoData.setImageResource(R.mipmap.icon_active_nomal);
        tvNoData.setText("暂无错题记录");
        // The cast throws ClassCastException if the fragment is hosted by any other activity, and
        // the callbacks below rely on this reference.
        libraryActivity = (LibraryActivity) getActivity();
        // The first page is loaded through the refresh listener registered in initEvent, which
        // calls refresh().
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Resets the page, the selection count and the list before fetching, so the callback's addAll
     * starts from an empty list.
     */
    public void refresh() {
        getErrorQeustionRequest.page = 1;
        listNum = 0;
        practiceBeanList.clear();
        adapter.notifyDataSetChanged();
        iErrorPresenter.getErrorQuestion(getErrorQeustionRequest);
    }

    @Override
    public void getErrorQuestionCallback(List<PracticeBean> dataBeans) {
        if (dataBeans != null) {
            practiceBeanList.addAll(dataBeans);
            // New rows mean the old selection can no longer cover everything: with 10 selected
            // (listNum 10), a page of 10 more gives size 20, so select-all is cleared. isSelectAll
            // is set false before the box is unticked so checkBoxChanged sends no deselect event.
            if (listNum != practiceBeanList.size()) {
                libraryActivity.isSelectAll = false;
                libraryActivity.checkBox.setChecked(false);
                libraryActivity.tvCheck.setText("选择全部");
            }
            adapter.notifyDataSetChanged();
        }

        MyLogUtil.d("ErrorFragment:", practiceBeanList.size() + "");

        // Guards view access when the callback arrives after the fragment was detached.
        if (isAdded()) {
            if (practiceBeanList.size() == 0) {
                mConstraintLayout.setVisibility(View.VISIBLE);
            } else {
                mConstraintLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getErrorQuestionCallbackError() {
        Log.d("isAdded", isAdded() + "");
        // Undoes the load-more increment so the failed page is requested again; page 1 is never
        // lowered.
        if (getErrorQeustionRequest.page > 1) {
            getErrorQeustionRequest.page = getErrorQeustionRequest.page - 1;
        }
        if (isAdded()) {
            if (practiceBeanList.size() == 0) {
                mConstraintLayout.setVisibility(View.VISIBLE);

            } else {
                mConstraintLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This and the next three subscriptions all reload from page 1, which also clears the
     * selection count.
     */
    @Subscribe
    public void subscribeCollectionEvent(CollectionEvent event) {
        refresh();
    }

    @Subscribe
    public void subscribeRemovePracticeEvent(RemovePracticeEvent event) {
        refresh();
    }

    @Subscribe
    public void subscribeDelErrorEvent(DelErrorEvent event) {
        refresh();
    }

    @Subscribe
    public void subscribeRefreshErrorPracticeEvent(RefreshErrorPracticeEvent event) {
        refresh();
    }

    @Subscribe
    public void subscribeErrorLibraryCheckEvent(ErrorLibraryCheckEvent event) {
        isPractice = event.isShowCheckbox;
        // Leaving checkbox mode clears every row's selection and resets the activity's select-all
        // state; isSelectAll goes false before setChecked(false) so no deselect event is sent.
        if (!event.isShowCheckbox) {
            listNum = 0;
            for (PracticeBean dataBean : practiceBeanList) {
                dataBean.setSelect(false);
            }
            libraryActivity.isSelectAll = false;
            libraryActivity.tvCheck.setText("选择全部");
            libraryActivity.checkBox.setChecked(false);
        }
        adapter.setShowCheckBox(event.isShowCheckbox);
    }

    @Subscribe
    public void subscribeErrorLibrarySelectEvent(ErrorLibrarySelectEvent event) {
        // Select-all sets listNum to the list size so later single taps count down from a full
        // selection.
        if (event.isSelectAll) {
            listNum = practiceBeanList.size();
            for (PracticeBean dataBean : practiceBeanList) {
                dataBean.setSelect(true);
            }
        } else {
            listNum = 0;
            for (PracticeBean dataBean : practiceBeanList) {
                dataBean.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Groups the selected questions by subject type and then by question type.
     */
    public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> getFragmentData() {
        // Builds subject type, then question type, then selected beans; for selected beans in
        // stype 2 with question types 1, 1 and 3 the result is {2: {1: [a, b], 3: [c]}}. With
        // nothing selected the map is empty, and LibraryActivity shows a toast in that case.
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> map = new LinkedHashMap<>();
        LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
        LinkedHashMap<Integer, ArrayList<PracticeBean>> map3 = new LinkedHashMap<>();
        for (PracticeBean bean : this.practiceBeanList) {
            if (bean.isSelect()) {
                if (map3.get(bean.question_type) != null) {
                    map3.get(bean.question_type).add(bean);
                } else {
                    ArrayList<PracticeBean> arrayList = new ArrayList<>();
                    arrayList.add(bean);
                    map3.put(bean.question_type, arrayList);
                }
                map.put(bean.stype, map3);
            }
        }
        MyLogUtil.e(map.size() + " stype  " + stype);
        return map;
    }

    @Override
    public void onItemOnclick(int position) {
        // Ignores taps that ClickUtil treats as too rapid.
        if (ClickUtil.isNotFastClick()) {
            if (!isPractice) {
                Bundle bundle = new Bundle();
                LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> map = new LinkedHashMap<>();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                LinkedHashMap<Integer, ArrayList<PracticeBean>> map3 = new LinkedHashMap<>();
                ArrayList<PracticeBean> arrayList = new ArrayList<>();
                PracticeBean bean = practiceBeanList.get(position);
                // practice_type is set on the list's own bean before it is packed, so the row in
                // practiceBeanList is changed too.
                bean.practice_type = 1;
                arrayList.add(bean);
                map3.put(bean.question_type, arrayList);
                map.put(bean.stype, map3);
                data.questions = map;
                // A single question is sent wrapped in the same nested stype, question_type map
                // shape that getFragmentData produces.
                bundle.putInt("type", ComeInType.ERRORLIBRARY.getValue());
                bundle.putParcelable("questions", data);
                MyLogUtil.e(TAG, "错题试题：\n" + data);
                toActivity(TestingActivity.class, bundle);
            } else {
                PracticeBean dataBean = practiceBeanList.get(position);
                if (!dataBean.isSelect()) {
                    // When this tap makes the count equal the list size, the box is ticked; if it
                    // was unticked, setChecked(true) runs checkBoxChanged, which posts
                    // ErrorLibrarySelectEvent(true).
                    listNum++;
                    dataBean.setSelect(true);
                    if (listNum == practiceBeanList.size()) {
                        libraryActivity.isSelectAll = true;
                        libraryActivity.checkBox.setChecked(true);
                        libraryActivity.tvCheck.setText("已选全部");
                    }
                } else {
                    // isSelectAll is cleared before setChecked(false), so checkBoxChanged does not
                    // post a deselect-all event and the other selections stay.
                    dataBean.setSelect(false);
                    listNum--;
                    libraryActivity.isSelectAll = false;
                    libraryActivity.checkBox.setChecked(false);
                    libraryActivity.tvCheck.setText("选择全部");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void subscribeErrorStartPracticeEvent(ErrorLibraryStartPracticeEvent event) {
    }
}
