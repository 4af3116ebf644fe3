/*
 * Shows a paged, searchable list of help questions, with a header grid of question categories, and
 * routes taps to detail, search, list or contact screens. initData builds the adapter and its
 * header, initView attaches the adapter to the list, and initEvent wires clicks, search and
 * refresh. The presenter answers each page request through getQaDataCallBack or getQaDataError.
 * The shared mRequest.page counter is set by onRefresh and onLoadMore and read back by the
 * callbacks to decide between replacing and appending. Page 1 also supplies the categories and
 * contact data that showCate and gotoNextActivity depend on.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.common.views.SelectPopupWindow1;
import com.zenvetia.meiyu.modules.personal.adapter.QaCateGridAdapter;
import com.zenvetia.meiyu.modules.personal.adapter.QaInfoListAdapter;
import com.zenvetia.meiyu.modules.personal.beans.KeFuInfoBean;
import com.zenvetia.meiyu.modules.personal.beans.QaCateBean;
import com.zenvetia.meiyu.modules.personal.beans.QaInfoBean;
import com.zenvetia.meiyu.modules.personal.presenter.QaDataPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IGetQaDataView;
import com.zenvetia.meiyu.modules.personal.vo.request.GetQaDataRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.QaDataResponse;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.Toast;

import java.util.ArrayList;
import java.util.List;

public class CallCenterActivity extends BaseActivity implements IGetQaDataView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    EasyRecyclerView recyclerView;
    private QaInfoListAdapter mAdapter;
    private QaDataPresenterImpl mPresenter;
    private GetQaDataRequest mRequest;
    private MyGridView mMgv_cate;
    /**
     * Holds the server categories with an id-0 entry inserted at index 0. It is index-aligned with
     * cates, so a picker position selects the matching bean.
     */
    private List<QaCateBean> mCateList;
    private QaCateGridAdapter mCateGridAdapter;
    View parent;
    TextView tv_feed_back;
    EditText ed_key;
    LinearLayout ll_ed_hint;
    LinearLayout ll_qa_cate;
    TextView tv_qa_cate;
    /**
     * Set only from a page-1 response whose extra has a non-empty phone. While it is null, tapping
     * the id -1 grid entry does nothing.
     */
    private KeFuInfoBean mKeFuInfoBean;
    private InputMethodManager inputMethodManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);

    }

    @Override
    protected void initData() {
        super.initData();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mAdapter = new QaInfoListAdapter(this);
        // The adapter inflates the header only when it first needs it, so mMgv_cate stays null
        // until then. The delayed adapter assignment in getQaDataCallBack checks for this.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView(){
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(CallCenterActivity.this).inflate(R.layout.top_qa_center,parent,false);
                mMgv_cate = view.findViewById(R.id.mgv_cate);
                mMgv_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Grid taps pass type 1, so a real category opens the detail list and the
                        // id -1 entry opens the contact screen.
                        QaCateBean item = (QaCateBean) parent.getItemAtPosition(position);
                        gotoNextActivity(item,1);
                    }
                });
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Relies on mAdapter having been created in initData. setMore gives the footer shown while
        // the next page loads, and setNoMore gives the one shown after stopMore.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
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
                bundle.putString("title",item.title);
                bundle.putString("url",item.url);
                toActivity(QaDetailWebActivity.class,bundle);
                // Clears and hides the search field so that the hint row is back when the user
                // returns.
                editReset();

            }
        });
        ll_qa_cate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCate();
            }
        });
        tv_feed_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toActivity(FeedbackActivity.class);
            }
        });

        ll_ed_hint.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Swaps the hint row for the real input field before focusing it.
                ll_ed_hint.setVisibility(View.GONE);
                showSoftInput();
            }
        });

        ed_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false leaves the event
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    String s = v.getText().toString();
                    if (StringUtils.isEmpty(s.trim())){
                        keyword = "";
                        Toast.makeText(CallCenterActivity.this,"请输入关键字",Toast.LENGTH_SHORT).show();
                    }else {
                        keyword = s.trim();
                        // A null item tells gotoNextActivity to open a keyword search with the
                        // keyword just stored.
                        gotoNextActivity(null,1);
                        hideSoftInput();
                        editReset();
                    }
                }
                return false;
            }
        });
    }

    private void showSoftInput() {
        ed_key.setVisibility(View.VISIBLE);
        ed_key.requestFocus();
        // Posting defers the keyboard request until after the current pass on the UI thread, once
        // the field is visible and focused.
        ed_key.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(ed_key,0);
            }
        });
    }

    private void editReset() {
        ed_key.setText("");
        ed_key.setVisibility(View.GONE);
        ll_ed_hint.setVisibility(View.VISIBLE);
    }

    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(ed_key.getWindowToken(),0);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_call_center);
    }

    @Override
    public void initPresenter() {
        // mRequest is the single request object reused for every page. Only its page number is
        // changed, by the refresh and load-more handlers.
        mRequest = new GetQaDataRequest();
        mPresenter = new QaDataPresenterImpl(this);
    }

    private int selectedCate = 0;
    private String keyword = "";
    private String[] cates;
    /**
     * A response with a non-zero code is handled as a failed request. Page 1 replaces the list and ends the refresh,
     * and an empty or null list ends load-more. Categories and contact data are read only from
     * page 1.
     */
    @Override
    public void getQaDataCallBack(QaDataResponse response) {
        if (response.code == 0 ){
           if (mRequest.page == 1){
               // Page 1 means a refresh, so the old items are dropped before the new ones are
               // added.
               mAdapter.clear();
               recyclerView.setRefreshing(false);
           }
           if (response.data.list != null && response.data.list.size() > 0){
                mAdapter.addAll(response.data.list);
           }else {
               mAdapter.stopMore();
           }


           if (mRequest.page == 1){
               if (response.data.cats != null && response.data.cats.size() > 0 ){
                   int size = response.data.cats.size();
                   mCateList = response.data.cats;
                   // 头部网格最多显示前三个分类，末尾再加一个联系客服入口
                   List<QaCateBean> tmp = new ArrayList<>();
                   // For five categories, tmp gets the first three plus the id -1 entry, four
                   // items in all. For one category it gets that one plus the entry, two items.
                   // tmp is filled before the id-0 entry is inserted, so that entry never appears
                   // in the grid.
                   if (size >= 3){
                       tmp.add(response.data.cats.get(0));
                       tmp.add(response.data.cats.get(1));
                       tmp.add(response.data.cats.get(2));
                   }else if (size >= 2){
                       tmp.add(response.data.cats.get(0));
                       tmp.add(response.data.cats.get(1));
                   }else {
                       tmp.add(response.data.cats.get(0));
                   }
                   QaCateBean kefu = new QaCateBean();
                   kefu.id = -1;
                   kefu.name = "联系客服";
                   tmp.add(kefu);

                   QaCateBean allType = new QaCateBean();
                   allType.id = 0 ;
                   allType.name = "全部";
                   // mCateList refers to the response's own list, so this insert changes
                   // response.data.cats too. With five server categories, mCateList and cates both
                   // end up with six entries, and picker index 0 means the id-0 entry.
                   mCateList.add(0,allType);

                   cates = new String[mCateList.size()];
                   for (int i = 0; i < mCateList.size() ; i++) {
                       cates[i] = mCateList.get(i).name;
                   }

                   mCateGridAdapter = new QaCateGridAdapter(this, tmp);
                   // Waits 500 ms, then sets the grid adapter only if the header grid has been
                   // inflated by then. Each page-1 response builds a fresh grid adapter.
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           if (mMgv_cate != null && mCateGridAdapter != null){
                               mMgv_cate.setAdapter(mCateGridAdapter);
                           }
                       }
                   },500);
               }

               if (response.data.extra != null && !StringUtils.isEmpty(response.data.extra.phone)){
                   mKeFuInfoBean = response.data.extra;
               }
           }
        }else {
            getQaDataError();
        }
    }

    @Override
    public void getQaDataError() {
        // Stops the refresh spinner on every failure, whether from a non-zero code or from the
        // presenter.
        recyclerView.setRefreshing(false);
        // Page 1 is left as it is. A failed load-more steps the counter back, for example from 2
        // to 1, so the next attempt asks for the same page again, and pauseMore leaves the footer
        // waiting.
        if (mRequest.page > 1){
            mRequest.page--;
            mAdapter.pauseMore();
        }
        hideProgress();
    }

    @Override
    public void onRefresh() {
        mRequest.page = 1;
        mPresenter.getQaData(mRequest);
    }

    @Override
    public void onLoadMore() {
        // Advances the shared counter before the request is sent; getQaDataError undoes this if
        // the request fails.
        mRequest.page ++ ;
        mPresenter.getQaData(mRequest);
    }

    SelectPopupWindow1 selectPopupWindow1;
    private void showCate(){
        // cates is filled only by a page-1 response with categories, so the picker cannot open
        // before that. The second check stops a second popup from opening while one is already
        // showing.
        if (cates == null || cates.length == 0) return;
        if (selectPopupWindow1 != null && selectPopupWindow1.isShowing()) return;
        selectPopupWindow1 = new SelectPopupWindow1(this);
        // The empty label is also the key read back from getValues on confirm, and 0 is the
        // starting position.
        selectPopupWindow1.addWheelView("",cates,0);
        selectPopupWindow1.setType("问题类型");
        selectPopupWindow1.showAtLocation(parent,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                // The value stored under the empty key is cast to an index into mCateList, which
                // lines up with cates. Type 2 sends the choice to the search results screen, so
                // picking index 0 searches with cat_id 0.
                selectedCate = (int) selectPopupWindow1.getValues().get("");
                QaCateBean qaCateBean = mCateList.get(selectedCate);
                gotoNextActivity(qaCateBean,2);
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes, whether by confirm, by
                // cancel or otherwise.
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void gotoNextActivity(QaCateBean item,int type){
        // There are three cases. A null item opens a keyword search with the current keyword. Any
        // id other than -1 opens a category screen chosen by type. Id -1 opens the contact screen
        // only when mKeFuInfoBean is set and otherwise does nothing.
        if (item == null){
            Bundle bundle = new Bundle();
            bundle.putString("keyword",keyword);
            toActivity(QaSearchResultActivity.class,bundle);
            editReset();
        }else {
            if (item.id != -1){
                Bundle bundle = new Bundle();
                bundle.putString("title",item.name);
                bundle.putInt("cat_id",item.id);
                // Type 1 comes from the header grid and opens the category list. Any other value,
                // such as 2 from the picker, goes to search results with the category id.
                if (type == 1){
                    toActivity(QaDetailListActivity.class,bundle);
                }else {
                    toActivity(QaSearchResultActivity.class,bundle);
                }
                editReset();
            }else {
                if (mKeFuInfoBean != null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("kefu",mKeFuInfoBean);
                    toActivity(CallKeFuActivity.class,bundle);
                }

            }
        }


    }
}
