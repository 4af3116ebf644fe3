/*
 * Shows a list of home mail messages in an EasyRecyclerView and offers a confirm dialog for
 * deleting read messages. initContentView sets the layout. initView colours the bars and fills a
 * HomeMailAdapter with three fixed HomeMailBean entries. initEvent then attaches the refresh and
 * item-click listeners, so it needs the adapter that initView created. Tapping a row opens
 * HomeMailDetailActivity, and the delete-read tap arrives through click.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.main.adapter.HomeMailAdapter;
import com.zenvetia.meiyu.modules.main.beans.HomeMailBean;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeMailActivity extends BaseActivity implements
        OnClickOkListener, OnClickCancleListener,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    AppBarLayout al_main;
    TextView toolbar_title;
    EasyRecyclerView mRecyclerView;

    List<HomeMailBean> homeMailBeanList;
    private HomeMailAdapter homeMailAdapter;

    @Override
    protected void initEvent() {
        mRecyclerView.setRefreshListener(this);
        // Depends on initView having run first, because homeMailAdapter is null until then and
        // this call would throw.
        homeMailAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_mail);

    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        homeMailBeanList = new ArrayList<>();
        homeMailAdapter = new HomeMailAdapter(this);
        mRecyclerView.setAdapterWithProgress(homeMailAdapter);
        // Adds straight into the list returned by getAllData, so the explicit notifyDataSetChanged
        // below is what refreshes the rows.
        homeMailAdapter.getAllData().addAll(getHomeMailBeanList());
        MyLogUtil.d("列表数：" + homeMailAdapter.getCount());
        // With the three fixed entries the count is 3, so the else branch runs; the empty view
        // appears only if the list comes back empty.
        if (homeMailAdapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        } else {
            homeMailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends three fixed beans to homeMailBeanList and returns that same list, so a second call
     * would leave six entries. It needs initView to have created the list first.
     */
    public List<HomeMailBean> getHomeMailBeanList() {
        HomeMailBean homeMailBean = new HomeMailBean(R.mipmap.icon_home_mail_notice1, "通知消息", "2020-04-26", "教育部发布紧急通知，推迟中小学高等院校的上学时间推迟中小学高" +
                "等院校的上学时间推迟中小学推迟中小学高等院校的上学时间推迟中小学");
        HomeMailBean homeMailBean1 = new HomeMailBean(R.mipmap.icon_home_mail_notice1, "通知消息1", "2020-04-26", "教育部发布紧急通知，推迟中小学高等院校的上学时间推迟中小学高" +
                "等院校的上学时间推迟中小学");
        HomeMailBean homeMailBean2 = new HomeMailBean(R.mipmap.icon_home_mail_notice1, "通知消息2", "2020-04-26", "教育部发布紧急通知，推迟中小学高等院校的上学时间推迟中小学高" +
                "等院校的上学时间推迟中小学");
        homeMailBeanList.add(homeMailBean);
        homeMailBeanList.add(homeMailBean1);
        homeMailBeanList.add(homeMailBean2);
        return homeMailBeanList;
    }

    @Override
    public void onCLickOk(String dialogTag) {

    }

    @Override
    public void onClickCancle(String dialogTag) {

    }

    @Override
    public void onRefresh() {

    }

    public void click(View v) {
        // Taps that ClickUtil.isNotFastClick rejects are ignored, on top of the debouncing the
        // binder already applies.
        if (ClickUtil.isNotFastClick()) {
            switch (v.getId()) {
                case R.id.text_delete_read:
                    // The dialog is built on the first tap and reused after that, with this
                    // activity as both its OK and cancel listener, and it is shown each time under
                    // the same "yes" tag.
                    if (fragmentDialogDelete == null) {
                        fragmentDialogDelete = DialogHelp.newInstance("确定删除已读消息？", "确定", "取消",
                                this, this, "yes");
                    }
                    DialogHelp.showSpecifiedFragmentDialog(fragmentDialogDelete, fragmentManager, "yes");
                    break;
            }
        }

    }

    private DialogFragmentWithConfirm fragmentDialogDelete;


    @Override
    public void onItemClick(View view, int position) {
        // position is not used, so every row opens the same detail screen.
        toActivity(HomeMailDetailActivity.class);
    }
}
