/*
 * Shows the e-book home screen: a "last read" card, a reading chart and a grid of other books, all
 * inside a pull-to-refresh scroll view. initView reads the newest local reading record from the
 * database to fill the card and starts a refresh. That refresh asks the presenter for home data,
 * and GetBookCallBack or GetBookError then update the chart and the grid. Clicking a book calls
 * getEBookDetail in the base class, which opens the reader. UpdateReadRecordEvent events update
 * the card and the grid's "mine" flags while the screen stays open.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.swipe.NewBGARefreshViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.DialogFragmentWithTipForEbook;
import com.zenvetia.meiyu.common.views.EBookChartView;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.event.BookCollectionEvent;
import com.zenvetia.meiyu.event.UpdateReadRecordEvent;
import com.zenvetia.meiyu.modules.eBook.adapter.EBookAdapter;
import com.zenvetia.meiyu.modules.eBook.adapter.EBookGridAdapter;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;
import com.zenvetia.meiyu.modules.eBook.bean.EBookReadingRecordBean;
import com.zenvetia.meiyu.modules.eBook.presenter.GetHomeBookPresenterImpl;
import com.zenvetia.meiyu.modules.eBook.view.GetHomeBookView;
import com.zenvetia.meiyu.modules.eBook.vo.GetHomeBookRequest;
import com.zenvetia.meiyu.modules.eBook.vo.GetHomeBookResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EBookActivity extends EBookBaseActivity implements GetHomeBookView, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * These fields have no access modifier so that EBookActivity$$ViewBinder in the same package
     * can assign them; they stay null until that binding has run.
     */
    AppBarLayout al_main;
    BGARefreshLayout refresh_layout;
    ScrollView scrollView;
    MyGridView gv_ebook_other;
    TextView tv_ebook_mine_more;
    TextView tv_ebook_other_more;
    RelativeLayout rl_last_book;
    ImageView iv_last_readbook;
    LinearLayout ll_last_book_info;
    TextView tv_last_book_grade;
    TextView tv_last_book_paper;
    TextView tv_last_book_unit;
    TextView tv_go_on_read;
    TextView tv_no_last_book;
    LinearLayout ll_ebook_hasdata;
    LinearLayout ll_ebook_nodata;
    ImageView iv_ebook_tips;
    EBookChartView ebook_chart_view;

    /**
     * Created in initPresenter and reused for every refresh; no fields of the request are set here
     * before it is sent.
     */
    private GetHomeBookRequest mRequest;
    private GetHomeBookPresenterImpl mPresenter;

    private EBookAdapter mMineEBookAdapter;
    private List<EBookBean> mList;
    private int mineBookNum;

    private EBookGridAdapter mOtherEBookAdapter;
    private int IvWidth;

    /**
     * Holds the record behind the "last read" card; it stays null when no valid record exists, and
     * then the continue-reading button does nothing.
     */
    private EBookReadingRecordBean curRecordBean;

    private DialogFragmentWithTipForEbook mTipForEbook;

    /**
     * Opened in initView and used there for the query that fills the last-read card.
     */
    DbUtils commonDB;

    private int lastLocation = 0;
    private int left = 1;
    private int right = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_ebook);
    }

    @Override
    protected void initData() {
        // The base initData has to run first, because it creates the detail presenter and request
        // that getEBookDetail needs later.
        super.initData();
        //三本书平分屏幕宽度：先减去左边图片宽度70dp，再减去左右各20dp
        IvWidth = (DisplayUtil.getWidthInPx(this) - DisplayUtil.dp2px(this, 70) - DisplayUtil.dp2px(this, 20) * 2) / 3;
        // Needs refresh_layout to be bound already; with the delegate set, a refresh calls
        // onBGARefreshLayoutBeginRefreshing.
        refresh_layout.setDelegate(this);
    }

    @Override
    protected void initView() {
        super.initView();

        commonDB = DBUtil.init_COMMON_DB(this);

        try {
            // Gets this user's records marked as their own books, sorted by readTime in descending
            // order, so index 0 is the book read most recently.
            List<EBookReadingRecordBean> detailBeanList = commonDB.findAll(Selector.from(EBookReadingRecordBean.class).where("uid", "=", getLoginInfo().uid).and("isMineBook", "=", "1").orderBy("readTime", true));
            if (detailBeanList != null && detailBeanList.size() > 0) {
                // A newest record whose readTime is 0 or less is treated like no record: the
                // placeholder image and the "no book" text are shown instead.
                if (detailBeanList.get(0).getReadTime() > 0) {
                    curRecordBean = detailBeanList.get(0);
                    //初始化上次阅读的信息
                    tv_last_book_grade.setText(detailBeanList.get(0).getBookName());
                    tv_last_book_paper.setText(detailBeanList.get(0).getBookVersion());
                    tv_last_book_unit.setText("阅读记录：" + detailBeanList.get(0).getUnitName());
                    ImageLoaderUtils.displayPlaceholderImageByGlide(this, detailBeanList.get(0).getBookImage(), iv_last_readbook, R.mipmap.ebook_music);
                    ll_last_book_info.setVisibility(View.VISIBLE);
                    tv_no_last_book.setVisibility(View.GONE);
                } else {
                    iv_last_readbook.setImageResource(R.mipmap.ebook_no_book);
                    tv_no_last_book.setVisibility(View.VISIBLE);
                }
            } else {
                iv_last_readbook.setImageResource(R.mipmap.ebook_no_book);
                tv_no_last_book.setVisibility(View.VISIBLE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        refresh_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(this, false));
        // Starts the first load at once; the request goes out only if mPresenter already exists
        // (see onBGARefreshLayoutBeginRefreshing).
        refresh_layout.beginRefreshing();

        // The mine adapter is created here but no view is given it; its listener is set in
        // initEvent, so initView has to run before initEvent.
        mMineEBookAdapter = new EBookAdapter(this, IvWidth);

        // The grid starts with no book list; GetBookCallBack fills it later through setBookList.
        mOtherEBookAdapter = new EBookGridAdapter(this, null, IvWidth);
        gv_ebook_other.setAdapter(mOtherEBookAdapter);
    }

    @Override
    protected void initEvent() {
        tv_go_on_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays a no-op until a valid record has been loaded in initView or delivered by
                // updataRecord.
                if (curRecordBean != null) {
                    getEBookDetail(StringUtils.parseInt(curRecordBean.getBookID()), curRecordBean.getBookName(), curRecordBean.getBookVersion(), curRecordBean.getBookImage(), 1);
                }
            }
        });

        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh_layout != null) {
                        // Pull-to-refresh is allowed only while the content is scrolled to the
                        // very top. Any other scroll position turns it off, so a downward drag in
                        // the middle of the page scrolls the content instead of starting a
                        // refresh.
                        refresh_layout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }

        mMineEBookAdapter.setListener(new EBookAdapter.OnMineBookClickListener() {
            @Override
            public void onMineBookListener(EBookBean eBookBean) {
                // An entry whose name is exactly "添加书籍" opens the other-books screen; every other
                // entry opens its detail.
                if (eBookBean.name.equals("添加书籍")) {
                    toActivity(OtherBookActivity.class);
                } else {
                    getEBookDetail(StringUtils.parseInt(eBookBean.id), eBookBean.name, CommonUtils.GetPaperRange(eBookBean.paper_range), eBookBean.image, eBookBean.mine);
                }
            }
        });

        tv_ebook_mine_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                toActivity(MineBookActivity.class);
            }
        });

        tv_ebook_other_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                toActivity(OtherBookActivity.class);
            }
        });

        mOtherEBookAdapter.setListener(new EBookGridAdapter.onBookClickListener() {
            @Override
            public void BookClickListener(EBookBean eBookBean) {
                getEBookDetail(StringUtils.parseInt(eBookBean.id), eBookBean.name, CommonUtils.GetPaperRange(eBookBean.paper_range), eBookBean.image, eBookBean.mine);
            }
        });

        iv_ebook_tips.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTipDialog();
            }
        });
    }

    //规则弹窗
    private void showTipDialog() {
        // Reuses one dialog instance, which is created on the first tap.
        if (mTipForEbook == null) {
            mTipForEbook = new DialogFragmentWithTipForEbook();
        }
        DialogHelp.showSpecifiedFragmentDialog(mTipForEbook);
    }

    @Override
    public void initPresenter() {
        // Must run before any refresh can send a request; beginRefreshing in initView finds
        // mPresenter null and sends nothing if this has not run yet.
        mRequest = new GetHomeBookRequest();
        mPresenter = new GetHomeBookPresenterImpl(this);
    }

    @Override
    public void GetBookCallBack(GetHomeBookResponse response) {
        // The refresh indicator stops 500 ms later, whatever the response code is.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_layout.endRefreshing();
            }
        }, 500);

        // Only code 0 changes the page; any other code leaves the chart, the grid and the
        // visibility of the data and no-data panels as they were.
        if (response.code == 0) {
            //显示图表
            ll_ebook_hasdata.setVisibility(View.VISIBLE);
            ll_ebook_nodata.setVisibility(View.GONE);
            if (response.data.chart_data_arr != null && response.data.chart_data_arr.size() > 0) {
                List<Float> dataList = new ArrayList<>();
                for (int i = 0; i < response.data.chart_data_arr.size(); i++) {
                    Float value = response.data.chart_data_arr.get(i);
                    // Each value is scaled into the range 0 to 1 against 50, and anything at or
                    // above 50 is capped at 1. Example: 25 becomes 0.5, 10 becomes 0.2, and 60
                    // becomes 1.0.
                    if (value >= 50) {
                        dataList.add(1.0f);
                    } else {
                        dataList.add(value / 50);
                    }
                }
                // The axis labels run from top to bottom, in steps of 10, to match the scale of 50
                // used above.
                List<String> dataValue = new ArrayList<>();
                dataValue.add("50+");
                dataValue.add("40");
                dataValue.add("30");
                dataValue.add("20");
                dataValue.add("10");
                dataValue.add("0");
                // chart_date_arr is passed through as received, so it is expected to line up one
                // to one with chart_data_arr.
                ebook_chart_view.setData(dataValue, response.data.chart_date_arr, dataList);
                // Scrolling to the end is delayed by 500 ms, presumably to give the chart time to
                // take in the new data first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ebook_chart_view.scrollToEnd();
                    }
                }, 500);
            }

            // An empty or missing list keeps the books the grid already shows.
            if (response.data.other_list != null && response.data.other_list.size() > 0) {
                mOtherEBookAdapter.setBookList(response.data.other_list);
            }
        }
    }

    @Override
    public void GetBookError() {
        // On failure the indicator stops at once, and the no-data panel replaces the chart area.
        refresh_layout.endRefreshing();

        ll_ebook_hasdata.setVisibility(View.GONE);
        ll_ebook_nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Every refresh sends the same mRequest object again.
        if (mPresenter != null)
            mPresenter.GetHomeBookList(mRequest);
    }

    @Subscribe
    public void updataRecord(UpdateReadRecordEvent event) {
        String bookID = event.bookID;
        List<EBookBean> otherList = mOtherEBookAdapter.getBookList();
        if (otherList != null && otherList.size() > 0) {
            for (int i = 0; i < otherList.size(); i++) {
                EBookBean eBookBean = otherList.get(i);
                // The loop stops at the first match, so only one entry in the grid is changed even
                // if the id appears more than once.
                if (bookID.equals(eBookBean.id)) {
                    eBookBean.mine = event.isMineBook;
                    break;
                }
            }
        }
        // Any other value leaves curRecordBean and the card unchanged.
        if (event.isMineBook == 1) {
            curRecordBean = event.eBookReadingRecordBean;
            ll_last_book_info.setVisibility(View.VISIBLE);
            tv_no_last_book.setVisibility(View.GONE);
            //初始化上次阅读的信息
            tv_last_book_grade.setText(event.eBookReadingRecordBean.getBookName());
            tv_last_book_paper.setText(event.eBookReadingRecordBean.getBookVersion());
            tv_last_book_unit.setText("阅读记录：" + event.eBookReadingRecordBean.getUnitName());
            ImageLoaderUtils.displayPlaceholderImageByGlide(this, event.eBookReadingRecordBean.getBookImage(), iv_last_readbook, R.mipmap.ebook_music);
        }
    }

    @Subscribe
    public void BookOperatingEvent(BookCollectionEvent event) {
    }
}
