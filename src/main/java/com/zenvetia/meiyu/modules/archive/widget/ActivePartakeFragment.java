/*
 * Shows the current student's activity participations as a paged list with pull-to-refresh and
 * load-more, and swaps in a no-data panel whenever the list is empty. initData builds the request,
 * the backing list and the presenter. initView then builds the adapter on that list and asks for
 * page 1, and initEvent hooks listeners onto that adapter, so the three must run in that order.
 * Every fetch goes through the presenter and comes back through getProfileListCallback or
 * getProfileListErrorCallback, which append to or trim the shared list and toggle the panel. The
 * preview dialog reference is static and shared by all instances.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.os.Bundle;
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
import com.zenvetia.meiyu.common.bean.MessageEvent;
import com.zenvetia.meiyu.common.views.DialogPreviewFragment;
import com.zenvetia.meiyu.modules.archive.adapter.ActivePartakeAdapter;
import com.zenvetia.meiyu.modules.archive.baseview.ActivePartakeView;
import com.zenvetia.meiyu.modules.archive.presenter.ActivePartakePresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.ActivePartakeRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ActivePartakeResponse;
import com.zenvetia.meiyu.utils.DialogHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参与的
 */

public class ActivePartakeFragment extends StudentBaseFragment implements ActivePartakeView, ActivePartakeAdapter.OnItemClickListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView mRecycleView;
    ActivePartakeAdapter activePartakeAdapter;
    ConstraintLayout mConstraintLayout;
    ImageView imgNoData;
    TextView tvNoData;
    /**
     * Static so that the static showPreviewDialog can set it without an instance; onPause and
     * onDestroy of whichever instance runs them act on this same dialog.
     */
    public static DialogPreviewFragment mDialogPreviewFragment;

    /**
     * Assigned only in initData, so it stays the list that was passed to the adapter in initView;
     * later code only clears it or appends to it.
     */
    private List<ActivePartakeResponse> mActivePartakeDataBean;

    private ActivePartakePresenterImpl mActivePartakePresenterImpl;
    private ActivePartakeRequest mActivePartakeRequest;

    @Override
    public void initEvent() {
        activePartakeAdapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after 2000 ms, whether or not the request has answered by
                // then.
                refreshLayout.finishRefresh(2000);
                // Page 1 plus an emptied list makes the fetched rows replace what was shown,
                // because the success callback only appends.
                mActivePartakeRequest.setPage(1);
                mActivePartakeDataBean.clear();
                activePartakeAdapter.notifyDataSetChanged();
                mActivePartakePresenterImpl.getProfileList(mActivePartakeRequest);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // The page moves forward before the fetch. If the fetch fails, the error callback
                // steps it back, so a failed page 3 leaves the page at 2 and the next pull asks
                // for 3 again.
                mActivePartakeRequest.page++;
                mActivePartakePresenterImpl.getProfileList(mActivePartakeRequest);
            }
        });
    }

    @Override
    public void initData() {
        //数据源
        mActivePartakeDataBean = new ArrayList<>();
        //初始化presenter
        mActivePartakePresenterImpl = new ActivePartakePresenterImpl(this);
        // One request object serves the fragment's whole life; refresh, load-more, the filter
        // update and the event reload all change it in place.
        mActivePartakeRequest = new ActivePartakeRequest();
        //当前用户id
        mActivePartakeRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        //默认活动类型与状态
        mActivePartakeRequest.setType("0");
        // Type and status both start at "0" until updateScreenPartakePage overwrites them from the
        // activity's picker.
        mActivePartakeRequest.setA_status("0");
        mActivePartakeRequest.setPage(1);

        mActivePartakeDataBean.clear();
    }

    public void updateScreenPartakePage(String type, String a_status) {
        mActivePartakeRequest.setType(type);
        mActivePartakeRequest.setA_status(a_status);
        // autoRefresh fires the refresh listener set in initEvent, which resets to page 1 and
        // refetches with the new filters. This needs initView and initEvent to have run first.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        imgNoData.setImageResource(R.mipmap.icon_active_nomal);
        tvNoData.setText(getResources().getString(R.string.active_no_data));
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        activePartakeAdapter = new ActivePartakeAdapter(getActivity(), mActivePartakeDataBean);
        mRecycleView.setAdapter(activePartakeAdapter);
        //获取活动
        mActivePartakePresenterImpl.getProfileList(mActivePartakeRequest);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_active_partake;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the shared preview only while it is showing and the host activity is not
        // finishing. dismissAllowingStateLoss avoids an exception if the fragment's state has
        // already been saved.
        if (mDialogPreviewFragment != null) {
            if (mDialogPreviewFragment.isVisible()) {
                if (getActivity() != null && !getActivity().isFinishing())
                    mDialogPreviewFragment.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDialogPreviewFragment = null;
    }

    public static ActivePartakeFragment newInstance() {
        Bundle args = new Bundle();
        ActivePartakeFragment fragment = new ActivePartakeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only eventType 1 reloads the list. The reload reuses the current request and its filters,
     * and resets to page 1.
     */
    @Subscribe
    public void onReturnPageRefresh(MessageEvent event) {
        switch (event.eventType) {
            case 1: {
                mActivePartakeRequest.setPage(1);
                mActivePartakeDataBean.clear();
                activePartakeAdapter.notifyDataSetChanged();
                mActivePartakePresenterImpl.getProfileList(mActivePartakeRequest);
                break;
            }
        }
    }


    @Override
    public void onItemClick(String partakeState, String activeId, boolean satisfy, String applyId, List<String> imgFile, String applyContent) {
        Bundle bundle = new Bundle();
        bundle.putString("aId", activeId);
        bundle.putString("type", partakeState);
        //跳转
        if (partakeState.equals("-1")) {
            if (!satisfy) {
                bundle.putString("applyId", applyId);
                bundle.putStringArrayList("imgFile", (ArrayList<String>) imgFile);
                bundle.putString("applyContent", applyContent);
                toActivity(ActiveGroupApplyActivity.class, bundle);
            } else {
                toActivity(ActiveDetailActivity.class, bundle);
            }
        } else {
            toActivity(ActiveDetailActivity.class, bundle);
        }
    }

    public static void showPreviewDialog(ArrayList<String> urls, int position) {
        // Each call builds a new dialog and stores it in the shared field. The dismiss listener
        // then calls dismiss on whatever that field holds when it fires.
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(urls, position);
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });

        DialogHelp.showSpecifiedFragmentDialog(mDialogPreviewFragment);
    }

    @Override
    public void getProfileListCallback(List<ActivePartakeResponse> response) {
        // A null response adds nothing but still updates the panel. For example, a refresh that
        // clears the list and then receives null shows the no-data panel.
        if (response != null) {
            mActivePartakeDataBean.addAll(response);
            activePartakeAdapter.notifyDataSetChanged();
        }
        if (mActivePartakeDataBean.size() == 0) {
            mConstraintLayout.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
        } else {
            mConstraintLayout.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getProfileListErrorCallback() {
        // On a first-page error the list is emptied; a later page error keeps the shown rows and
        // steps the page back.
        if (mActivePartakeRequest.page > 1) {
            // For example, a load-more that moved the page from 2 to 3 and failed puts it back to
            // 2 and keeps the rows of pages 1 and 2.
            mActivePartakeRequest.page--;
        } else {
            mActivePartakeDataBean.clear();
            activePartakeAdapter.notifyDataSetChanged();
        }
        // Uses the same visibility switch as the success callback, so the no-data panel and the
        // list are never visible together.
        if (mActivePartakeDataBean.size() == 0) {
            mConstraintLayout.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
        } else {
            mConstraintLayout.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        }
    }
}
