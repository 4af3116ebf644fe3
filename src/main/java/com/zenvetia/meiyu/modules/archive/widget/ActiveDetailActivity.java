/*
 * Shows one activity's details and the student's application status for it, and lets a rejected
 * application be resubmitted. initData reads the activity id and type from the launching intent,
 * builds a detail request with the logged-in student's ids, and hands it to the presenter. The
 * presenter answers through getActivityProfileListDetailCallback, which fills the text views, the
 * two image grids and the state button. Tapping an image in either grid opens a preview dialog
 * kept in a static field. onPause dismisses that dialog and onDestroy clears it.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.DialogPreviewFragment;
import com.zenvetia.meiyu.modules.archive.baseview.ActiveApplyView;
import com.zenvetia.meiyu.modules.archive.presenter.ActiveApplyPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.ActiveApplyDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveApplyDetailResponse;
import com.zenvetia.meiyu.modules.pk.adapter.SpeciaCertifyItemAdapter;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * 活动详情
 */

public class ActiveDetailActivity extends StudentBaseActivity implements ActiveApplyView, SpeciaCertifyItemAdapter.OnApeciaCertifyClickListener {

    /**
     * The view binder assigns these fields on bind and nulls them on unbind. They are
     * package-private so the binder in this package can write them.
     */
    TextView tvTitle;
    ImageView imgDetail;
    TextView tvActiveInfo;
    TextView tvRequirements;
    TextView tvRecruitmentScope;
    TextView tvRecruitmentNumber;
    TextView tvActiveTime;
    TextView tvDeadline;
    TextView tvSponsor;
    Button btnActState;
    MyRecycleView myRecycleView1;
    LinearLayout mLinearLayout;
    LinearLayout mLinearApplyReason;
    TextView tvApplyReason;
    LinearLayout mLinearUploadArchives;
    MyRecycleView myRecycleView2;
    LinearLayout mLinearAttendance;
    TextView tvAttendance;
    TextView tvScore;
    LinearLayout mLinearTeacherRemark;
    TextView tvTeacherRemark;
    TextView tvToolbarTitle;

    /**
     * mAdapter shows otherImg and speciaCertifyItemAdapter shows mImageList. The detail callback
     * adds to these lists and then calls notifyDataSetChanged on the matching adapter.
     */
    SpeciaCertifyItemAdapter mAdapter;   //活动附图
    private SpeciaCertifyItemAdapter speciaCertifyItemAdapter; //上传的档案附件

    private String actType;//活动类型
    /**
     * Both values come from the launching bundle in initData. click sends them back unchanged
     * under the same keys.
     */
    private String actAId;//活动id
    private ActiveApplyDetailRequest mActiveApplyDetailRequest;
    private ActiveApplyPresenterImpl mPresenterImpl;
    private ArrayList<String> otherImg = new ArrayList<>();  //活动附图
    private ArrayList<String> mImageList = new ArrayList<>();  //上传的档案附件

    /**
     * actType is dereferenced here, so it must already have been read from the bundle when this
     * runs. A value other than "-1" or "1" leaves the toolbar title and mLinearLayout as the
     * layout defines them.
     */
    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        if (actType.equals("-1")) {
            tvToolbarTitle.setText("社团活动");
            mLinearLayout.setVisibility(View.VISIBLE);
        } else if (actType.equals("1")) {
            tvToolbarTitle.setText("校园文艺");
            mLinearLayout.setVisibility(View.GONE);
        }
        // The button starts disabled. Only the apply_state "-1" branch of the detail callback
        // enables it, so click can lead to resubmission only in that case.
        btnActState.setEnabled(false);
        // The grid has four columns, so 6 images fill one row of 4 and a second row of 2.
        myRecycleView1.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new SpeciaCertifyItemAdapter(this, otherImg);
        myRecycleView1.setAdapter(mAdapter);

