/*
 * Shows a paged list of Q&A entries for one category and opens a tapped entry in
 * QaDetailWebActivity. The title and cat_id arrive in the "bundle" extra. One GetQaDataRequest is
 * reused for every call: refresh sets its page to 1, load-more advances it, and an error steps it
 * back. A response for page 1 replaces the list, later pages append, and an empty page stops
 * further loading.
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

public class QaDetailListActivity extends BaseActivity implements IGetQaDataView, SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    private int cat_id;
    private String title;
    TextView toolbar_title;
    EasyRecyclerView recyclerView;
    private QaDataPresenterImpl mPresenter;
    private QaInfoListAdapter mAdapter;
    /**
     * Created in initPresenter and given cat_id in initView, so initPresenter must run before
     * initView.
     */
    private GetQaDataRequest mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        title = bundle.getString("title");
        // getInt yields 0 when cat_id is absent from the bundle.
        cat_id = bundle.getInt("cat_id");
        mAdapter = new QaInfoListAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_title.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        // Registers this activity as the load-more listener, with footers for the more and no-more
        // states.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        mRequest.cat_id = this.cat_id;
        // Puts the list into its refreshing state for the first page.
        recyclerView.startRefresh();
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                QaInfoBean bean = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.title);
                bundle.putString("url", bean.url);
                // The tapped entry's title and url are passed in a Bundle, which
                // QaDetailWebActivity reads from its "bundle" extra.
                toActivity(QaDetailWebActivity.class, bundle);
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
        mRequest.page = 1;
        mPresenter.getQaData(mRequest);

    }

    @Override
    public void onLoadMore() {
        // The page advances before the request and is rolled back on error.
        mRequest.page++;
        mPresenter.getQaData(mRequest);
    }

    @Override
    public void getQaDataCallBack(QaDataResponse responseResult) {
        // A nonzero code only stops the refresh indicator; the list and the page stay as they are.
        if(responseResult.code == 0){
            // Page 1 comes from a refresh, so the old items are cleared before the new ones are
            // added.
            if(mRequest.page == 1){
                mAdapter.clear();
                recyclerView.setRefreshing(false);
            }
            // A null or empty list ends paging through stopMore.
            if(responseResult.data.list != null && responseResult.data.list.size() > 0){
                mAdapter.addAll(responseResult.data.list);
            }else{
                mAdapter.stopMore();
            }
            // Shows the empty view when nothing was loaded at all.
            if(mAdapter.getCount() == 0){
                recyclerView.showEmpty();
            }
        }else{
            recyclerView.setRefreshing(false);
        }
    }

    @Override
    public void getQaDataError() {
        // Stops the refresh indicator and rolls back a page advanced by load-more.
        recyclerView.setRefreshing(false);
        // For example, an error on page 3 sets the page back to 2, while a failed refresh leaves
        // it at 1.
        if (mRequest.page > 1) {
            mRequest.page--;
        }
    }

}
