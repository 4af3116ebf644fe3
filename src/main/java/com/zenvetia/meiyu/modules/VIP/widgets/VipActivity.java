/*
 * Shows the student's membership state, the paper and question counts, and the list of purchasable
 * packages. initPresenter creates the presenter and initData creates the adapter and requests the
 * packages; initView and initEvent use that adapter, so they depend on initData having run first.
 * The presenter replies through loadVipPackageCallback, which picks the member or non-member
 * layout and fills the list. A successful BuyPackageEvent clears the list and requests the
 * packages again. Tapping a package opens PayActivity with that package.
 */
package com.zenvetia.meiyu.modules.VIP.widgets;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.event.BuyPackageEvent;
import com.zenvetia.meiyu.modules.VIP.adapter.VipPackageAdapter;
import com.zenvetia.meiyu.modules.VIP.beans.VipPackageBean;
import com.zenvetia.meiyu.modules.VIP.presenter.IVipPresenter;
import com.zenvetia.meiyu.modules.VIP.presenter.VipPresenterImpl;
import com.zenvetia.meiyu.modules.VIP.view.IVipView;
import com.zenvetia.meiyu.modules.VIP.vo.request.LoadVipPackageRequest;
import com.zenvetia.meiyu.modules.VIP.vo.response.LoadVipPackageResponse;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import java.util.List;

public class VipActivity extends StudentBaseActivity implements IVipView, VipPackageAdapter.OnOpenClickListener, DialogJoinVIPFragment.OnViewClickListener {

    /**
     * Filled by VipActivity$$ViewBinder, which needs these fields to be non-private.
     */
    EasyRecyclerView recyclerView;
    TextView tv_is_vip;
    TextView tv_paper_num;
    TextView tv_question_num;
    ImageView iv_not_vip;
    LinearLayout ll_not_vip;
    RelativeLayout rl_is_vip;
    SimpleDraweeView photo_is_vip;
    SimpleDraweeView photo_not_vip;
    TextView tv_period;

    private VipPackageAdapter adapter;
    private IVipPresenter iVipPresenter;
    private boolean isSuccessful = false;
    /**
     * Created on the first resume that needs it and reused afterwards, so the listener is
     * registered only once.
     */
    private DialogJoinVIPFragment dialogJoinVIPFragment;

    @Override
    protected void initEvent() {
        // Needs adapter, which is only created in initData.
        adapter.setOnOpenClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the request so that the callback's addAll always has an adapter to fill.
        adapter = new VipPackageAdapter(this);
        /* 请求 会员套餐 */
        iVipPresenter.loadVipPackage(new LoadVipPackageRequest());
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_vip);
    }

    @Override
    public void initPresenter() {
        iVipPresenter = new VipPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onOpenClick(int position) {
        // 开通
        Bundle bundle = new Bundle();
        // The tapped package is passed whole as a Parcelable under "packageInfo", so its class
        // must stay Parcelable for this hand-off.
        bundle.putParcelable("packageInfo", adapter.getItem(position));
        toActivity(PayActivity.class, bundle);
    }

    @Override
    public void loadVipPackageCallback(LoadVipPackageResponse response) {
        setViewContent(response);
    }

    /*
     * 设置界面显示
     */
    private void setViewContent(LoadVipPackageResponse response) {
        // 获取普通用户 Id
        String normalId = getBasePackageId(response.data.vips);

        // Example: with vips priced 0 (id 3) and 30 (id 5), normalId is "3", so my_vip "3" gives
        // the non-member view and "5" the member view. With no free package normalId is "-1" and
        // the member view is always chosen. my_vip must be non-null, since equals is called on it.
        if (response.data.my_vip.equals(normalId) && !"-1".equals(normalId)) {
            initNotVip(response);
        } else {
            initIsVip(response);
        }
    }

    /**
     * 获取普通用户套餐ID
     */
    private String getBasePackageId(List<VipPackageBean> list) {
        int baseId = -1;
        // If several packages cost 0, the last one in the list decides the id.
        for (VipPackageBean vipPackageBean : list) {
            if (vipPackageBean.price == 0)
                baseId = vipPackageBean.id;
        }
        return String.valueOf(baseId);
    }

    private void initIsVip(LoadVipPackageResponse response) {
        // 更新VipId
        LoginInfo info = mLoginInfo;
        info.vip_id = response.data.my_vip;
        AppContext.getInstance().updateLoginInfo(info);


        rl_is_vip.setVisibility(View.VISIBLE);
        ll_not_vip.setVisibility(View.GONE);
        iv_not_vip.setVisibility(View.GONE);
        tv_is_vip.setText("已开通");
        tv_period.setText(response.data.my_vip_end_date + "到期");
        tv_paper_num.setText(response.data.paper_num + "套");
        tv_question_num.setText(response.data.question_num + "题");
        // Appends without clearing; refresh clears first, so reloads do not duplicate rows.
        adapter.addAll(response.data.vips);
        ImageLoaderUtils.dealPhoto(this, info, photo_is_vip);
    }

    /**
     * Same counts and package list as initIsVip, but shows the non-member panel and photo and
     * leaves the stored login info untouched.
     */
    private void initNotVip(LoadVipPackageResponse response) {
        ll_not_vip.setVisibility(View.VISIBLE);
        rl_is_vip.setVisibility(View.GONE);
        iv_not_vip.setVisibility(View.VISIBLE);
        tv_is_vip.setText("未开通");
        tv_paper_num.setText(response.data.paper_num + "套");
        tv_question_num.setText(response.data.question_num + "题");
        adapter.addAll(response.data.vips);
        ImageLoaderUtils.dealPhoto(this, mLoginInfo, photo_not_vip);
    }

    @Subscribe
    public void subscribeBuyPackageEvent(BuyPackageEvent event) {
        // Only successful payments trigger a toast and a reload; failed events are ignored.
        if (event.isSuccessful) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The launch intent does not change between resumes, so while it carries isSuccessful=true
        // the join dialog is shown again on every resume.
        Bundle extra = getIntent().getBundleExtra("bundle");
        if (extra != null) {
            boolean isSuccessful = extra.getBoolean("isSuccessful");
            if (isSuccessful) {
                if (dialogJoinVIPFragment == null) {
                    dialogJoinVIPFragment = new DialogJoinVIPFragment();
                    dialogJoinVIPFragment.setOnViewClickListener(this);
                }

                DialogHelp.showSpecifiedFragmentDialog(dialogJoinVIPFragment, fragmentManager, "joinVip");
            }
        }
    }

    private void refresh() {
        // Clearing before the new request keeps the callback's addAll from stacking a second copy
        // of the packages.
        adapter.clear();
        iVipPresenter.loadVipPackage(new LoadVipPackageRequest());
    }

    @Override
    public void onViewClick() {
        // Only reached through the listener set in onResume, so the dialog field is already
        // assigned here.
        dialogJoinVIPFragment.dismiss();
    }
}
