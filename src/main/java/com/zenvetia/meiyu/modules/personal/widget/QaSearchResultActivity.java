/*
 * Shows a paged list of Q&A items filtered by the category id and keyword from the launching
 * intent, and opens a detail web page when an item is tapped. Pull-to-refresh and load-more both
 * send the shared mRequest through the presenter. getQaDataCallBack and getQaDataError then update
 * the adapter and the request's page counter. The hooks depend on each other: initPresenter must
 * create mRequest and initData must create mAdapter before initView and initEvent use them.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.modules.personal.adapter.QaInfoListAdapter;
import com.zenvetia.meiyu.modules.personal.beans.QaInfoBean;
import com.zenvetia.meiyu.modules.personal.presenter.QaDataPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IGetQaDataView;
import com.zenvetia.meiyu.modules.personal.vo.request.GetQaDataRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.QaDataResponse;

public class QaSearchResultActivity extends BaseActivity implements IGetQaDataView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    TextView toolbar_title;
    EasyRecyclerView recyclerView;
    private QaInfoListAdapter mAdapter;
    private GetQaDataRequest mRequest;
    private QaDataPresenterImpl mPresenter;
    private int cat_id;
    private String keyword, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras are read from a Bundle stored under the key "bundle", not from top-level intent
        // extras. A missing title, category or keyword falls back to the default given here.
        Bundle extras = getIntent().getBundleExtra("bundle");
        title = extras.getString("title", "搜索结果");
        cat_id = extras.getInt("cat_id", 0);
        keyword = extras.getString("keyword", "");
        mAdapter = new QaInfoListAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_title.setText(title);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        // The filters are copied into the request once here; refresh and load-more later change
        // only its page.
        mRequest.cat_id = cat_id;
        mRequest.keyword = keyword;
        recyclerView.startRefresh();
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                QaInfoBean item = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.title);
                bundle.putString("url", item.url);
                QaSearchResultActivity.this.toActivity(QaDetailWebActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_qa_detail_list);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetQaDataRequest();
        mPresenter = new QaDataPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1, which getQaDataCallBack uses to decide whether to
        // clear the old list.
        mRequest.page = 1;
        mPresenter.getQaData(mRequest);
    }

    @Override
    public void onLoadMore() {
        // The page is bumped before the request, and getQaDataError rolls it back on failure. For
        // example, page 2 becomes 3, the load fails, and it returns to 2, so the next load-more
        // asks for page 3 again.
        mRequest.page++;
        mPresenter.getQaData(mRequest);
    }

    @Override
    public void getQaDataCallBack(QaDataResponse response) {
        // A code of 0 means success. On page 1 the old items are cleared and the spinner stopped.
        // A null or empty list on any page calls stopMore, which shows the no-more footer set in
        // initView. For example, page 4 returning no items ends paging while earlier items stay.
        if (response.code == 0) {
            if (mRequest.page == 1) {
                mAdapter.clear();
                recyclerView.setRefreshing(false);
            }
            if (response.data.list != null && response.data.list.size() > 0) {
                mAdapter.addAll(response.data.list);
            } else {
                mAdapter.stopMore();
            }
            if (mAdapter.getCount() == 0) {
                recyclerView.showEmpty();
            }
        } else {
            // On failure the error handler restores the page counter. The empty view appears only
            // if nothing was loaded before.
            getQaDataError();
            if (mAdapter.getCount() == 0) {
                recyclerView.showEmpty();
            }
        }
    }

    @Override
    public void getQaDataError() {
        recyclerView.setRefreshing(false);
        // Only a failed load-more (page above 1) is undone and paused; a failed refresh leaves the
        // page at 1.
        if (mRequest.page > 1) {
            mRequest.page--;
            mAdapter.pauseMore();
        }
    }
}
