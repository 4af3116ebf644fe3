/*
 * Shows a two-column, searchable, pull-to-refresh list of textbooks for the category passed to
 * newInstance, and opens a chosen book's content in TestingActivity. GetTextbooksPresenterImpl
 * fetches lists and book details and answers through the GetTextbooksView callbacks on this
 * fragment. The single mGetTextbooksRequest holds filters, page and keyword across search and
 * refresh. The category in mStype sets both the list filter in onRefresh and which question group
 * GetEBookDetailCallBack reads. initData must run before initView, which starts the refresh, and
 * initView before initEvent, which registers on the adapter initView creates.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.views.CustomeEditText;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookDetailRequest;
import com.zenvetia.meiyu.modules.performance.adapter.ExtraAppreciaAdapter;
import com.zenvetia.meiyu.modules.performance.presenter.GetTextbooksPresenterImpl;
import com.zenvetia.meiyu.modules.performance.view.GetTextbooksView;
import com.zenvetia.meiyu.modules.performance.vo.request.GetTextbooksRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.GetEBookContentResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.GetTextbooksResponse;
import com.zenvetia.meiyu.modules.pk.presenter.PresenterImpl;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitBean;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitMusicBean;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExtraAppreciaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GetTextbooksView
        , ExtraAppreciaAdapter.ExtraDetailItemsListener, TextView.OnEditorActionListener {

    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @Bind(R.id.editText1)
    CustomeEditText mCustomeEditText;
    public PresenterImpl mPresenter;
    public GetTextbooksRequest mGetTextbooksRequest;
    public GetTextbooksPresenterImpl mGetTextbooksPresenterImpl;
    /**
     * Reused for every opened book; its textbook_id is read back in GetEBookDetailCallBack to fill
     * the book_id extra.
     */
    GetBookDetailRequest mGetBookDetailRequest;

    ExtraAppreciaAdapter extraAppreciaAdapter;
    private String from = "";

    /**
     * Metadata of the last tapped book, kept by gotoReadListener because the detail callback
     * passes it on to TestingActivity.
     */
    private String mBookName = "";
    private String mBookVersion = "";
    private String mBookImage = "";
    private int mIsMineBook;
    /**
     * Fixed per instance from the arguments; only "1" and "2" lead to an opened book.
     */
    private String mStype;

    public static ExtraAppreciaFragment newInstance(String stype) {
        Bundle args = new Bundle();
        // Stored in the arguments so initData can read it again when the fragment is set up.
        args.putString("stype", stype);
        ExtraAppreciaFragment fragment = new ExtraAppreciaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_extra_apprecia;
    }

    @Override
    public void initEvent() {
        mRecyclerView.setRefreshListener(this);
        extraAppreciaAdapter.setListener(this);
        mCustomeEditText.setOnEditorActionListener(this);
    }


    @Override
    public void initData() {
        // A missing key falls back to "1"; getArguments() is non-null only when the fragment was
        // created through newInstance.
        mStype = getArguments().getString("stype", "1");
        mGetTextbooksPresenterImpl = new GetTextbooksPresenterImpl(this);
        mGetTextbooksRequest = new GetTextbooksRequest();
        mGetBookDetailRequest = new GetBookDetailRequest();
    }

    @Override
    public void initView() {
        // Pan mode shifts the window so the focused search box stays visible above the soft
        // keyboard instead of resizing the list.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        extraAppreciaAdapter = new ExtraAppreciaAdapter(getActivity());
        mRecyclerView.setAdapterWithProgress(extraAppreciaAdapter);
        // Nothing else here calls the presenter for the first load, so it depends on this refresh
        // reaching onRefresh, which fills the request with mStype and sets isRefresh.
        mRecyclerView.startRefresh();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; returning false for any other action
        // leaves it to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mCustomeEditText.getWindowToken(), 0);
            MyLogUtil.d("开始搜索");
            // Only the keyword changes, so the other filters and the page keep their current
            // values.
            mGetTextbooksRequest.setKeyword(mCustomeEditText.getText().toString());
            mRecyclerView.startRefresh();
            return true;
        }
        return false;
    }

    /**
     * Resets the shared request to page 0 with the logged-in user's uid; every call overwrites all
     * seven filter fields, so empty strings clear earlier values.
     */
    public void setTextbooksRequest(String stype, String ttype, String grade, String paper_range, String time, String semester, String keyword) {
        mGetTextbooksRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        mGetTextbooksRequest.setPage(0);
        mGetTextbooksRequest.setStype(stype);
        mGetTextbooksRequest.setTtype(ttype);
        mGetTextbooksRequest.setGrade(grade);
        mGetTextbooksRequest.setPaper_range(paper_range);
        mGetTextbooksRequest.setTime(time);
        mGetTextbooksRequest.setSemester(semester);
        mGetTextbooksRequest.setKeyword(keyword);
    }

    /**
     * Set on the first refresh and never cleared, so from then on every list callback stops the
     * refresh spinner.
     */
    boolean isRefresh = false;

    @Override
    public void onRefresh() {
        isRefresh = true;
        // An empty search box means a full reload in this fragment's category, which also clears
        // any earlier keyword; non-empty text keeps the request as the search left it.
        if (StringUtils.isEmpty(mCustomeEditText.getText().toString())) {
            setTextbooksRequest(mStype, "", "", "", "", "", "");
        }
        mGetTextbooksPresenterImpl.getTextbooksList(mGetTextbooksRequest);
    }


    @Override
    public void getTextbooksCallback(GetTextbooksResponse response) {
        if (isRefresh)
            mRecyclerView.setRefreshing(false);

        // A null response or list leaves the current items untouched; an empty list clears them
        // and leads to the empty view below.
        if (response != null && response.list != null) {
            extraAppreciaAdapter.getAllData().clear();
            if (response.list.size() > 0 && response.list != null) {
                extraAppreciaAdapter.addAll(response.list);
            }
        }
        // Example: 0 items after clearing gives count 0 and the empty view; 6 items are added and
        // the grid redraws as 3 rows of 2.
        if (extraAppreciaAdapter.getCount() == 0)
            mRecyclerView.showEmpty();
        else
            extraAppreciaAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTextbooksErrorCallback() {
        if (isRefresh)
            mRecyclerView.setRefreshing(false);
        // Any failure drops the shown items rather than keeping the previous ones.
        extraAppreciaAdapter.getAllData().clear();
        mRecyclerView.showEmpty();
    }

    @Override
    public void GetEBookDetailCallBack(GetEBookContentResponse response) {
        List<EBookUnitBean> unitBeans = new ArrayList<>();
        ArrayList<PracticeBean> questions = new ArrayList<>();
        // Stype "1" reads the first question group and "2" the second; any other value builds
        // nothing and ends in the toast below.
        if (mStype.equals("1")) {
            int position = 0;
            int i = 0;
            //每个List<PracticeBean>是一个单元
            for (List<PracticeBean> practiceBeanList : response.getList().getQuestions().get_$1()) {
                i++;
                //单元bean
                EBookUnitBean unitBean = new EBookUnitBean();
                // Units are numbered from 1 in response order, with the number converted by
                // StringUtils.toChinese.
                unitBean.unitName = "第" + StringUtils.toChinese(i) + "单元";
                //乐曲bean
                ArrayList<EBookUnitMusicBean> musicBeans = new ArrayList<>();
                for (PracticeBean practiceBean : practiceBeanList) {
                    EBookUnitMusicBean eBookUnitMusicBean = new EBookUnitMusicBean();
                    eBookUnitMusicBean.musicName = practiceBean.name;
                    // position runs across all units, so each music entry's index is its place in
                    // the flat questions list; with units of 2 and 3 pieces the indices are 0,1
                    // and then 2,3,4, and questions holds 5 entries.
                    int index = position++;
                    eBookUnitMusicBean.index = index;
                    musicBeans.add(eBookUnitMusicBean);
                    questions.add(practiceBean);
                }
                unitBean.musicBeans = musicBeans;
                unitBeans.add(unitBean);
            }
        } else if (mStype.equals("2")) {
            int position = 0;
            int i = 0;
            for (List<PracticeBean> practiceBeanList : response.getList().getQuestions().get_$2()) {
                i++;
                EBookUnitBean unitBean = new EBookUnitBean();
                unitBean.unitName = "第" + StringUtils.toChinese(i) + "单元";
                ArrayList<EBookUnitMusicBean> musicBeans = new ArrayList<>();
                for (PracticeBean practiceBean : practiceBeanList) {
                    EBookUnitMusicBean eBookUnitMusicBean = new EBookUnitMusicBean();
                    eBookUnitMusicBean.musicName = practiceBean.name;
                    int index = position++;
                    eBookUnitMusicBean.index = index;
                    musicBeans.add(eBookUnitMusicBean);
                    questions.add(practiceBean);
                }
                unitBean.musicBeans = musicBeans;
                unitBeans.add(unitBean);
            }
        }
        if (questions.size() > 0) {
            Bundle bundle = new Bundle();
            // TestingActivity receives type 10, the flat question list, the unit grouping and the
            // stored book metadata; the Umeng count is recorded just before leaving.
            bundle.putInt("type", 10);
            bundle.putParcelableArrayList("questions", questions);
            bundle.putSerializable("eBookUnit", (Serializable) unitBeans);
            bundle.putString("book_id", String.valueOf(mGetBookDetailRequest.textbook_id));
            bundle.putString("book_name", mBookName);
            bundle.putString("book_version", mBookVersion);
            bundle.putString("book_image", mBookImage);
            bundle.putInt("isMineBook", mIsMineBook);
            CommonUtils.getCountByUmeng(getActivity(), UMengType.GOTO_EBOOK_LIB);
            toActivity(TestingActivity.class, bundle);
        } else {
            // No pieces in the chosen group shows a toast instead of opening the book.
            showErrorToast("暂无歌曲");
        }
    }

    @Override
    public void GetEBookDetailError() {

    }

    @Override
    public void gotoReadListener(int textbookId, String book_name, String book_version, String mImg_url, int isMine, String imgSrc, String stype) {
        mGetBookDetailRequest.textbook_id = textbookId;
        // The detail request identifies the user by account, while the list request uses the uid.
        mGetBookDetailRequest.system_no = AppContext.getInstance().getLoginInfoFromDb().account;

        mBookName = book_name;
        mBookVersion = book_version;
        mBookImage = mImg_url;
        mIsMineBook = isMine;
        // The stype parameter is not stored here, so the detail callback branches on the category
        // given at creation.
        mGetTextbooksPresenterImpl.getEBookDetail(mGetBookDetailRequest);
    }


}
