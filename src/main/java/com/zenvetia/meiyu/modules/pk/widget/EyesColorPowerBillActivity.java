/*
 * Shows the logged-in student's name, school and place on a ranking, and lists the ranking entries
 * passed in by the launching screen. initData reads the rank data from the intent and opens the
 * local IM database. initView then fills the header and builds the list adapter from that data.
 * initEvent wires the close button and list taps. A tap looks up the tapped student in the IM
 * database's FriendsBean records to choose between the friend-information and friend-setting
 * screens.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.widget.FriendInformationActivity;
import com.zenvetia.meiyu.modules.im.widget.FriendSettingActivity;
import com.zenvetia.meiyu.modules.pk.adapter.EyesColorPowerBillAdapter;
import com.zenvetia.meiyu.modules.pk.bean.EyeColorPowerBillBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

import butterknife.Bind;

public class EyesColorPowerBillActivity extends StudentBaseActivity {

    @Bind(R.id.activity_eys_color_power_bill)
    LinearLayout activity_eys_color_power_bill;

    @Bind(R.id.text_user_name)
    TextView text_user_name;
    @Bind(R.id.text_user_school)
    TextView text_user_school;
    @Bind(R.id.text_user_bill)
    TextView text_user_bill;
    @Bind(R.id.iv_click)
    ImageView iv_click;
    @Bind(R.id.image_head)
    CircleImageView image_head;

    @Bind(R.id.listview_eys_color_power_bill)
    ListView listview_eys_color_power_bill;
    /**
     * Set in initData from the intent; initView reads it without a null check.
     */
    private EyeColorPowerBillBean.useInfo mUseInfo;
    private List<EyeColorPowerBillBean.BillInfo> mRankList;
    EyesColorPowerBillAdapter mAdapter;

    /**
     * IM database handle, opened in initData and queried on each list tap.
     */
    private DbUtils imDB;
    /**
     * Numeric form of the login uid, used to build FriendsBean ids and to spot the user's own
     * entry.
     */
    private int uid;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_eyes_color_power_bill);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        // Integer.valueOf throws NumberFormatException if the login uid is not a decimal integer.
        uid = Integer.valueOf(mLoginInfo.uid);
        // The intent must carry a Bundle under "bundle" holding "userInfo" and "rankInfo". If it
        // does not, the next lines throw a NullPointerException.
        Bundle aBundle = getIntent().getBundleExtra("bundle");

        mUseInfo = (EyeColorPowerBillBean.useInfo) aBundle.getSerializable("userInfo");
        mRankList = (List<EyeColorPowerBillBean.BillInfo>) aBundle.getSerializable("rankInfo");


    }

    @Override
    protected void initView() {
        super.initView();
        ImageLoaderUtils.setImageBg(EyesColorPowerBillActivity.this,
                mLoginInfo.sex, mLoginInfo.head_img, image_head);
        text_user_name.setText("姓名：" + mLoginInfo.name);

        if (StringUtils.isEmpty(mLoginInfo.school_name)) {
            text_user_school.setText("学校：未绑定");
        } else {
            text_user_school.setText("学校：" + mLoginInfo.school_name);
        }

        // An empty rank count means the user is not on the list. Otherwise a cnt of "3" shows as
        // "第3名".
        if (StringUtils.isEmpty(mUseInfo.cnt)) {
            text_user_bill.setText("未上榜");
        } else {
            text_user_bill.setText("第" + mUseInfo.cnt + "名");
        }
        mAdapter = new EyesColorPowerBillAdapter(mRankList, EyesColorPowerBillActivity.this, mLoginInfo.uid);
        listview_eys_color_power_bill.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sticky immersive full screen, hiding status and navigation bars
        activity_eys_color_power_bill.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void initEvent() {
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview_eys_color_power_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Entries come from the adapter by list position, so they follow the order of
                // mRankList.
                EyeColorPowerBillBean.BillInfo rankBean = (EyeColorPowerBillBean.BillInfo) mAdapter.getItem(position);
                String fid = rankBean.getM_student_id();
                String fname = rankBean.getName();
                String schoolName = rankBean.getSchool_name();
                String head_img = rankBean.getHead_img();
                String gender = rankBean.getSex();

                Bundle bundle = new Bundle();
                bundle.putString("fid", fid);
                bundle.putString("fname", fname);
                bundle.putString("schoolName", schoolName);
                bundle.putString("f_head_url", head_img);
                bundle.putString("gender", gender);
                try {
                    // FriendsBean ids join the two student ids with an underscore. For example,
                    // uid 12 and fid "34" give "12_34". The lookup runs before the self check and
                    // may find no record.
                    FriendsBean friendsBean = imDB.findById(FriendsBean.class, uid + "_" + fid);
                    // A tap on the user's own entry always opens the information screen, whatever
                    // the database holds.
                    if ((uid + "").equals(fid)) {
                        toActivity(FriendInformationActivity.class, bundle);
                    } else {
                        // A missing record, or one whose state is "1", leads to the information
                        // screen. Any other state opens the setting screen, with comeFromType 1
                        // added to the same bundle.
                        if (friendsBean == null || "1".equals(friendsBean.getState())) {
                            toActivity(FriendInformationActivity.class, bundle);
                        } else {
                            bundle.putInt("comeFromType", 1);
                            toActivity(FriendSettingActivity.class, bundle);
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
