/*
 * Shows the player's game result and an optional message box, then sends a PK invitation for the
 * ids chosen in PKBillboardDialog. The caller sets gid and the comma-separated invite list through
 * the setters before show, and type comes from the constructor. All three are saved in
 * onSaveInstanceState and read back in onCreateView. The result texts come from static fields of
 * PKBillboardActivity, and the title uses the login name read in initData. On confirm, it hands a
 * request to the presenter and writes a cooldown record for each invited id into the table
 * PKBillboardDialog counts down from; the presenter's callback dismisses the dialog.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.pk.bean.CDBean;
import com.zenvetia.meiyu.modules.pk.presenter.PKSendMessagePresenter;
import com.zenvetia.meiyu.modules.pk.presenter.PKSendmenssageImp;
import com.zenvetia.meiyu.modules.pk.view.PKSendMessageView;
import com.zenvetia.meiyu.modules.pk.vo.PostPKMessageRequest;
import com.zenvetia.meiyu.modules.pk.widget.PKBillboardActivity;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.TimeZoneUtil;

public class PKSendMessageDialog extends BaseFragment implements View.OnClickListener, PKSendMessageView {

    @Bind(R.id.complete_num_tv)
    TextView complete_num_tv;
    @Bind(R.id.max_num_tv)
    TextView max_num_tv;
    @Bind(R.id.used_time_tv)
    TextView used_time_tv;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.message_ed)
    EditText message_ed;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.billboard_LLL)
    LinearLayout billboard_LLL;
    /**
     * Reused for each of the three styled texts in setTextColor.
     */
    private SpannableString spannableString;
    private int type;
    private PKSendMessagePresenter pkSendMessagePresenter;
    private String name;
    private String msg;
    private String invite_student_id;
    private int gid;

    public PKSendMessageDialog(int type) {
        this.type = type;
    }

    public PKSendMessageDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores type, the invite list and gid after recreation. Each default is the current
        // field value, so a missing key changes nothing.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type);
            invite_student_id = savedInstanceState.getString("invite_student_id", invite_student_id);
            gid = savedInstanceState.getInt("gid", gid);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_15), 0, (int) getResources().getDimension(R.dimen.space_15), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pk_sendmessage_dialog;
    }

    @Override
    public void initView() {


        // Type 2 hides the billboard row and type 1 shows it; any other type leaves the layout's
        // own visibility.
        if (type == 2) {
            billboard_LLL.setVisibility(View.GONE);
        }
        if (type == 1) {
            billboard_LLL.setVisibility(View.VISIBLE);
        }

        setTextColor();

        text_title.setText(name + "同学完成单选趣味游戏，音乐造诣无可挑剔！！");
    }

    private void setTextColor() {
        String max_num = PKBillboardActivity.max_num;
        int used_time = PKBillboardActivity.used_time;
        int answer_num = PKBillboardActivity.answer_num;
        String complete_tv_num = "完成答题：" + answer_num + "题";
        spannableString = new SpannableString(complete_tv_num);
        // The prefix before the number is five characters long, so the green span starts at index
        // 5 and stops before the trailing unit character. For example, answer_num 12 gives a text
        // of length 8 and a span over indices 5 to 7, the digits 12.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        complete_num_tv.setText(spannableString);

        String max_num_tv_tt = "最好成绩：" + max_num + "题";
        spannableString = new SpannableString(max_num_tv_tt);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        max_num_tv.setText(spannableString);

        String used_time_tet = "消耗时间：" + TimeZoneUtil.transformTimeToMMss(used_time);
        spannableString = new SpannableString(used_time_tet);
        // The time text has no trailing unit, so this span runs to the end.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        used_time_tv.setText(spannableString);
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
        name = AppContext.getInstance().getLoginInfoFromDb().name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                pkSendMessagePresenter = new PKSendmenssageImp(this);
                PostPKMessageRequest request = new PostPKMessageRequest();
                request.gid = gid;
                request.invite_student_id = invite_student_id;
                msg = message_ed.getText().toString();
                // An empty message is sent as an empty string rather than left unset.
                if (StringUtils.isEmpty(msg)) {
                    request.msg = "";
                } else {
                    request.msg = msg;
                }
                // The cooldown records below are written right after the request is handed over,
                // without waiting for its callback.
                pkSendMessagePresenter.getPKSendMessageCallBack(request);
                CDBean cdBean;
                DbUtils utils = DBUtil.initCD_DB(mActivity);
                // Start the cooldown for every invited opponent
                String[] ids = invite_student_id.split(",");
                // Keys match PKBillboardDialog's lookup of id, underscore and type, each written
                // with canPK false and the current time as the cooldown start. For example, invite
                // "7,9" with type 1 writes "7_1" and "9_1". saveOrUpdate overwrites an earlier
                // record with the same key.
                for (int i = 0; i < ids.length; i++) {
                    cdBean = new CDBean();
                    cdBean.setId(ids[i] + "_" + type);
                    cdBean.setCanPK(false);
                    cdBean.setTimeLog(System.currentTimeMillis());
                    try {
                        utils.saveOrUpdate(cdBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }
                // Confirm leaves the dialog open; it closes in getPKSendMessageCallBack.
                break;
            case R.id.tv_cancel:

                dismiss();
                break;
        }
    }

    /**
     * Expected as comma-separated ids, which the confirm branch splits.
     */
    public void setInvite_student_id(String invite_student_id) {
        this.invite_student_id = invite_student_id;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putInt("type", type);
        outState.putString("invite_student_id", invite_student_id);
        outState.putInt("gid", gid);
    }

    @Override
    public void getPKSendMessageCallBack() {
        dismiss();
    }
}
