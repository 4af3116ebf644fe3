/*
 * Shows a student's off-campus practice reports as a paged pull-to-refresh list, together with the
 * semester's teacher-rating state. Requests for the list, the rating flag and the rating details
 * go through OffCampusPracticePresenterImpl, which reports back through the OffCampusPracticeView
 * callbacks implemented here. The list and the three request objects are built once in initData
 * and reused, and only the page number changes: refresh resets it to 1, load-more advances it, and
 * a failed load steps it back. The rating flag decides whether the rating button or the add icon
 * is active.
 */
package com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.views.DialogPreviewFragment;
import com.zenvetia.meiyu.modules.roadToLearn.adapter.OffCampusPracticeAdapter;
import com.zenvetia.meiyu.modules.roadToLearn.addPractice.AddPracticeActivity;
import com.zenvetia.meiyu.modules.roadToLearn.popupwindow.ParcticeScoreWindow;
import com.zenvetia.meiyu.modules.roadToLearn.request.OffCampusPracticeRequest;
import com.zenvetia.meiyu.modules.roadToLearn.request.TeacherRatingDetailRequest;
import com.zenvetia.meiyu.modules.roadToLearn.request.TeacherRatingRequest;
import com.zenvetia.meiyu.modules.roadToLearn.response.OffCampusPracticeResponse;
import com.zenvetia.meiyu.modules.roadToLearn.response.TeacherRatingDetailResponse;
import com.zenvetia.meiyu.modules.roadToLearn.response.TeacherRatingResponse;
import com.zenvetia.meiyu.utils.DialogHelp;

import java.util.ArrayList;
import java.util.List;

