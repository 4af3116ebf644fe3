/*
 * Lists the books in the user's own collection and lets the user remove one. Swipe refresh asks
 * the book presenter for the list, and the callback replaces the adapter's contents. The delete
 * button asks for confirmation, then sends a remove request; on success it drops the book from the
 * list and posts a BookCollectionEvent tagged "mine". Events posted by other screens add or remove
 * books here, and read-record events redraw the rows. initData must run before initView and
 * initEvent, because both use the adapter it creates.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.event.BookCollectionEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.UpdateReadRecordEvent;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.adapter.MineBookAdapter;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;
import com.zenvetia.meiyu.modules.eBook.presenter.GetBookPresenterImpl;
import com.zenvetia.meiyu.modules.eBook.presenter.OperatingBookPresenterImpl;
import com.zenvetia.meiyu.modules.eBook.view.GetBookView;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookRequest;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookResponse;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookRequest;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

public class MineBookActivity extends EBookBaseActivity implements GetBookView,OperatingBookView, SwipeRefreshLayout.OnRefreshListener{

    AppBarLayout al_main ;
    EasyRecyclerView erv_mine_book ;
    TextView tv_add_book ;

    private GetBookPresenterImpl mPresenter ;
    private GetBookRequest mRequest ;
    private MineBookAdapter mAdapter ;

    /**
     * Book the user last chose to delete; the confirm handler and the operation callback both read
     * this field, not a copy.
     */
    private EBookBean operaBook ;

    private OperatingBookRequest mOperatRequest ;
    private OperatingBookPresenterImpl mOperatPresenter ;
    /**
     * Built on the first delete tap and then reused. Its OK handler reads operaBook when pressed,
     * so it acts on the book chosen by the latest tap.
     */
    private DialogFragmentWithConfirm dialogFragmentWithConfirm ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_mine_book);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new MineBookAdapter(this);
        // Pull-to-refresh calls onRefresh below, which fetches the list.
        erv_mine_book.setRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView() ;
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        erv_mine_book.setLayoutManager(new LinearLayoutManager(this));
        erv_mine_book.setItemAnimator(new DefaultItemAnimator()) ;
        erv_mine_book.setAdapter(mAdapter);
        erv_mine_book.hideAll();
        erv_mine_book.startRefresh();
    }

    @Override
    protected void initEvent() {
        mAdapter.setListener(new MineBookAdapter.DelClickListener() {
            @Override
            public void delClickListener(int pos) {
                operaBook = mAdapter.getItem(pos);

                if(null == dialogFragmentWithConfirm){
                    dialogFragmentWithConfirm = new DialogFragmentWithConfirm();
                    dialogFragmentWithConfirm.setMessage("是否删除该书籍？删除后可以搜索添加新书籍");
                    dialogFragmentWithConfirm.setOnClickOkListener(new OnClickOkListener() {
                        @Override
                        public void onCLickOk(String content) {
                            dialogFragmentWithConfirm.dismiss();
                            // Type 1 is the value OtherBookActivity sends to cancel a collection,
                            // so confirming takes the book out of the user's list.
                            mOperatRequest.textbook_id = StringUtils.parseInt(operaBook.id);
                            mOperatRequest.type = 1;
                            mOperatPresenter.OperatingBook(mOperatRequest);
                            showProgress(getString(R.string.wait_moment));
                        }
                    });
                }
               DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm,fragmentManager, "Confirm");
            }

            @Override
            public void gotoReadListener(int clickPosition , String testID, String ebookname,String imgUrl,int lastPageIndex) {
                getEBookDetail(clickPosition,testID,ebookname,imgUrl,lastPageIndex);
            }


        });
    }

    @Override
    public void initPresenter() {
        mRequest = new GetBookRequest();
        // No load-more is set up on this screen, and onRefresh asks for page 0 each time.
        mRequest.type = 1 ;
        mRequest.page = 0 ;
        mPresenter = new GetBookPresenterImpl(this);

        mOperatRequest = new OperatingBookRequest();
        mOperatPresenter = new OperatingBookPresenterImpl(this);
    }

    @Override
    public void GetBookCallBack(GetBookResponse bookResponse) {
        // A non-zero code leaves the current list as it is; on success the response list replaces
        // the old one rather than being appended.
        if(bookResponse.code == 0){
            mAdapter.clear();
            mAdapter.addAll(bookResponse.data.list);
        }
    }

    @Override
    public void GetBookError() {

    }

    @Override
    public void OperatingBookCallBack(OperatingBookResponse operaResponse) {
        if(operaResponse.code == 0){
            // Removes the same object taken from the adapter on the tap, then marks it as not mine
            // before posting, so listeners see the new state.
            mAdapter.getAllData().remove(operaBook);
            mAdapter.notifyDataSetChanged();
            operaBook.mine = 0 ;
            //通知更新界面
            BusProvider.getBusInstance().post(new BookCollectionEvent(operaBook,"mine"));

        }
    }

    @Override
    public void OperatingBookError() {

    }

    @Subscribe
    public void BookOperatingEvent(BookCollectionEvent event){
        // Skips the events this screen posted itself; OtherBookActivity posts its events with type
        // "other".
        if(!event.type.equals("mine")){
            EBookBean eBook = event.book ;
            List<EBookBean> allBooks = mAdapter.getAllData() ;
            // mine other than 1 means the book left the collection, so the first row with the same
            // id is removed; mine of 1 puts the book at the top. Example: collecting a book on the
            // other screen posts it with mine 1, so it appears at position 0 here.
            if(eBook.mine != 1){
                for(int i = 0 ; i < allBooks.size() ; i ++){
                    EBookBean itemBook = allBooks.get(i);
                    if(itemBook.id.equals(eBook.id)){
                        allBooks.remove(itemBook);
                        break;
                    }
                }
            }else{
                allBooks.add(0,eBook);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        mRequest.page = 0 ;
        mPresenter.GetBookList(mRequest);
    }

    @Subscribe
    public void updataRecord(UpdateReadRecordEvent event){
        // Only redraws every row; the list is not reloaded.
        mAdapter.notifyDataSetChanged();
    }
}
