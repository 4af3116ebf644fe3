/*
 * Shows a friend's profile (name, remark, school and grade, badge, gender, avatar) and a list of
 * that friend's recent activity loaded through a presenter. The work depends on call order:
 * initPresenter creates the request, initData opens the IM database, reads the launch bundle and
 * starts the first load, and initView then uses those values, including fid and imDB. Results come
 * back through getFriendStateList or getFriendStateListError, and pull-to-refresh sends the same
 * request again. Otto events for remark edits and friend deletion update or close the screen.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.swipe.NewBGARefreshViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.MyListView;
import com.zenvetia.meiyu.event.DeleteFriendEvent;
import com.zenvetia.meiyu.event.ModifyMarkEvent;
import com.zenvetia.meiyu.modules.archive.widget.FriendsGrowUpActivity;
import com.zenvetia.meiyu.modules.im.adapter.FriendStateAdapter;
import com.zenvetia.meiyu.modules.im.beans.NewFriendBean;
import com.zenvetia.meiyu.modules.im.friendsdbutil.FriendDBUtil;
import com.zenvetia.meiyu.modules.im.presenter.GetFriendStateListPresenterImp;
import com.zenvetia.meiyu.modules.im.view.FriendStateView;
import com.zenvetia.meiyu.modules.im.vo.request.GetFriendStateRequest;
import com.zenvetia.meiyu.modules.im.vo.response.GetFriendStateResponse;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * 功能描述：   朋友资料页面
 */

public class FriendInformationActivity extends StudentBaseActivity implements FriendStateView,BGARefreshLayout.BGARefreshLayoutDelegate {



    /**
     * The view fields are package-private because the generated binder in this package assigns
     * them directly and nulls them on unbind.
     */
    @Bind(R.id.al_main)
    AppBarLayout al_main;


    @Bind(R.id.photo)
    CircleImageView photo;

    @Bind(R.id.iv_flag)
    ImageView iv_flag;