        myRecycleView2.setLayoutManager(new GridLayoutManager(this, 4));
        speciaCertifyItemAdapter = new SpeciaCertifyItemAdapter(this, mImageList);
        myRecycleView2.setAdapter(speciaCertifyItemAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The launcher must supply a Bundle under the "bundle" extra. That bundle must hold "type"
        // and "aId" strings; without the Bundle, the getString calls throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        actType = bundle.getString("type");//-1：社团活动  1：校园文艺
        actAId = bundle.getString("aId");
        mActiveApplyDetailRequest = new ActiveApplyDetailRequest();
        // The login info is read from the database twice: once for uid and once for student_id.
        mActiveApplyDetailRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        mActiveApplyDetailRequest.setA_id(actAId);
        mActiveApplyDetailRequest.setType(actType);
        mActiveApplyDetailRequest.setStudent_id(AppContext.getInstance().getLoginInfoFromDb().student_id);
        mActiveApplyDetailRequest.setIs_join("1");
        // mPresenterImpl must already have been created by initPresenter. The reply arrives in
        // getActivityProfileListDetailCallback, or in the error callback, which does nothing.
        mPresenterImpl.getActiveDetail(mActiveApplyDetailRequest);
    }

    @Override
    protected void initEvent() {
        // Both grids report taps to onSpeciaItemClick, each passing its own image list.
        speciaCertifyItemAdapter.setOnSpeciaItemClickListener(this);
        mAdapter.setOnSpeciaItemClickListener(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_active_detail);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed with state loss allowed because the activity's state may already
        // be saved at this point. The dismiss is skipped when the activity is finishing.
        if (mDialogPreviewFragment != null && mDialogPreviewFragment.isVisible() && !isFinishing()) {
            mDialogPreviewFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // The preview is held in a static field that outlives this instance, so the reference is
        // dropped here.
        super.onDestroy();
        mDialogPreviewFragment = null;
    }

    /**
     * The field is public and static so that showPreviewDialog needs no instance. Each call
     * replaces the previous dialog reference.
     */
    public static DialogPreviewFragment mDialogPreviewFragment;

    /**
     * Builds a preview over imgUrl starting at curPosition and shows it through DialogHelp. The
     * dismiss listener reads the static field when it fires, so it dismisses whichever preview is
     * current at that moment.
     */
    public static void showPreviewDialog(final ArrayList<String> imgUrl, int curPosition) {
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(imgUrl, curPosition);
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        DialogHelp.showSpecifiedFragmentDialog(mDialogPreviewFragment);
    }

    @Override
    public void initPresenter() {
        // Must run before initData, which sends the detail request through this presenter.
        mPresenterImpl = new ActiveApplyPresenterImpl(this);
    }

    /**
     * Opens the group application screen with the same aId and type. It then finishes this screen,
     * so it is removed from the back stack.
     */
    public void click(View v) {
        if (v.getId() == R.id.button1) {
            //重新提交
            Bundle bundle = new Bundle();
            bundle.putString("aId", actAId);
            bundle.putString("type", actType);
            toActivity(ActiveGroupApplyActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void onSpeciaItemClick(int position, ArrayList<String> mImgList) {
        showPreviewDialog(mImgList, position);
    }

    @Override
    public void getActivityProfileListDetailCallback(ActiveApplyDetailResponse activeDeTailresponse) {
        // These fields are filled the same way for both activity types. The extra images are
        // appended to otherImg only when the list is non-empty.
        tvTitle.setText(activeDeTailresponse.getName());
        ImageLoaderUtils.displayImageByGlideByCorner(this, activeDeTailresponse.getImg_url(), imgDetail, 5);
        tvActiveInfo.setText(activeDeTailresponse.getActive_content());
        tvRequirements.setText(activeDeTailresponse.getCondition());
        tvRecruitmentScope.setText(activeDeTailresponse.getRoom_name());
        tvDeadline.setText(activeDeTailresponse.getBm_end());
        tvSponsor.setText(activeDeTailresponse.getOrganization());
        if (activeDeTailresponse.getOther_img().size() != 0) {
            otherImg.addAll(activeDeTailresponse.getOther_img());
            mAdapter.notifyDataSetChanged();
        }
        // Branching uses the type in the response, not the actType read from the bundle.
        if (activeDeTailresponse.getType().equals("-1")) {
            // The count gets 人 appended; for example, 30 is shown as "30人".
            tvRecruitmentNumber.setText(activeDeTailresponse.getNum() + "人");
            tvActiveTime.setText(activeDeTailresponse.getDate_interval());
            // State "-1" shows an ended, disabled button plus attendance and score. States "1" and
            // "2" share the apply_state switch below. Any other state leaves the button disabled
            // as initView set it.
            switch (activeDeTailresponse.getState()) {
                case "-1":
                    btnActState.setBackgroundColor(getResources().getColor(R.color.text_B2B2B2));
                    btnActState.setText("已结束");
                    btnActState.setEnabled(false);
                    mLinearAttendance.setVisibility(View.VISIBLE);
                    tvAttendance.setText(activeDeTailresponse.getAttendance());
                    // The point value gets 分 appended; for example, 8 is shown as "8分".
                    tvScore.setText(activeDeTailresponse.getPoint()+"分");
                    break;
                case "1":
                case "2":
                    // apply_state "-1" is the only case that enables the button; it shows the
                    // application reason and uploaded files for resubmission. "1" shows attendance
                    // and score. "0" shows the reason and files with a disabled button.
                    switch (activeDeTailresponse.getApply_state()) {
                        case "-1":
                            btnActState.setBackgroundColor(getResources().getColor(R.color.bg_FC5660));
                            btnActState.setText("重新提交");
                            btnActState.setEnabled(true);
                            mLinearApplyReason.setVisibility(View.VISIBLE);
                            tvApplyReason.setText(activeDeTailresponse.getApply_content());
                            mLinearUploadArchives.setVisibility(View.VISIBLE);
                            if (activeDeTailresponse.getFile().size() != 0) {
                                mImageList.addAll(activeDeTailresponse.getFile());
                                speciaCertifyItemAdapter.notifyDataSetChanged();
                            }
                            break;
                        case "1":
                            btnActState.setBackgroundColor(getResources().getColor(R.color.bg_68B25E));
                            btnActState.setText("进行中");
                            btnActState.setEnabled(false);
                            mLinearAttendance.setVisibility(View.VISIBLE);
                            tvAttendance.setText(activeDeTailresponse.getAttendance());
                            tvScore.setText(activeDeTailresponse.getPoint()+"分");
                            break;
                        case "0":
                            btnActState.setBackgroundColor(getResources().getColor(R.color.bg_FC5660));
                            btnActState.setText("待审核");
                            btnActState.setEnabled(false);
                            mLinearApplyReason.setVisibility(View.VISIBLE);
                            tvApplyReason.setText(activeDeTailresponse.getApply_content());
                            mLinearUploadArchives.setVisibility(View.VISIBLE);
                            if (activeDeTailresponse.getFile().size() != 0) {
                                mImageList.addAll(activeDeTailresponse.getFile());
                                speciaCertifyItemAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                    break;

            }
        } else if (activeDeTailresponse.getType().equals("1")) {
            // For this type the files are added before apply_state is checked, so they enter the
            // grid in every state. The grid's container is made visible only in the "0" and "1"
            // cases.
            if (activeDeTailresponse.getFile().size() != 0) {
                mImageList.addAll(activeDeTailresponse.getFile());
                speciaCertifyItemAdapter.notifyDataSetChanged();
            }
            switch (activeDeTailresponse.getApply_state()) {
                case "0":
                    btnActState.setBackgroundColor(getResources().getColor(R.color.bg_FC5660));
                    btnActState.setText("待审核");
                    btnActState.setEnabled(false);
                    mLinearUploadArchives.setVisibility(View.VISIBLE);
                    mLinearTeacherRemark.setVisibility(View.VISIBLE);
                    tvTeacherRemark.setText(activeDeTailresponse.getRemark());
                    break;
                case "1":
                    btnActState.setBackgroundColor(getResources().getColor(R.color.v6_color));
                    // The label includes the score; for example, point 5 gives "已审核:5分".
                    btnActState.setText("已审核:" + activeDeTailresponse.getPoint() + "分");
                    btnActState.setEnabled(false);
                    mLinearUploadArchives.setVisibility(View.VISIBLE);
                    mLinearTeacherRemark.setVisibility(View.VISIBLE);
                    tvTeacherRemark.setText(activeDeTailresponse.getRemark());
                    break;

            }
        }
    }

    /**
     * On error the screen keeps what initView set, including the disabled button.
     */
    @Override
    public void getActivityProfileListDetailErrorCallback() {

    }

    /**
     * This screen only ever calls getActiveDetail on the presenter, so this application callback
     * and its error counterpart have nothing to handle.
     */
    @Override
    public void getActivityApplicationCallback(String actType) {

    }

    @Override
    public void getActivityApplicationErrorCallback() {

    }
}
