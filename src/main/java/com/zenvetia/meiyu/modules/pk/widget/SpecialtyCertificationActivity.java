/*
 * Lists the logged-in student's specialty certification applications in a pull-to-refresh list and
 * lets the student add, re-edit, revoke, open or see the rejection reason for an application. Each
 * refresh sends the same cached list request through the presenter, and its callbacks replace the
 * shared list and switch between the adapter and the empty view. Revoke and view-reason share one
 * confirm dialog: the item id is kept in strId, and the dialog's tag decides in onCLickOk whether
 * to revoke or open the editor. Editors are started with request code 1, and a result code of 2
 * reloads the list.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.DialogPreviewFragment;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.pk.adapter.SpeciaCertifyAdapter;
import com.zenvetia.meiyu.modules.pk.presenter.SpeciaCertifyPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.SpeciaCertifyView;
import com.zenvetia.meiyu.modules.pk.vo.request.SpecialtyCertificateRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.SpecialtyRejectReasonRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.SpecialtyRevocationRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.SpecialtyCertificateResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.SpecialtyRejectReasonResponse;
import com.zenvetia.meiyu.utils.DialogHelp;

import java.util.ArrayList;
import java.util.List;

public class SpecialtyCertificationActivity extends StudentBaseActivity implements SpeciaCertifyView, SpeciaCertifyAdapter.OnSpeciaCertifyClickLinstener, OnClickOkListener, OnClickCancleListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These three views are assigned by the generated view binder and set back to null by its
     * unbind.
     */
    EasyRecyclerView mRecyclerView;
    ImageView imgNoData;
    TextView tvNoData;
    /**
     * The same list instance is passed to the adapter, so callbacks change it in place and then
     * notify the adapter instead of replacing it.
     */
    private List<SpecialtyCertificateResponse> speciaCertifyBeans;
    private SpeciaCertifyAdapter speciaCertifyAdapter;
    private SpeciaCertifyPresenterImpl mSpeciaCertifyPresenterImpl;
    private SpecialtyCertificateRequest mSpecialtyCertificateRequest;
    private SpecialtyRevocationRequest mRevocationRequest;
    private SpecialtyRejectReasonRequest mRejectReasonRequest;
    private DialogFragmentWithConfirm fragmentDialog;
    /**
     * Holds the id of the item whose dialog is open: it is set before the dialog is shown and read
     * when OK is pressed.
     */
    private String strId = "";
    /**
     * onRefresh sets this and nothing here resets it, so once any refresh has started, every later
     * list callback stops the refresh indicator.
     */
    boolean isRefresh = false;

    /**
     * Static so that showPreviewDialog can run without an instance; it holds only the most recent
     * preview.
     */
    public static DialogPreviewFragment mDialogPreviewFragment;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_specialty_certification);
    }

    @Override
    protected void initEvent() {
        // Relies on initView having already built speciaCertifyAdapter.
        mRecyclerView.setRefreshListener(this);
        speciaCertifyAdapter.setSpeciaCertifyClickLinstener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        imgNoData.setImageResource(R.mipmap.icon_active_nomal);
        tvNoData.setText("暂无特长认证");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter needs the list created in initData, so initData must run before this line.
        speciaCertifyAdapter = new SpeciaCertifyAdapter(this, speciaCertifyBeans);
        mRecyclerView.setAdapterWithProgress(speciaCertifyAdapter);
        mRecyclerView.startRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        mSpecialtyCertificateRequest = new SpecialtyCertificateRequest();
        // Both requests carry the same school and student ids, taken from the stored login record.
        mSpecialtyCertificateRequest.setSchool_id(AppContext.getInstance().getLoginInfoFromDb().school_id);
        mSpecialtyCertificateRequest.setStudent_id(AppContext.getInstance().getLoginInfoFromDb().student_id);

        speciaCertifyBeans = new ArrayList<>();

        // Gets its id only when a revoke is confirmed in onCLickOk.
        mRevocationRequest = new SpecialtyRevocationRequest();

        mRejectReasonRequest = new SpecialtyRejectReasonRequest();
        mRejectReasonRequest.setSchool_id(AppContext.getInstance().getLoginInfoFromDb().school_id);
        mRejectReasonRequest.setStudent_id(AppContext.getInstance().getLoginInfoFromDb().student_id);

    }

    @Override
    public void initPresenter() {
        mSpeciaCertifyPresenterImpl = new SpeciaCertifyPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // The same request object is reused for every reload, so its school and student ids never
        // change.
        mSpeciaCertifyPresenterImpl.getCertificateList(mSpecialtyCertificateRequest);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                Bundle bundle = new Bundle();
                // pageType "1" with no id opens the editor for a new application, while the
                // re-edit paths send "2" together with an id.
                bundle.putString("pageType","1");
                toActivityForResult(InitiateAuthActivity.class, bundle, 1);
                break;
        }
    }


    @Override
    public void getCertificateListCallback(List<SpecialtyCertificateResponse> list) {
        if (isRefresh) {
            mRecyclerView.setRefreshing(false);
        }

        // A null list keeps the current items. For example, with 3 items shown, null leaves 3 and
        // the adapter is simply notified again.
        if (list != null) {
            speciaCertifyBeans.clear();
            speciaCertifyBeans.addAll(list);
        }

        // With no items, the empty view is shown and the adapter is not notified.
        if (speciaCertifyBeans.size() == 0) {
            mRecyclerView.showEmpty();
        } else {
            speciaCertifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCertificateListErrorCallback() {
        if (isRefresh) {
            mRecyclerView.setRefreshing(false);
        }
        // On error the list is cleared without notifying the adapter, and the empty view is shown
        // in its place.
        speciaCertifyBeans.clear();
        mRecyclerView.showEmpty();
    }

    @Override
    public void getRevocationCallback(boolean success) {
        if (success) {
            showToast("撤销成功");
        }
        // Reloads whether or not the revocation succeeded; the toast appears only on success.
        mRecyclerView.startRefresh();
    }

    @Override
    public void getRevocationErrorCallback() {

    }

    @Override
    public void getRejectReasonCallback(SpecialtyRejectReasonResponse mSpecialtyRejectReasonResponse) {
        // Each request builds its own dialog: one closed by the back key is never reused.
        fragmentDialog = DialogHelp.newInstance(mSpecialtyRejectReasonResponse.getContent(), "重新编辑", "取消", this, this, "viewReason");
        DialogHelp.showSpecifiedFragmentDialog(fragmentDialog,fragmentManager,"viewReason");
    }

    @Override
    public void getRejectReasonErrorCallback() {

    }

    @Override
    public void onRevokeClick(String strId) {
        this.strId = strId;
        // The "revoke" tag sends the OK press to the revocation branch of onCLickOk.
        fragmentDialog = DialogHelp.newInstance("是否确定撤销申请？", "撤销申请", "取消", this, this, "revoke");
        DialogHelp.showSpecifiedFragmentDialog(fragmentDialog,fragmentManager,"revoke");
    }

    @Override
    public void onViewReason(String strId) {
        this.strId = strId;
        // The dialog only opens once the presenter delivers the reason to getRejectReasonCallback.
        mRejectReasonRequest.setId(strId);
        mSpeciaCertifyPresenterImpl.getRejectReason(mRejectReasonRequest);
    }

    @Override
    public void onReEdit(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("pageType","2");
        toActivityForResult(InitiateAuthActivity.class, bundle,1);
    }

    @Override
    public void onItemClick(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        toActivity(SpecialtyDetailActivity.class, bundle);
    }

    @Override
    public void onClickCancle(String tag) {
        // Only drops the reference; every later dialog is built as a new instance.
        fragmentDialog = null;
    }

    @Override
    public void onCLickOk(String tag) {
        fragmentDialog = null;
        // Branches on the tag given when the dialog was built: "revoke" revokes strId,
        // "viewReason" reopens it in the editor, and any other tag does nothing.
        if (tag.equals("revoke")) {
            mRevocationRequest.setId(strId);
            mSpeciaCertifyPresenterImpl.getRevocation(mRevocationRequest);
        } else if (tag.equals("viewReason")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", strId);
            bundle.putString("pageType","2");
            // Opened with request code 1, so a save in this editor triggers the reload in
            // onActivityResult.
            toActivityForResult(InitiateAuthActivity.class, bundle, 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // dismissAllowingStateLoss lets the preview close even if the activity's state has already
        // been saved.
        if (mDialogPreviewFragment != null && mDialogPreviewFragment.isVisible() && !isFinishing()) {
            mDialogPreviewFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the static field stops it from holding the dialog after this screen is gone.
        mDialogPreviewFragment = null;
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child activity that returns 2 triggers a reload.
        if(resultCode == 2){
            mRecyclerView.startRefresh();
        }
    }

    /**
     * 显示预览图片的dialog
     */
    public static void showPreviewDialog(ArrayList<String> list, int currentPosition) {
        // Replaces any earlier preview reference, so the field always points at the latest
        // preview.
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(list, currentPosition);
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismisses through the static field, which means it acts on whichever preview was
                // created most recently.
                mDialogPreviewFragment.dismiss();
            }
        });
        DialogHelp.showSpecifiedFragmentDialog(mDialogPreviewFragment);
    }
}