public class OffCampusPracticeActivity extends BaseActivity implements OffCampusPracticeView {
    /**
     * Static, so showPreviewDialog can set it without an instance; it keeps only the last preview
     * shown, which is dismissed in onPause and cleared in onDestroy.
     */
    public static DialogPreviewFragment mDialogPreviewFragment;
    private List<OffCampusPracticeResponse> offCampusPracticeBeans;//校外实践列表数据源
    private OffCampusPracticeAdapter mAdapter;
    private OffCampusPracticePresenterImpl mPresenterImpl;
    private ParcticeScoreWindow parcticeScoreWindow ;//老师评论窗口
    private OffCampusPracticeRequest mPracticeListRequest;//实践报告列表request
    private TeacherRatingRequest mTeacherRatingRequest;//老师评论request
    private TeacherRatingDetailRequest mTeacherRatingDetailRequest;//老师评论详情request
    /**
     * Set to true at the end of each refresh, so only refreshes after the first also ask for the
     * rating; onResume fetches it on each return to the foreground.
     */
    private  boolean isRefreshRating =false;//是否刷新评分
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_off_campus_practice);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator closes after 2000 ms whether or not the list request has finished.
                refreshlayout.finishRefresh(2000);
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Advances the page on the shared request; getPracticeListErrorCallback steps it
                // back if this load fails, so a retry asks for the same page.
                mPracticeListRequest.page=mPracticeListRequest.page+1;
                mPresenterImpl.getParcticeList(mPracticeListRequest);
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenterImpl = new OffCampusPracticePresenterImpl(this);
    }

    /**
     * Package-visible so the view binder can assign them by layout id.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView myRecycleView;
    Button mButton;
    ImageView imgAdd;
    ConstraintLayout mConstraintLayout;//默认值
    ImageView imgNoData;
    TextView tvNoData;
    @Override
    protected void initView() {
        // Uses offCampusPracticeBeans and mPracticeListRequest, so initData must already have run;
        // the adapter holds the same list instance that later callbacks fill.
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        imgNoData.setImageResource(R.mipmap.icon_active_nomal);//默认图片
        tvNoData.setText("暂无实践活动");
        // Disabled and grey until getTeacherRatingCallback reports a rating.
        mButton.setEnabled(false);
        mButton.setBackgroundColor(getResources().getColor(R.color.bg_ffc6d8e5));
        parcticeScoreWindow= new ParcticeScoreWindow(this);
        parcticeScoreWindow.initPopWindow();
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new OffCampusPracticeAdapter(this,offCampusPracticeBeans,R.layout.item__campus_practice);
        myRecycleView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    protected void initData() {
        super.initData();
        //获取实践报告列表
        offCampusPracticeBeans=new ArrayList<>();
        mPracticeListRequest=new OffCampusPracticeRequest();
        mPracticeListRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        mPracticeListRequest.setPage(1);
        //获取老师评论Request
        mTeacherRatingRequest=new TeacherRatingRequest();
        mTeacherRatingRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        //获取老师评论详情Request
        mTeacherRatingDetailRequest=new TeacherRatingDetailRequest();
        mTeacherRatingDetailRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
    }


    /**
     * Starts over from page 1: the list is emptied and the adapter notified before the request, so
     * stale rows disappear even if the request fails.
     */
    private void refresh(){
        //获取实践报告列表
        mPracticeListRequest.page=1;
        offCampusPracticeBeans.clear();
        mAdapter.notifyDataSetChanged();
        mPresenterImpl.getParcticeList(mPracticeListRequest);
        // Skipped while the flag is false, on the first call and on the refresh that follows the
        // add screen; when coming back, onResume runs after onActivityResult and fetches the
        // rating itself.
        if(isRefreshRating){
            //获取老师评论
            mPresenterImpl.getTeacherRating(mTeacherRatingRequest);
        }
        isRefreshRating=true;
    }



    @Override
    protected void onResume() {
        super.onResume();
        //获取老师评论
        mPresenterImpl.getTeacherRating(mTeacherRatingRequest);

    }
    public void click(View view){
        switch (view.getId()){
            case R.id.imageView1:
                // Clearing the flag keeps the refresh triggered by the add screen's result from
                // duplicating the rating request that onResume makes.
                isRefreshRating=false;
                toActivityForResult(AddPracticeActivity.class, 1);//添加实践报告
                break;
            case R.id.button1://已评分窗口
                mPresenterImpl.getTeacherRatingDetail(mTeacherRatingDetailRequest);
                break;

        }
    }

   @Override
    protected void onDestroy() {
        super.onDestroy();
        mDialogPreviewFragment = null;
        // The popup is dismissed and dropped only if it is still showing when the activity is
        // destroyed.
        if(parcticeScoreWindow.popupWindow.isShowing()){
            parcticeScoreWindow.popupWindow.dismiss();
            parcticeScoreWindow.popupWindow=null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDialogPreviewFragment != null && mDialogPreviewFragment.isVisible()) {
            // dismissAllowingStateLoss does not throw when the activity's state has already been
            // saved; nothing is dismissed while finishing.
            if (!isFinishing()) {
                mDialogPreviewFragment.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 matters, and the request code is not checked; any other result leaves
        // the list as it is.
        switch (resultCode){
            case 2:
                refresh();
                break;
        }
    }

    /**
     * Builds a preview of the image list opening at position and shows it through DialogHelp; on
     * dismiss, the listener calls dismiss on the fragment held in the static field.
     */
    public static void showPreviewDialog(ArrayList<String> data, int position) {
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(data, position);
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        DialogHelp.showSpecifiedFragmentDialog(mDialogPreviewFragment);
    }
    //获取校外实践列表回调
    @Override
    public void getPracticeListCallback(List<OffCampusPracticeResponse> mList) {
        // Pages are appended, so a null or empty later page keeps earlier rows; the empty view
        // shows only if nothing has loaded at all, e.g. page 1 returning 0 items.
        if(mList!=null){
            offCampusPracticeBeans.addAll(mList);
            mAdapter.notifyDataSetChanged();
        }
        if(offCampusPracticeBeans.size()==0){
          mConstraintLayout.setVisibility(View.VISIBLE);
        }else {
            mConstraintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPracticeListErrorCallback() {
        // Loaded items stay on screen after a failure; the empty view shows only when nothing has
        // loaded yet. A failed load-more steps the page back.
        if(mPracticeListRequest.page>1){
            mPracticeListRequest.page=mPracticeListRequest.page-1;
        }
        if(offCampusPracticeBeans.size()==0){
            mConstraintLayout.setVisibility(View.VISIBLE);
        }else {
            mConstraintLayout.setVisibility(View.GONE);
        }
    }

    //获取老师评论是否评论
    @Override
    public void getTeacherRatingCallback(TeacherRatingResponse data) {
        if(data!=null){
           // reviewed 0 means no rating this semester: adding reports is allowed and the details
           // button is disabled, while any other value reverses both. A null response changes
           // nothing.
           if(data.getReviewed()==0){
               mButton.setEnabled(false);//是否使能点击
               mButton.setText("本学期未评分");//提示语
               mButton.setBackgroundColor(getResources().getColor(R.color.bg_ffc6d8e5));//按钮的颜色
               imgAdd.setVisibility(View.VISIBLE);//添加实践报告是否显示
               imgAdd.setEnabled(true);//添加实践报告是否使能点击
           }else {
               mButton.setEnabled(true);
               mButton.setText("已评分，查看详情");
               mButton.setBackgroundColor(getResources().getColor(R.color.v6_color));//按钮的颜色
               imgAdd.setVisibility(View.GONE);//添加实践报告是否显示
               imgAdd.setEnabled(false);//添加实践报告是否使能点击
           }
        }
    }

    /**
     * There is no view state to restore; after calling this, the presenter shows any server
     * message as a toast.
     */
    @Override
    public void getTeacherRatingErrorCallback() {


    }

    //获取老师评论详情信息
    @Override
    public void getTeaRatingDetailsCallback(TeacherRatingDetailResponse data) {
        if(data!=null){

            // Fills the popup with the total, score, comment and key scores, then shows it
            // anchored at the relative view.
            parcticeScoreWindow.setParticeText(data.getTotal(),data.getScore(),data.getComment(),data.getKey_score());
            parcticeScoreWindow.showAtLocation(findViewById(R.id.relative));
        }
    }

    @Override
    public void getTeaRatingDetailsErrorCallback() {

    }
}
