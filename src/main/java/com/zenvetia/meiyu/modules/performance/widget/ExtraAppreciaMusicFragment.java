/*
 * Shows textbooks in a two-column grid loaded through GetTextbooksPresenterImpl, and opens a
 * chosen book's songs in TestingActivity. mGetTextbooksRequest is shared state:
 * setTextbooksRequest fills it with defaults, the search action writes only its keyword, and
 * onRefresh resets it only when the search box is empty before passing it to the presenter. List
 * results come back through getTextbooksCallback or getTextbooksErrorCallback. Tapping an item
 * stores the book's details in fields and requests its content; GetEBookDetailCallBack reads those
 * fields back, groups the songs into units and starts the next screen.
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

import java.util.ArrayList;
import java.util.List;

public class ExtraAppreciaMusicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GetTextbooksView,
        ExtraAppreciaAdapter.ExtraDetailItemsListener, TextView.OnEditorActionListener {
    public GetTextbooksPresenterImpl mGetTextbooksPresenterImpl;//获取教材列表
    public GetTextbooksRequest mGetTextbooksRequest;
    public PresenterImpl mPresenter;
    ExtraAppreciaAdapter extraAppreciaAdapter;
    /**
     * Set to true by onRefresh and never cleared in this class, so after the first refresh each
     * list callback stops the refresh spinner.
     */
    boolean isRefresh = false;
    /**
     * Reused for every item tap; gotoReadListener overwrites textbook_id and system_no, and the
     * detail callback reads textbook_id back for the book_id extra.
     */
    GetBookDetailRequest mGetBookDetailRequest;//请求教材详情
    EasyRecyclerView mRecyclerView;

    CustomeEditText mCustomeEditText;//搜索框--自定义的

    private String from = "";

    /**
     * The arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static ExtraAppreciaMusicFragment newInstance() {
        Bundle bundle = new Bundle();
        ExtraAppreciaMusicFragment fragment = new ExtraAppreciaMusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_extra_apprecia_music;
    }

    @Override
    public void initEvent() {
        mRecyclerView.setRefreshListener(this);
        // Needs extraAppreciaAdapter, which initView creates, so initView must run before
        // initEvent or this call dereferences null.
        extraAppreciaAdapter.setListener(this);
        mCustomeEditText.setOnEditorActionListener(this);
    }

    @Override
    public void initData() {
        // The presenter and requests are created here; onRefresh and gotoReadListener dereference
        // them, so initData must run before any refresh.
        mGetTextbooksPresenterImpl = new GetTextbooksPresenterImpl(this);
        mGetTextbooksRequest = new GetTextbooksRequest();
        mGetBookDetailRequest = new GetBookDetailRequest();
    }

    @Override
    public void initView() {
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing it, so the grid
        // keeps its size while the user types in the search box.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        extraAppreciaAdapter = new ExtraAppreciaAdapter(getActivity());
        mRecyclerView.setAdapterWithProgress(extraAppreciaAdapter);

        // Starts the first load as soon as the view is set up.
        mRecyclerView.startRefresh();
    }

    /**
     * 搜索事件
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; returning false for other actions leaves
        // them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mCustomeEditText.getWindowToken(), 0);
            MyLogUtil.d("开始搜索");
            // Only the keyword is written; the rest of the request keeps its earlier values, and
            // onRefresh skips its reset while the box holds text, so this keyword stays in the
            // request that is sent.
            mGetTextbooksRequest.setKeyword(mCustomeEditText.getText().toString());
            mRecyclerView.startRefresh();
            return true;
        }
        return false;
    }

    /**
     * GetTextbooksRequest
     */
    public void setTextbooksRequest(String stype, String ttype, String grade, String paper_range, String time, String semester, String keyword) {
        // uid comes from the stored login info; page is reset to 0 so each new query starts from
        // the first page.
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

    @Override
    public void onRefresh() {
        isRefresh = true;
        // With an empty search box the request is reset to stype "1" with every filter and the
        // keyword blank; with text present, the request is sent as it stands.
        if (StringUtils.isEmpty(mCustomeEditText.getText().toString())) {
            setTextbooksRequest("1", "", "", "", "", "", "");
        }
        mGetTextbooksPresenterImpl.getTextbooksList(mGetTextbooksRequest);
    }

    @Override
    public void getTextbooksCallback(GetTextbooksResponse getTextbooksResponse) {

        if (isRefresh) {
            mRecyclerView.setRefreshing(false);
        }
        // A null response or null list leaves the adapter's old data untouched; otherwise the old
        // items are cleared and replaced. For example, a response with three books clears the grid
        // and adds those three.
        if (getTextbooksResponse != null && getTextbooksResponse.list != null) {
            extraAppreciaAdapter.getAllData().clear();
            if (getTextbooksResponse.list.size() > 0 && getTextbooksResponse.list != null) {
                extraAppreciaAdapter.addAll(getTextbooksResponse.list);
            }

        }

        // The view is chosen from the adapter's count, not from the response, so a null response
        // with an already empty adapter also shows the empty state.
        if (extraAppreciaAdapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        } else {
            extraAppreciaAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getTextbooksErrorCallback() {
        if (isRefresh) {
            mRecyclerView.setRefreshing(false);
        }
        // On error the data is cleared and the empty view shown, so stale results do not stay
        // visible after a failed load.
        extraAppreciaAdapter.getAllData().clear();
        mRecyclerView.showEmpty();
    }

    /**
     * EBookDetail
     */
    @Override
    public void GetEBookDetailCallBack(GetEBookContentResponse response) {
        ArrayList<EBookUnitBean> eBookUnitBeans = new ArrayList<>();//整个教材章节详情
        ArrayList<PracticeBean> questions = new ArrayList<>();//习题列表
        int i = 0;
        // mStype picks the question group: "1" reads get_$1 and "2" reads get_$2; any other value
        // builds nothing and ends in the no-songs toast below.
        if (mStype.equals("1")) {
            // j counts across all units and is not reset per unit, so each song's index equals its
            // position in questions. For example, units of 2 and 3 songs give indexes 0,1 and
            // 2,3,4.
            int j = 0;

            for (List<PracticeBean> list1 : response.getList().getQuestions().get_$1()) {
                EBookUnitBean eBookUnitBean = new EBookUnitBean();
                // Unit names use the 1-based unit number i + 1, passed through
                // StringUtils.toChinese.
                eBookUnitBean.unitName = "第" + StringUtils.toChinese(i + 1) + "单元";

                ArrayList<EBookUnitMusicBean> musicBeans = new ArrayList<>();//每个单元中的歌列表

                for (PracticeBean practiceBean : list1) {
                    EBookUnitMusicBean eBookUnitMusicBean = new EBookUnitMusicBean();
                    eBookUnitMusicBean.musicName = practiceBean.name;
                    eBookUnitMusicBean.index = j;
                    j++;

                    musicBeans.add(eBookUnitMusicBean);

                    questions.add(practiceBean);
                }

                i++;
                eBookUnitBean.musicBeans = musicBeans;
                eBookUnitBeans.add(eBookUnitBean);//每个单元分开存放
            }


        } else if (mStype.equals("2")) {
            // Builds units the same way as the "1" branch, but reads get_$2 instead.
            int j = 0;
            for (List<PracticeBean> list1 : response.getList().getQuestions().get_$2()) {
                EBookUnitBean eBookUnitBean = new EBookUnitBean();
                eBookUnitBean.unitName = "第" + StringUtils.toChinese(i + 1) + "单元";

                ArrayList<EBookUnitMusicBean> musicBeans = new ArrayList<>();//每个单元中的歌列表

                for (PracticeBean practiceBean : list1) {
                    EBookUnitMusicBean eBookUnitMusicBean = new EBookUnitMusicBean();
                    eBookUnitMusicBean.musicName = practiceBean.name;
                    eBookUnitMusicBean.index = j;
                    j++;

                    musicBeans.add(eBookUnitMusicBean);
                    questions.add(practiceBean);
                }
                i++;
                eBookUnitBean.musicBeans = musicBeans;
                eBookUnitBeans.add(eBookUnitBean);//每个单元分开存放
            }


        }

        // When neither branch yields a song there is nothing to open, so a toast is shown and no
        // activity starts.
        if (questions.size() <= 0) {
            showErrorToast("暂无歌曲");
            return;
        }

        Bundle bundle = new Bundle();
        // Each song index in eBookUnit points to the same position in questions; book_id is the
        // textbook_id of the last tapped item, as a string.
        bundle.putInt("type", 10);
        bundle.putParcelableArrayList("questions", questions);
        bundle.putSerializable("eBookUnit", eBookUnitBeans);
        bundle.putString("book_id", String.valueOf(mGetBookDetailRequest.textbook_id));
        bundle.putString("book_name", mBookName);
        bundle.putString("book_version", mBookVersion);
        bundle.putString("book_image", mBookImage);
        bundle.putInt("isMineBook", mIsMineBook);
        // Counts the open event before switching to TestingActivity.
        CommonUtils.getCountByUmeng(getActivity(), UMengType.GOTO_EBOOK_LIB);//友盟统计
        toActivity(TestingActivity.class, bundle);
    }

    @Override
    public void GetEBookDetailError() {

    }

    private String mBookName = "";//教材内部名称
    private String mBookVersion = "";//教材版本名称
    private String mBookImage = "";//教材封面图
    private int mIsMineBook;//是否我的教材
    /**
     * Null until gotoReadListener first runs; GetEBookDetailCallBack calls equals on it, so the
     * detail request must start only through gotoReadListener.
     */
    private String mStype;//教材类型

    /**
     * 点击事件
     *
     * @param textbook_id //教材id
     * @param bookName    //教材名字
     * @param bookVersion //$刊本信息里面的教材刊次
     * @param bookImage   //教材封面图
     * @param isMineBook  //是否我的教材
     * @param subject     //教材科目
     */
    @Override
    public void gotoReadListener(int textbook_id, String bookName, String bookVersion, String bookImage, int isMineBook, String subject, String stype) {
        // The book details are stored before the request because GetEBookDetailCallBack reads them
        // back from these fields when the content arrives; a second tap before the first reply
        // overwrites them.
        mGetBookDetailRequest.textbook_id = textbook_id;
        mGetBookDetailRequest.system_no = AppContext.getInstance().getLoginInfoFromDb().account;
        this.mBookName = bookName;
        this.mBookVersion = bookVersion;
        this.mBookImage = bookImage;
        this.mIsMineBook = isMineBook;
        this.mStype = stype;
        mGetTextbooksPresenterImpl.getEBookDetail(mGetBookDetailRequest);
    }

}
