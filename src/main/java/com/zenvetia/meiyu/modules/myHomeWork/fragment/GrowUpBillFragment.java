/*
 * Shows one type of growth-value ranking together with the logged-in student's own score, rank,
 * class, school, name and avatar. The student's data is written twice: into a floating bar
 * (ll_flow and the views bound by the ViewBinder) and into a list header that the adapter
 * inflates. newInstance puts the type into the arguments. initData builds the presenter, request
 * and adapter from it, initView attaches the header, and onActivityCreated starts a refresh.
 * onRefresh asks the presenter for data, and the presenter answers through getGrowRankingCallBack
 * or getGrowRankingError. Scrolling adds up dy in dis and shows the floating bar while the list is
 * scrolled away from its top.
 */
package com.zenvetia.meiyu.modules.myHomeWork.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.myHomeWork.adapter.GrowUpBillAdapter;
import com.zenvetia.meiyu.modules.myHomeWork.bean.GrowUpBillBean;
import com.zenvetia.meiyu.modules.myHomeWork.presenter.GetGrowRankingPresenterImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IGetGrowRankingView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.GetGrowthRankingRequest;
import com.zenvetia.meiyu.modules.myHomeWork.vo.GetGrowthRankingResponse;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GrowUpBillFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IGetGrowRankingView {
    /**
     * The fields up to iv_no_data are filled by the ViewBinder and become null again after unbind.
     */
    EasyRecyclerView recyclerView;
    LinearLayout ll_flow;
    TextView tv_score2;
    TextView tv_number;
    TextView tv_class;
    TextView tv_name;
    SimpleDraweeView image_head;
    TextView tv_daojishi;
    TextView tv_score;
    TextView tv_school;
    View view_line;

    FrameLayout iv_no_data;

    // Views of the list header, mirroring the floating header above
    TextView tv_school2;
    TextView tv_score22;
    TextView tv_daojishi2;
    SimpleDraweeView image_head2;
    TextView tv_name2;
    TextView tv_class2;
    TextView tv_number2;
    /**
     * These header fields are only assigned in the header's onCreateView; tv_score22 mirrors
     * tv_score and tv_score222 mirrors tv_score2.
     */
    TextView tv_score222;
    View view_line2;
    GrowUpBillAdapter adapter;
    GetGrowRankingPresenterImpl growRankingPresenter;
    GetGrowthRankingRequest request;
    /**
     * The ranking type read from the arguments; initData copies it into the request and the
     * adapter.
     */
    int type;
    /**
     * Only onRefresh sets this, and nothing in the class sets it back to false, so after the first
     * refresh every callback stops the spinner and replaces the list.
     */
    boolean isRefresh = false;

    /**
     * Stores type under "type" so that initData can read it back after the fragment has been
     * created.
     */
    public static GrowUpBillFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        GrowUpBillFragment fragment = new GrowUpBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grow_up_bill_activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the list's refresh as soon as the views exist; the refresh listener registered in
        // initEvent is this fragment's onRefresh.
        recyclerView.startRefresh();
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        // dis holds the sum of all dy values since the listener was attached. For example,
        // scrolling down 30 and then up 30 leaves dis at 0, which hides the bar; any net downward
        // offset shows it. The bar is made INVISIBLE rather than GONE, so it keeps its layout
        // space.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("dy", "" + dy);
                dis += dy;
                Log.d("dis", "" + dis);
                // Show the floating header once the list has scrolled down
                if (dis > 0) {
                    ll_flow.setVisibility(View.VISIBLE);
                }else{
                    ll_flow.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Running vertical scroll offset in pixels, starting at 0; only the scroll listener changes
     * it.
     */
    int dis;

    @Override
    public void initData() {
        growRankingPresenter = new GetGrowRankingPresenterImpl(this);
        request = new GetGrowthRankingRequest();
        // Needs the bundle that newInstance sets; Bundle.getInt returns 0 when the key is missing.
        type = getArguments().getInt("type");
        request.type = type;
        // The adapter is created here, and initView uses it, so initData must run before initView.
        adapter = new GrowUpBillAdapter(getContext(),type);
        growUpBillBeans = new ArrayList<>();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The header adds a row before the ranking items; its views are created lazily when the
        // adapter first builds it.
        recyclerView.setAdapterWithProgress(adapter);
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflating with the parent but without attaching gives the header correct layout
                // params and leaves attaching it to the adapter.
                View head = LayoutInflater.from(mActivity).inflate(R.layout.layout_head_grow_bill, parent, false);
                // The header layout reuses the floating bar's ids, but lookups run inside the
                // header's own tree, so these are separate views from the bound fields.
                tv_school2 = (TextView) head.findViewById(R.id.tv_school);
                tv_score22 = (TextView) head.findViewById(R.id.tv_score);
                tv_daojishi2 = (TextView) head.findViewById(R.id.tv_daojishi);
                image_head2 = (SimpleDraweeView) head.findViewById(R.id.image_head);
                tv_name2 = (TextView) head.findViewById(R.id.tv_name);
                tv_class2 = (TextView) head.findViewById(R.id.tv_class);
                tv_number2 = (TextView) head.findViewById(R.id.tv_number);
                tv_score222 = (TextView) head.findViewById(R.id.tv_score2);
                view_line2 = head.findViewById(R.id.view_line);
                return head;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.clear();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        growRankingPresenter.getGrowthRanking(request);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void getGrowRankingCallBack(GetGrowthRankingResponse response) {
        if (isRefresh) {
            recyclerView.setRefreshing(false);
        }
        if (response.code == 0) {
            // tv_score is null once unbind has run, so this check keeps a late response from
            // writing to views that are gone.
            if (tv_score!=null) {
                // For example, a score of "120" becomes "我的成长值：120" in tv_score and tv_score22,
                // and "120" in tv_score2 and tv_score222.
                int count=StringUtils.parseInt(response.getData().getStudent_info().getScore());
                tv_score.setText("我的成长值：" + count);
                tv_score2.setText( ""+count);
                tv_daojishi.setText("距离本次排行结束还有" + response.getData().getRest_time());
                tv_daojishi.setVisibility(View.VISIBLE);
                tv_score2.setVisibility(View.VISIBLE);
                tv_score.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                tv_score22.setText("我的成长值：" + count);
                tv_score222.setText(""+count);

                // Cnt is the student's place in the ranking, and 0 means not ranked, which shows
                // the grey label. For example, "5" shows "第5名" in yellow #ffcd04; the text uses
                // the raw string, and only the zero test parses it.
                if (StringUtils.parseInt(response.getData().getStudent_info().getCnt()) == 0) {
                    tv_number.setText("未上榜");
                    tv_number2.setText("未上榜");
                    tv_number.setTextColor(Color.parseColor("#999999"));
                    tv_number2.setTextColor(Color.parseColor("#999999"));
                } else {
                    tv_number.setText("第" + response.getData().getStudent_info().getCnt() + "名");
                    tv_number2.setText("第" + response.getData().getStudent_info().getCnt() + "名");
                    tv_number.setTextColor(Color.parseColor("#ffcd04"));
                    tv_number2.setTextColor(Color.parseColor("#ffcd04"));
                }
                tv_daojishi2.setText("距离本次排行结束还有" + response.getData().getRest_time());
                tv_daojishi2.setVisibility(View.VISIBLE);
                tv_score222.setVisibility(View.VISIBLE);
                tv_score22.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.VISIBLE);

                // With no stored login info, the class, school, name and avatar views keep
                // whatever they showed before.
                LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
                if(loginInfo!=null){
                  // A missing room name becomes "", so the class text is then only the grade
                  // string.
                  String room_name=  StringUtils.isEmpty(loginInfo.room_name)?"":loginInfo.room_name;
                    String clsName=StringUtils.getGradeStr(loginInfo.grade) ;
                    tv_class.setText(clsName+room_name);
                    tv_class2.setText(clsName+room_name);
                    boolean schoolIsEmpty= StringUtils.isEmpty(loginInfo.school_name);
                    if(!schoolIsEmpty){
                        tv_school.setText(loginInfo.school_name);
                        tv_school2.setText(loginInfo.school_name);
                    }else{
                        tv_number.setTextColor(Color.parseColor("#999999"));
                        tv_number2.setTextColor(Color.parseColor("#999999"));
                        tv_number.setText("未上榜");
                        tv_number2.setText("未上榜");
                        tv_school.setText("暂未绑定学校");
                        tv_school2.setText("暂未绑定学校");
                        tv_class.setText("暂未绑定学校，成绩不计入排行");
                        tv_class2.setText("暂未绑定学校，成绩不计入排行");
                    }
                    if(!StringUtils.isEmpty(loginInfo.name)){
                        tv_name.setText(loginInfo.name);
                        tv_name2.setText(loginInfo.name);
                    }

                    // Both avatar views get the same image, so the floating bar and the header
                    // stay identical.
                    ImageLoaderUtils.displayBySex(getContext(),image_head,loginInfo.head_img,"");
                    ImageLoaderUtils.displayBySex(getContext(),image_head2,loginInfo.head_img,"");
                }
            }
            // The list is replaced only on a refresh; the header and floating bar above are
            // updated on every successful response.
            if (isRefresh) {
                adapter.clear();
                LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
                // Flags the first entry whose student id equals the parsed uid, then stops, so at
                // most one row is marked as the student's own. With no login info, nothing is
                // flagged.
                for (GrowUpBillBean bean : response.getData().getList()) {
                    if (loginInfo != null && bean.getM_student_id() == StringUtils.parseInt(loginInfo.uid)) {
                        bean.setIsMine(1);
                        break;
                    }
                }
                // The adapter was cleared above, so an empty list leaves it empty and shows the
                // no-data view instead.
                if (response.getData().getList().size() > 0) {
                    iv_no_data.setVisibility(View.GONE);
                    adapter.addAll(response.getData().getList());
                } else {
                    iv_no_data.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // On a non-zero code only the server message is shown; the list and the student's data
            // stay as they were.
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getGrowRankingError() {
        if (isRefresh) {
            recyclerView.setRefreshing(false);
        }
    }

    List<GrowUpBillBean> growUpBillBeans;

}
