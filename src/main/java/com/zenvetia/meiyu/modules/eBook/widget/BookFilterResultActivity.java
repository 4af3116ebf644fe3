/*
 * Shows a paged list of textbooks matching the grade, subject type and paper range passed in the
 * starting intent, and lets the user collect or uncollect each one. Refresh and load-more send the
 * same shared request through the list presenter, with isRef telling the callbacks whether to
 * replace or append rows and how to undo a failure. Collecting goes through a second presenter; on
 * success the book's mine flag is flipped locally and a collection event is posted on the bus. An
 * UpdateReadRecordEvent from the bus copies its flag onto the matching book. initData writes into
 * mRequest, so it depends on initPresenter having run first.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BookCollectionEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.UpdateReadRecordEvent;
import com.zenvetia.meiyu.modules.eBook.adapter.OthersBookAdapter;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;
import com.zenvetia.meiyu.modules.eBook.presenter.GetBookPresenterImpl;
import com.zenvetia.meiyu.modules.eBook.presenter.OperatingBookPresenterImpl;
import com.zenvetia.meiyu.modules.eBook.view.GetBookView;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookRequest;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookResponse;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookRequest;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

import butterknife.Bind;

/**
 *      教材筛选结果界面
 *
 */
public class BookFilterResultActivity extends EBookBaseActivity implements GetBookView,OperatingBookView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter
        .OnLoadMoreListener{

    @Bind(R.id.erv_filter_book)
    EasyRecyclerView erv_filter_book;

    @Bind(R.id.al_main)
    AppBarLayout al_main;

    private OthersBookAdapter mAdapter;
    /**
     * Shared by every list load: the filters are set once in initData, and only page changes
     * afterwards.
     */
    private GetBookRequest mRequest;
    private GetBookPresenterImpl mPresenter;
    private boolean isRef = true; // true:刷新  - false:加载更多
    private OperatingBookPresenterImpl mOperatPresenter;
    private OperatingBookRequest mOperatRequest;
    /**
     * Holds the most recently clicked book; OperatingBookCallBack updates whichever book is stored
     * here when the reply arrives.
     */
    private EBookBean operaBook;    //正在操作的教材

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_book_filter_result);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects a bundle extra named "bundle" with int keys grade, stype and paper; getInt gives
        // 0 for any key that is missing.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mRequest.grade = bundle.getInt("grade");
        mRequest.stype = bundle.getInt("stype");
        mRequest.paper_range = bundle.getInt("paper");

        mAdapter = new OthersBookAdapter(this);
        erv_filter_book.setRefreshListener(this);

    }

    @Override
    protected void initView() {
        super.initView();

        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        erv_filter_book.setLayoutManager(new LinearLayoutManager(this));
        erv_filter_book.setItemAnimator(new DefaultItemAnimator());
        erv_filter_book.setAdapter(mAdapter);

        erv_filter_book.hideAll(); //隐藏所有状态布局
        // Passing this makes onLoadMore the handler when more items are requested.
        mAdapter.setMore(R.layout.view_more, this); //加载更多View
        mAdapter.setNoMore(R.layout.view_nomore_gray); // 没有更多View

        erv_filter_book.startRefresh();
    }

    @Override
    protected void initEvent() {
        mAdapter.setListener(new OthersBookAdapter.CollectiOnClickListener() {
            @Override
            public void collectClickListener(int position) {
                // Remembered so the reply callback can flip this same book's flag.
                operaBook = mAdapter.getItem(position);
                mOperatRequest.textbook_id = StringUtils.parseInt(operaBook.id);
                // Example: mine 0 sends type 0 (collect); mine 1, or any other value, sends type 1
                // (uncollect).
                if (operaBook.mine == 0) {  //0为未收藏，1为已收藏
                    mOperatRequest.type = 0;    //0为收藏，1为取消收藏
                } else {
                    mOperatRequest.type = 1;
                }
                mOperatPresenter.OperatingBook(mOperatRequest);
                showProgress(getString(R.string.wait_moment));
            }

            @Override
            public void gotoReadListener(int position, String name, String title, String ver, int total) {
                getEBookDetail(position, name, title, ver, total);
            }
        });
    }

    @Override
    public void initPresenter() {
        mRequest = new GetBookRequest();
        mRequest.type = 0;
        mPresenter = new GetBookPresenterImpl(this);

        mOperatRequest = new OperatingBookRequest();
        mOperatPresenter = new OperatingBookPresenterImpl(this);
    }

    @Override
    public void GetBookCallBack(GetBookResponse response) {
        // Only code 0 changes the list; on a refresh the old rows are cleared first so page 1
        // replaces them, otherwise the new rows are appended.
        if (response.code == 0) {
            if (isRef) {
                mAdapter.clear();
            }
            mAdapter.addAll(response.data.list);
        }
    }

    @Override
    public void GetBookError() {
        if (isRef) {
            erv_filter_book.setRefreshing(false);
        } else {
            mRequest.page--;
            mAdapter.pauseMore();
        }
    }

    @Override
    public void OperatingBookCallBack(OperatingBookResponse response) {
        if(response.code == 0){
            //刷新recycler
            if (mOperatRequest.type == 0) {
                operaBook.mine = 1;
            } else {
                operaBook.mine = 0;
            }
            mAdapter.notifyDataSetChanged();
            // 发送收藏状态变更事件
            BusProvider.getBusInstance().post(new BookCollectionEvent(operaBook,"filter"));
        }
    }

    @Override
    public void OperatingBookError() {

    }

    @Override
    public void onRefresh() {
        // Marks the load as a refresh so GetBookCallBack clears old rows, and restarts from page
        // 1.
        isRef = true;
        mRequest.page =1;
        mPresenter.GetBookList(mRequest);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the call; GetBookError steps it back if the load fails.
        isRef = false;
        mRequest.page++;
        mPresenter.GetBookList(mRequest);
    }

    /**
     * Copies isMineBook onto the first book whose id equals the event's bookID; the break stops
     * after that match. bookID must be non-null, since equals is called on it.
     */
    @Subscribe
    public void updataData(UpdateReadRecordEvent updateReadRecordEvent) {
        String bookID = updateReadRecordEvent.bookID;
        List<EBookBean> allData = mAdapter.getAllData();
        if (allData != null && allData.size() > 0) {
            for (int i = 0; i < allData.size(); i++) {
                EBookBean eBookBean = allData.get(i);
                if (bookID.equals(eBookBean.id)) {
                    eBookBean.mine = updateReadRecordEvent.isMineBook;
                    break;
                }
            }
            // Redraws the whole list whenever it is non-empty, even if no id matched.
            mAdapter.notifyDataSetChanged();
        }
    }
}
