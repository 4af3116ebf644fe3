/*
 * Shows a single certification application read-only. initData takes the id from the launching
 * bundle, builds a details request with the logged-in uid and asks the presenter for the details.
 * The callback fills in the texts, maps the type and grade codes to labels, splits the image
 * string into a four-column grid and styles the status button by state. Tapping an image opens a
 * preview held in a static field, which is dismissed on pause and cleared on destroy.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.views.DialogPreviewFragment;
import com.zenvetia.meiyu.modules.pk.adapter.SpeciaCertifyItemAdapter;
import com.zenvetia.meiyu.modules.pk.presenter.InitiateAuthPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.InitiateAuthView;
import com.zenvetia.meiyu.modules.pk.vo.request.InitiateAuthRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.InitiateAuthResponse;
import com.zenvetia.meiyu.utils.DialogHelp;

import java.util.ArrayList;

public class SpecialtyDetailActivity extends BaseActivity implements InitiateAuthView,SpeciaCertifyItemAdapter.OnApeciaCertifyClickListener{

    TextView tvAuthInfo;
    TextView tvAuthMode;
    TextView tvCertificateLevel;
    TextView tvSkillDescription;
    MyRecycleView myRecycleView1;
    Button button1;
    private InitiateAuthPresenterImpl mAuthPresenterImpl;
    private InitiateAuthRequest mAuthDetailsRequest;
    private SpeciaCertifyItemAdapter speciaCertifyItemAdapter;
    public static DialogPreviewFragment mDialogPreviewFragment;
    /**
     * Both codes keep these defaults until the details callback overwrites them.
     */
    private String strType = "0";
    private String strGrade = "1"; //证书级别

    /**
     * Owned by the activity and shared with the grid adapter; image paths are appended in place.
     */
    private ArrayList<String> mImageList = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_specialty_detail);
    }

    @Override
    protected void initEvent() {
        // Relies on initView having already built the adapter.
        speciaCertifyItemAdapter.setOnSpeciaItemClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));

        // Four images per row.
        myRecycleView1.setLayoutManager(new GridLayoutManager(this, 4));
        speciaCertifyItemAdapter = new SpeciaCertifyItemAdapter(this, mImageList);
        myRecycleView1.setAdapter(speciaCertifyItemAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires an extra bundle under the key "bundle" holding the "id" that the list screen
        // put there.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        mAuthDetailsRequest = new InitiateAuthRequest();
        mAuthDetailsRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        mAuthDetailsRequest.setId(bundle.getString("id"));
        // The presenter must already exist from initPresenter when this runs.
        mAuthPresenterImpl.getInitiateAuthDetails(mAuthDetailsRequest);

    }

    @Override
    public void initPresenter() {
        mAuthPresenterImpl = new InitiateAuthPresenterImpl(this);
    }

    /**
     * Not used on this read-only screen; present only to satisfy InitiateAuthView.
     */
    @Override
    public void saveInitiateCallback(String state) {

    }

    @Override
    public void saveInitiateErrorCallback() {

    }

    @Override
    public void getInitiateAuthDetailsCallback(final InitiateAuthResponse mInitiateAuthResponse) {
        if (mInitiateAuthResponse != null) {
            tvAuthInfo.setText(mInitiateAuthResponse.details.getTitle());
            tvSkillDescription.setText(mInitiateAuthResponse.details.getContent());

            strType = mInitiateAuthResponse.details.getType();
            // Only type "0" gets a label; any other type leaves the layout's text unchanged.
            if (strType.equals("0")) {
                tvAuthMode.setText("证书认定");
            }

            strGrade = mInitiateAuthResponse.details.getGrade();
            // Codes "1" to "6" map to level labels; for example, "6" shows the school level even
            // though it comes after "other". Any unknown code leaves the text unchanged.
            switch (strGrade) {
                case "1":
                    tvCertificateLevel.setText("国家");
                    break;
                case "2":
                    tvCertificateLevel.setText("省级");
                    break;
                case "3":
                    tvCertificateLevel.setText("市级");
                    break;
                case "4":
                    tvCertificateLevel.setText("区县");
                    break;
                case "5":
                    tvCertificateLevel.setText("其他");
                    break;
                case "6":
                    tvCertificateLevel.setText("校级");
                    break;
            }


            if (!TextUtils.isEmpty(mInitiateAuthResponse.details.getImgs())) {
                // For example, "a.jpg#b.jpg" becomes two grid entries. The list is not cleared
                // first, so each callback appends to what is already there.
                String[] strList = mInitiateAuthResponse.details.getImgs().split("#");
                for(int i=0;i<strList.length;i++){
                    mImageList.add(strList[i]);
                }
                speciaCertifyItemAdapter.notifyDataSetChanged();
            }

            String strState = mInitiateAuthResponse.details.getState();
            // Only state "2" counts as certified and shows the score; every other state, unknown
            // ones included, shows the pending label in the alert color.
            switch (strState) {
                case "2":
                    button1.setBackgroundColor(getResources().getColor(R.color.v6_color));
                    button1.setText("已认证："+mInitiateAuthResponse.details.getScore()+"分");
                    break;
                default:
                    button1.setBackgroundColor(getResources().getColor(R.color.bg_FC5660));
                    button1.setText("待认证");
                    break;

            }

        }
    }

    @Override
    public void getInitiateAuthDetailsErrorCallback() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // dismissAllowingStateLoss lets the preview close even after the activity's state has been
        // saved.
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
    public void onSpeciaItemClick(int position, ArrayList<String> list) {
        // Replaces any earlier preview, and the dismiss listener below acts through this static
        // field.
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(list, position);
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        DialogHelp.showSpecifiedFragmentDialog(mDialogPreviewFragment);
    }
}
