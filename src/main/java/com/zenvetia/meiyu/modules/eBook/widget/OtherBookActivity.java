/*
 * Lists books outside the user's collection with paging, and lets each one be collected or
 * uncollected. isRef records whether the last list request was a refresh or a load-more. That
 * tells the callback whether to replace or append, and tells the error handler whether to stop the
 * spinner or step the page back. A collect tap sends a request whose type follows the book's
 * current mine flag; on success the flag flips and a BookCollectionEvent tagged "other" is posted.
 * Events from other screens and read-record events copy the mine flag onto the matching row.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

public class OtherBookActivity extends EBookBaseActivity implements GetBookView,OperatingBookView, SwipeRefreshLayout.OnRefreshListener,RecyclerArrayAdapter.OnLoadMoreListener {

    AppBarLayout al_main ;
    EasyRecyclerView erv_other_book ;
    TextView tv_other_book_filter ;

    private OthersBookAdapter mAdapter ;
    private GetBookPresenterImpl mPresenter ;
    private GetBookRequest mRequest ;

    private OperatingBookRequest mOperatRequest ;
    private OperatingBookPresenterImpl mOperatPresenter ;

    /**
     * Book whose collect state is being changed; it is set on the tap and read again in the
     * callback.
     */
    private EBookBean operaBook ;
    /**
     * True for a refresh, false for a load-more; it starts true so the first load replaces the
     * list.
     */
    private boolean isRef = true ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_other_book);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new OthersBookAdapter(this);
        // The adapter is created here and used by initView and initEvent, so initData must run
        // first.
        erv_other_book.setRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        erv_other_book.setLayoutManager(new LinearLayoutManager(this));
        erv_other_book.setItemAnimator(new DefaultItemAnimator()) ;
        erv_other_book.setAdapter(mAdapter);
        erv_other_book.hideAll();

        // Registers this activity as the load-more listener, with one footer layout shown while
        // loading and another when there is nothing more.
        mAdapter.setMore(R.layout.view_more,this);
        mAdapter.setNoMore(R.layout.view_nomore_gray);

        erv_other_book.startRefresh();
    }

    @Override
    protected void initEvent() {
        tv_other_book_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(BookFilterActivity.class);
            }
        });
        mAdapter.setListener(new OthersBookAdapter.CollectiOnClickListener() {
            @Override
            public void collectClickListener(int pos) {
                operaBook = mAdapter.getItem(pos);
                mOperatRequest.textbook_id = StringUtils.parseInt(operaBook.id);

                // mine 0 sends type 0 to collect; any other value sends type 1 to cancel.
                if(operaBook.mine == 0){
                    mOperatRequest.type = 0 ;
                }else{
                    mOperatRequest.type = 1 ;
                }
                mOperatPresenter.OperatingBook(mOperatRequest);
                showProgress(getString(R.string.wait_moment));

            }

            @Override
            public void gotoReadListener(int clickPosition, String testID, String ebookname,String imgUrl,int lastPageIndex) {
                getEBookDetail(clickPosition,testID,ebookname,imgUrl,lastPageIndex);
            }

        });
    }

    @Override
    public void initPresenter() {
        mRequest = new GetBookRequest();
        // The page is set to 1 by onRefresh before each refresh request.
        mRequest.type = 0 ;
        mPresenter = new GetBookPresenterImpl(this);

        mOperatRequest = new OperatingBookRequest();
        mOperatPresenter = new OperatingBookPresenterImpl(this);
    }

    @Override
    public void GetBookCallBack(GetBookResponse bookResponse) {
        if(bookResponse.code == 0){
            // Example: a refresh of page 1 clears the list and fills it, and a later load-more of
            // page 2 appends its books after them. A non-zero code changes nothing.
            if(isRef){
                mAdapter.clear();
            }
            mAdapter.addAll(bookResponse.data.list);
        }
    }

    @Override
    public void GetBookError() {
        // A failed refresh only stops the spinner. A failed load-more also pauses the load-more
        // footer.
        if(isRef){
            erv_other_book.setRefreshing(false);
        }else{
            mRequest.page = mRequest.page - 1 ;
            mAdapter.pauseMore();
        }
    }

    @Override
    public void OperatingBookCallBack(OperatingBookResponse operaResponse) {
        if(operaResponse.code == 0){
            // Decides from the type of the last request sent. mOperatRequest is shared, so this
            // matches the response only if no newer tap has replaced the type in between.
            if(mOperatRequest.type == 0){//收藏
                operaBook.mine = 1 ;
            }else{//取消收藏
                operaBook.mine = 0 ;
            }
            mAdapter.notifyDataSetChanged();
            BusProvider.getBusInstance().post(new BookCollectionEvent(operaBook, "other"));
        }
    }

    @Override
    public void OperatingBookError() {

    }

    @Subscribe
    public void BookOperatingEvent(BookCollectionEvent event){
        // Ignores its own events. For any other event, the first row with the same id takes the
        // event's mine flag; rows are never added or removed here.
        if(!event.type.equals("other")){
            List<EBookBean> allBooks = mAdapter.getAllData() ;
            EBookBean eBook = event.book ;

            for(int i = 0 ; i < allBooks.size() ; i ++){
                EBookBean tempBook = allBooks.get(i);

                if(tempBook.id.equals(eBook.id)){
                    tempBook.mine = eBook.mine ;
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        isRef = true ;
        mRequest.page = 1 ;
        mPresenter.GetBookList(mRequest);
    }

    @Override
    public void onLoadMore() {
        isRef = false ;
        // The page advances before the request is sent. GetBookError steps it back, so a failed
        // page is retried at the same number.
        mRequest.page = mRequest.page + 1 ;
        mPresenter.GetBookList(mRequest);
    }

    @Subscribe
    public void updataData(UpdateReadRecordEvent event){
        // bookID must be non-null, since equals is called on it; with an empty list the redraw is
        // skipped.
        String bookID = event.bookID;
        List<EBookBean> ebookList = mAdapter.getAllData() ;
        if(ebookList != null && ebookList.size() > 0){
            for(int a = 0 ; a < ebookList.size() ; a ++ ){
                EBookBean bean = ebookList.get(a);
                if(bookID.equals(bean.id)){
                    bean.mine = event.isMineBook ;
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