    @Bind(R.id.iv_sex)
    ImageView iv_sex;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_account)
    TextView tv_account;

    @Bind(R.id.tv_add_friend)
    TextView tv_add_friend;

    /**
     * Shows the "more" image for an existing friend or the "add" image otherwise, depending on
     * mExist.
     */
    @Bind(R.id.image_to_friend_setting)
    ImageView settingOrAddFriend;

    @Bind(R.id.rl_more)
    RelativeLayout rl_more;

    @Bind(R.id.tv_mark_name)
    TextView tv_mark_name;

    @Bind(R.id.tv_dynamic)
    TextView tv_dynamic;

    @Bind(R.id.list_dynamic)
    MyListView list_dynamic;


    @Bind(R.id.swipe_layout)
    BGARefreshLayout swipe_layout;

    @Bind(R.id.scroll)
    ScrollView scrollView;

    @Bind(R.id.lin_friend_has_dynamic)
    LinearLayout lin_friend_has_dynamic;

    @Bind(R.id.tv_friend_dynamic_title)
    TextView tv_friend_dynamic_title;


    /**
     * The presenter reports back through this activity's FriendStateView callbacks.
     */
    private GetFriendStateListPresenterImp mPresenter;

    /**
     * One request object is reused for the first load and every refresh; its fid is set once in
     * initData.
     */
    private GetFriendStateRequest mRequest;

    /**
     * These values are copied from the launch bundle. mark_name is also updated by ModifyMarkEvent
     * so later clicks pass the current remark.
     */
    String name, mark_name, fid, head_url, school_name, grade, vip_id, sex;


    /**
     * Holds whether the friend is found in the local IM database. It is computed once in initView
     * and chooses both the icon and what tapping rl_more opens.
     */
    private boolean mExist;
    private DbUtils imDB;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_friend_information);
    }

    @Override
    public void initPresenter() {
        // The request must exist before initData assigns its fid.
        mRequest = new GetFriendStateRequest();
        mPresenter = new GetFriendStateListPresenterImp(this);

    }


    /**
     * A non-empty remark becomes the main name with the original beneath. For example, remark
     * "Ming" shows "Ming" and "原名：" followed by name. An empty remark hides the second line and
     * restores name.
     */
    @Subscribe
    public void subscribeModifyMarkEvent(ModifyMarkEvent event){
        mark_name=event.markname;
        if(!StringUtils.isEmpty(event.markname)){
            tv_name.setText(event.markname);
            tv_mark_name.setVisibility(View.VISIBLE);
            tv_mark_name.setText("原名："+name);
        }else{
            tv_mark_name.setVisibility(View.GONE);
            tv_name.setText(name);
        }
    }
    /**
     * A deleted friend's profile is closed instead of being left showing stale data.
     */
    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent event){
       finish();
    }

    @Override
    protected void initView() {
        super.initView();
        swipe_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(this,false));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.personal_color));
        // fid and imDB come from initData, so this needs initData to have run; fid must also be
        // non-null for the equals check below.
        mExist=FriendDBUtil.friendIsExist(fid,imDB);
        if (mExist){
            settingOrAddFriend.setBackgroundResource(R.mipmap.image_my_more_press);
        }else {
            settingOrAddFriend.setBackgroundResource(R.mipmap.image_new_add);
        }

        // The user id is turned into a string to compare with fid; on one's own profile the
        // more/add entry is hidden.
        if(fid.equals(AppContext.getStudentUserId()+"")){
            rl_more.setVisibility(View.GONE);
        }

        // Four cases: school "A" with grade "3" gives "A " plus getGradeStr(3); grade only gives
        // the grade text; school only gives the school; neither leaves the text unchanged. A
        // non-numeric grade makes Integer.valueOf throw.
        if(StringUtils.isEmpty(school_name)){
            if(!StringUtils.isEmpty(grade)){
                tv_account.setText(StringUtils.getGradeStr(Integer.valueOf(grade)));
            }
        }else{
            if(!StringUtils.isEmpty(grade)){
                tv_account.setText(school_name+" "+StringUtils.getGradeStr(Integer.valueOf(grade)));
            }else{
                tv_account.setText(school_name);
            }
        }




        if(!StringUtils.isEmpty(mark_name)){
            tv_name.setText(mark_name);
            tv_mark_name.setVisibility(View.VISIBLE);
            tv_mark_name.setText("原名："+name);
        }else{
            tv_name.setText(name);
        }


        // Only a null or "0" vip_id hides the badge; any other value shows it.
        if(vip_id==null||"0".equals(vip_id)){
            iv_flag.setVisibility(View.GONE);
        }else{
            iv_flag.setVisibility(View.VISIBLE);

        }

        ImageLoaderUtils.displayPhotoByGlide(this, head_url, sex, photo);
        // "1" selects the male icon and "0" the female one; any other value leaves the icon unset.
        if("1".equals(sex)){
            iv_sex.setBackgroundResource(R.mipmap.male);
        }else if("0".equals(sex)){
            iv_sex.setBackgroundResource(R.mipmap.female);
        }
    }

    /**
     * Receives clicks from the binder's two listeners and switches on the view id.
     */
    public void click(View view){
        switch (view.getId()) {
            case R.id.rl_more:
                // An existing friend opens the settings page with fid and the current remark.
                // Otherwise the verification page opens with a NewFriendBean built from this
                // profile.
                if(mExist){
                    Bundle bundle = new Bundle();
                    bundle.putString("fid", fid);
                    bundle.putString("mark_name",mark_name);
                    toActivity(FriendMoreSettingActivity.class, bundle);
                }else {
                    Intent intent = new Intent(FriendInformationActivity.this, VerifyFriendActivity.class);
                    intent.putExtra("fid", fid);
                    intent.putExtra("friendName", name);
                    NewFriendBean bean=new NewFriendBean();
                    // The id joins the current user id and fid, e.g. user 12 and fid "34" give
                    // "12_34"; Integer.valueOf(fid) throws if fid is not numeric.
                    bean.setId(AppContext.getStudentUserId()+"_"+fid);
                    bean.setU_id(AppContext.getStudentUserId());
                    bean.setFrom_id(Integer.valueOf(fid));
                    bean.setHead_img(head_url);
                    bean.setName(name);
                    bean.setSex(sex);
                    intent.putExtra("newFriendBean",bean);
                    startActivity(intent);
                }
                break;
            case R.id.lin_friend_has_dynamic:
                Bundle bundle = new Bundle();
                bundle.putString("fid", fid);
                bundle.putString("name", name);
                toActivity(FriendsGrowUpActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void initEvent() {
        swipe_layout.setDelegate(this);
        // Each time the scroll view is back at the top (scrollY 0), pull-to-refresh is enabled
        // again; other positions leave it unchanged here.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    int scrollY = scrollView.getScrollY();
                    if (scrollY == 0) {
                        swipe_layout.setEnabled(true);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The database is opened here because initView reads imDB.
        imDB=DBUtil.initIM_DB(this);
        // The launching intent must carry a Bundle under the key "bundle"; every value below is
        // read from it by key.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        name = bundle.getString("fname");
        mark_name = bundle.getString("mark_name");
        fid = bundle.getString("fid");
        head_url = bundle.getString("f_head_url");
        school_name = bundle.getString("schoolName");
        vip_id = bundle.getString("vip_id");
        sex = bundle.getString("gender");
        grade = bundle.getString("grade");
        // The progress dialog is dismissed in both the success and error callbacks.
        showProgress(getResources().getString(R.string.waiting_moment));
        // Integer.parseInt throws if fid is null or not numeric.
        mRequest.fid=Integer.parseInt(fid);
        mPresenter.getFriendStateList(mRequest);
    }

    @Override
    public void getFriendStateList(GetFriendStateResponse response) {
        hideProgress();
        // The refresh indicator is ended in both callbacks, whether the load came from initData or
        // a pull.
        swipe_layout.endRefreshing();
        // Only code 0 changes the views; any other code leaves the previous content in place.
        if(response.code==0) {
            if(response.data==null||StringUtils.isEmpty(response.data.evaluation)){
                lin_friend_has_dynamic.setVisibility(View.GONE);
            }else{
                lin_friend_has_dynamic.setVisibility(View.VISIBLE);
                tv_friend_dynamic_title.setText(response.data.evaluation);
            }
            // An empty list leaves tv_dynamic and list_dynamic as they were. A non-empty list
            // replaces the adapter on each refresh. When data is non-null, its inner list must be
            // non-null.
            if(response.data!=null&& response.data.data.size()>0){
                tv_dynamic.setVisibility(View.GONE);
                list_dynamic.setVisibility(View.VISIBLE);
                FriendStateAdapter adapter = new FriendStateAdapter(response.data.data, this);
                list_dynamic.setAdapter(adapter);


            }
        }
    }

    @Override
    public void getFriendStateListError() {
        hideProgress();
        swipe_layout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh reuses mRequest, so it reloads the same friend.
        mPresenter.getFriendStateList(mRequest);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means load-more never starts.
        return false;
    }
}
