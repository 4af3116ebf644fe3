/*
 * Activity showing the logged-in user's own profile header (photo, name, school and grade, VIP
 * flag, sex icon) and a pull-to-refresh list of that user's states loaded through a presenter. The
 * base class's hooks create the presenter and request, bind views, wire listeners and start the
 * first load. The presenter reports back through `getFriendStateList` or
 * `getFriendStateListError`, and both end the progress dialog and any running refresh. A
 * `DeleteFriendEvent` on the event bus closes the screen.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.swipe.NewBGARefreshViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.MyListView;
import com.zenvetia.meiyu.event.DeleteFriendEvent;
import com.zenvetia.meiyu.modules.archive.widget.FriendsGrowUpActivity;
import com.zenvetia.meiyu.modules.im.adapter.FriendStateAdapter;
import com.zenvetia.meiyu.modules.im.presenter.GetFriendStateListPresenterImp;
import com.zenvetia.meiyu.modules.im.view.FriendStateView;
import com.zenvetia.meiyu.modules.im.vo.request.GetFriendStateRequest;
import com.zenvetia.meiyu.modules.im.vo.response.GetFriendStateResponse;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class MyInformationActivity extends StudentBaseActivity implements FriendStateView,BGARefreshLayout.BGARefreshLayoutDelegate {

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

    @Bind(R.id.tv_dynamic)
    TextView tv_dynamic;

    @Bind(R.id.list_dynamic)
    MyListView list_dynamic;

    @Bind(R.id.swipe_layout)
    BGARefreshLayout swipe_layout;

    @Bind(R.id.lin_friend_has_dynamic)
    LinearLayout lin_friend_has_dynamic;

    @Bind(R.id.tv_friend_dynamic_title)
    TextView tv_friend_dynamic_title;

    @Bind(R.id.scroll)
    ScrollView scrollView;

    /**
     * Created in `initPresenter` and reused for the first load and every pull-to-refresh; the
     * activity passes itself as the view that receives results.
     */
    private GetFriendStateListPresenterImp mPresenter;
    /**
     * One request object, built empty here and never altered in this class, is sent on every load.
     */
    private GetFriendStateRequest mRequest;

    /**
     * Fills the header purely from `mLoginInfo`, so it needs no network data and is not redrawn on
     * refresh.
     */
    @Override
    protected void initView() {
        super.initView();
        swipe_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(this, false));
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.personal_color));

        // Example: school_name "X" and grade "3" give "X " followed by the grade text for 3. With
        // an empty school name only the grade text is shown. `Integer.valueOf` throws if grade is
        // not a decimal integer.
        if (StringUtils.isEmpty(mLoginInfo.school_name)) {
            tv_account.setText(StringUtils.getGradeStr(Integer.valueOf(mLoginInfo.grade)));
        }else{
            tv_account.setText(mLoginInfo.school_name+" "+StringUtils.getGradeStr(Integer.valueOf(mLoginInfo.grade)));
        }
            tv_name.setText(mLoginInfo.name);
            ImageLoaderUtils.displayPhotoByGlide(this, mLoginInfo.head_img,mLoginInfo.sex, photo);
            // Any vip_id other than the string "0", null included, shows the VIP flag.
            if ("0".equals(mLoginInfo.vip_id)) {
                iv_flag.setVisibility(View.GONE);
            } else {
                iv_flag.setVisibility(View.VISIBLE);
            }

            // Only "1" and "0" set an icon; any other value leaves the layout's default background
            // on `iv_sex`.
            if ("1".equals(mLoginInfo.sex)) {
                iv_sex.setBackgroundResource(R.mipmap.male);
            } else if ("0".equals(mLoginInfo.sex)) {
                iv_sex.setBackgroundResource(R.mipmap.female);
            }
    }

    /**
     * Runs when a `DeleteFriendEvent` is posted on the Otto bus, closing this screen whatever the
     * event's contents.
     */
    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent event){
        finish();
    }

    /**
     * Registers this activity as the refresh delegate, so pulling down calls
     * `onBGARefreshLayoutBeginRefreshing`.
     */
    @Override
    protected void initEvent() {
        swipe_layout.setDelegate(this);

        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // allow pull-to-refresh again once the content is back at the top
                    if (scrollView.getScrollY() == 0) {
                        swipe_layout.setEnabled(true);
                    }
                }
            });
        }

        // Opens the growth screen for the user's own uid and name, passed under the keys "fid" and
        // "name".
        lin_friend_has_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle =new Bundle();
                bundle.putString("fid",mLoginInfo.uid);
                bundle.putString("name",mLoginInfo.name);
                toActivity(FriendsGrowUpActivity.class,bundle);
            }
        });
    }

    /**
     * Uses `mPresenter` and `mRequest`, so `initPresenter` must already have run or this call
     * throws a NullPointerException.
     */
    @Override
    protected void initData() {
        super.initData();
        showProgress(getResources().getString(R.string.waiting_moment));
        mPresenter.getFriendStateList(mRequest);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_information);
    }

    /**
     * Builds the request and presenter together; the presenter gets this activity as its callback
     * target.
     */
    @Override
    public void initPresenter() {
        mRequest=new GetFriendStateRequest();
        mPresenter=new GetFriendStateListPresenterImp(this);
    }

    /**
     * Always clears the progress dialog and refresh spinner first, whatever the result. Only code
     * 0 updates the views; other codes leave the screen as it was.
     */
    @Override
    public void getFriendStateList(GetFriendStateResponse response) {
        hideProgress();
        swipe_layout.endRefreshing();
        if (response.code == 0) {
            // The title row is hidden when data or its evaluation text is missing, and shown with
            // that text otherwise.
            if (response.data == null || StringUtils.isEmpty(response.data.evaluation)){
                lin_friend_has_dynamic.setVisibility(View.GONE);
            }else{
                lin_friend_has_dynamic.setVisibility(View.VISIBLE);
                tv_friend_dynamic_title.setText(response.data.evaluation);
            }
            // With one or more entries, the empty-state text is hidden and a fresh adapter
            // replaces the list's contents on each load. With none, both views keep their current
            // visibility.
            if (response.data!=null&&response.data.data.size()>0) {
                tv_dynamic.setVisibility(View.GONE);
                list_dynamic.setVisibility(View.VISIBLE);
                FriendStateAdapter adapter = new FriendStateAdapter(response.data.data, this);
                list_dynamic.setAdapter(adapter);
            }
        }
    }

    /**
     * On failure only the loading indicators are cleared; the header and any previously loaded
     * list stay as they are.
     */
    @Override
    public void getFriendStateListError() {
        hideProgress();
        swipe_layout.endRefreshing();
    }

    /**
     * A pull-down reloads the whole list with the same request; results arrive through
     * `getFriendStateList`, which ends the refresh.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPresenter.getFriendStateList(mRequest);
    }

    /**
     * Returning false tells BGARefreshLayout not to start a load-more, so the list is only ever
     * loaded whole.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
