/*
 * Shows the signed-in student's profile page: photo, sex icon, name, phone, account, student
 * number, school, class, music and art teachers, and a paid-package flag. initData loads a
 * LoginInfo from AppContext into mLoginInfo. initView and the set* helpers turn its fields into
 * text, visibility and layout rules, and onResume refreshes the photo and the student-number
 * marker. Otto handlers keep the page current after changes made on other screens; several of them
 * also edit mLoginInfo and write it back through AppContext.updateLoginInfo. Taps on the bound
 * views go through click, which opens the matching activity or the teacher dialog.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.BaseRequestHeader;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.DialogFragmentWithTipForTeacher;
import com.zenvetia.meiyu.event.BindAccountEvent;
import com.zenvetia.meiyu.event.BindPhoneEvent;
import com.zenvetia.meiyu.event.BuyPackageEvent;
import com.zenvetia.meiyu.event.CreateDiscussionMessageEvent;
import com.zenvetia.meiyu.event.ModifyDisNameEvent;
import com.zenvetia.meiyu.event.ModifyNameEvent;
import com.zenvetia.meiyu.event.ModifyPhotoEvent;
import com.zenvetia.meiyu.event.ModifySchoolEvent;
import com.zenvetia.meiyu.event.ModifyStudentNoEvent;
import com.zenvetia.meiyu.event.RemoveDiscussionEvent;
import com.zenvetia.meiyu.event.RemovedFromDisEvent;
import com.zenvetia.meiyu.event.SexChangeEvent;
import com.zenvetia.meiyu.event.UDPEvent;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.widget.CompatibleBindStudentIdActivity;
import com.zenvetia.meiyu.modules.personal.widget.AboutActivity;
import com.zenvetia.meiyu.modules.personal.widget.BindPhoneActivity;
import com.zenvetia.meiyu.modules.personal.widget.CallCenterActivity;
import com.zenvetia.meiyu.modules.personal.widget.DetailActivity;
import com.zenvetia.meiyu.modules.personal.widget.SettingsActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;

/**
 * 我的
 */
public class PersonalFragment extends StudentBaseFragment {


    @Bind(R.id.photo)
    CircleImageView photo;   //头像
    @Bind(R.id.iv_sex)
    ImageView iv_sex;     //性别
    @Bind(R.id.tv_name)
    TextView tv_name;    //姓名
    @Bind(R.id.tv_tel)
    TextView tv_tel;    //手机号
    /**
     * Red marker beside the phone row, toggled by setPhoneNum: visible only while mobile is empty
     * or "0".
     */
    @Bind(R.id.tv_tel_red)
    TextView tv_tel_red;    //手机号
    @Bind(R.id.tv_account)
    TextView tv_account;   //学号
    @Bind(R.id.rl_stu_number)
    RelativeLayout rl_stu_number;   //学号
    @Bind(R.id.iv_flag)
    ImageView iv_flag;   //标识
    @Bind(R.id.tv_teacher)
    TextView tv_teacher;   //老师姓名
    @Bind(R.id.tv_stu_number_1)
    TextView tv_stu_number_1;   //学号
    @Bind(R.id.tv_school)
    TextView tv_school;   //学校

    @Bind(R.id.tv_classroom)
    TextView tv_classroom;  //班级

    /**
     * Toggled by initRed: shown while student_no is empty or "0", hidden otherwise.
     */
    @Bind(R.id.tv_stu_no_red)
    TextView tv_stu_no_red;  //学籍
    @Bind(R.id.tv_teacher_red)
    TextView tv_teacher_red;  //老师
    @Bind(R.id.iv_4_iv_stu_number)
    ImageView iv_4_iv_stu_number;  //学号
    @Bind(R.id.iv_7_teacher)
    ImageView iv_7_teacher;  //老师
    @Bind(R.id.iv_set1)
    ImageView iv_set1;  //设置
    @Bind(R.id.music_name)
    TextView music_name;  // 老师
    @Bind(R.id.art_name)
    TextView art_name;  // 老师

    /**
     * Loaded in initData and read by nearly every method without a null check, so it must be set
     * before initView, onResume or any handler runs. The UDP, school, removed-from-class and
     * discussion handlers edit or replace it.
     */
    private LoginInfo mLoginInfo;
    /**
     * Created on the first teacher-row tap and reused afterwards. Its names are overwritten before
     * every show.
     */
    private DialogFragmentWithTipForTeacher mTeacherDialog; //绑定老师

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onResume() {
        // Each time the page comes back into view, this re-checks the student-number marker
        // against mLoginInfo and reloads the photo.
        super.onResume();
        initRed();
        UIHelper.updatePhoto(getContext(), photo);
    }


    private void initRed() {
        // Example: a fresh record with student_no "0" shows the marker, and any other non-empty
        // value hides it.
        if (StringUtils.isEmpty(mLoginInfo.student_no) || "0".equals(mLoginInfo.student_no)) {
            tv_stu_no_red.setVisibility(View.VISIBLE);
        } else {
            tv_stu_no_red.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {
        // initView dereferences this result without a check, so this must run first and must
        // return a record.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
    }

    @Override
    public void initView() {
        dealPhoto(mLoginInfo);

        // The paid-package flag shows only for a real vip_id. An empty value, the literal text
        // "null" and "0" all count as none.
        if (StringUtils.isEmpty(mLoginInfo.vip_id) || "null".equals(mLoginInfo.vip_id) || "0".equals(mLoginInfo.vip_id)) {
            iv_flag.setVisibility(View.GONE);
        } else {
            iv_flag.setVisibility(View.VISIBLE);
        }
        tv_name.setText(mLoginInfo.name);
        // Uses the same empty-or-"0" test as initRed, so the account line and the red marker agree
        // on whether a student number is bound.
        if (StringUtils.isEmpty(mLoginInfo.student_no) || mLoginInfo.student_no.equals("0")) {
            tv_account.setText("学号：未绑定");
        } else {
            tv_account.setText("学号：" + mLoginInfo.student_no);
        }
        setPhoneNum();
        // 设置学校 班级等信息
        setViews();
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_set1, R.id.rl_about, R.id.rl_teacher, R.id.photo, R.id.rl_feedback, R.id.rl_tel, R.id.rl_stu_number})
    public void click(View v) {
        // All seven clickable views arrive here, and the switch picks the action by view id. The
        // teacher and student-number rows can return early without navigating.
        switch (v.getId()) {
            case R.id.iv_set1:
                toActivity(SettingsActivity.class);
                break;
            case R.id.rl_about:
                toActivity(AboutActivity.class);
                break;
            case R.id.rl_feedback:
                CommonUtils.getCountByUmeng(getContext(), UMengType.CLICK_FEEDBACK);
                toActivity(CallCenterActivity.class);
                break;
            case R.id.rl_teacher:
                //  老师 没绑定任何信息的情况下 不能点击
                if (!StringUtils.isEmpty(tv_teacher.getText().toString()) && "未绑定".equals(tv_teacher.getText().toString())) {
                    return;
                }
                showTeacherDialog(mLoginInfo.teacher_name, mLoginInfo.art_teacher_name);
                break;
            case R.id.rl_stu_number:
                // Uses the same empty-or-"0" phone test as setPhoneNum and setStuAccount.
                if (StringUtils.isEmpty(mLoginInfo.mobile) || "0".equals(mLoginInfo.mobile)) {
                    return; //  手机号没绑定的情况下,学号不让点击
                }
                toActivity(CompatibleBindStudentIdActivity.class); //跳转兼容绑定学号页面
                break;
            case R.id.photo:
                toActivity(DetailActivity.class); //个人信息
                break;
            case R.id.rl_tel:

                CommonUtils.getCountByUmeng(getContext(), UMengType.CLICK_BIND_PHONE);
                toActivity(BindPhoneActivity.class);
                break;
        }
    }

    /**
     * 弹出显示老师信息
     */
    private void showTeacherDialog(String musicTeacherName, String artTeacherName) {
        // The dialog is created lazily once. It receives the raw teacher_name and art_teacher_name
        // from mLoginInfo, not the truncated labels shown on the row.
        if (mTeacherDialog == null) {
            mTeacherDialog = new DialogFragmentWithTipForTeacher();
        }
        mTeacherDialog.setMusicTeacher(musicTeacherName);
        mTeacherDialog.setArtTeacher(artTeacherName);
        DialogHelp.showSpecifiedFragmentDialog(mTeacherDialog);
    }

    /**
     * 设置学校名称，学校班级，学校老师
     */
    private void setViews() {
        // The helpers read mLoginInfo, but dealPhoto reloads LoginInfo from AppContext. The sex
        // icon therefore follows the stored record even when mLoginInfo was just edited in memory.
        setSchoolName();
        setStuAccount();
        setTeacherName();
        setRoomName();
        initRed();
        dealPhoto(AppContext.getInstance().getLoginInfoFromDb());
    }

    /**
     * 调整性别图标及默认头像
     */
    private void dealPhoto(LoginInfo info) {
        // Returns silently on a null record. Sex "1" maps to the male icon, and "0" or any other
        // value maps to the female one.
        if (info == null) return;
        switch (info.sex) {
            case "0"://女
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
            case "1"://男
                iv_sex.setBackgroundResource(R.mipmap.male);
                break;
            default://保密
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
        }
        UIHelper.updatePhoto(getContext(), photo);
    }

    /**
     * 手机号
     */
    private void setPhoneNum() {
        // Unbound means mobile is empty or "0": the label shows 未绑定 and the red marker appears.
        // Otherwise the number is shown as stored and the marker hides.
        if (StringUtils.isEmpty(mLoginInfo.mobile) || mLoginInfo.mobile.equals("0")) {
            tv_tel_red.setVisibility(View.VISIBLE);
            tv_tel.setText("未绑定");
        } else {
            tv_tel.setText(mLoginInfo.mobile);
            tv_tel_red.setVisibility(View.GONE);
        }
    }

    //  学校
    private void setSchoolName() {
        if (StringUtils.isEmpty(mLoginInfo.school_name)) {
            tv_school.setText("未绑定");
        } else {
            tv_school.setText(mLoginInfo.school_name);
        }
    }

    /**
     * 账号
     */
    private void setStuAccount() {
        // An empty or "0" account shows 未绑定. When an account exists, the iv_4_iv_stu_number icon
        // appears only if a phone is bound, the same condition under which click lets the row be
        // tapped.
        if (StringUtils.isEmpty(mLoginInfo.account) || "0".equals(mLoginInfo.account)) {
            tv_stu_number_1.setText("未绑定");
        } else {
            tv_stu_number_1.setText(mLoginInfo.account);
            if (StringUtils.isEmpty(mLoginInfo.mobile) || "0".equals(mLoginInfo.mobile)) {
                iv_4_iv_stu_number.setVisibility(View.GONE);
                // With the icon gone, the text is pinned to the parent's right edge. The else
                // branch removes that rule by passing 0, so the text sits back beside the icon.
                // Both branches must set the rule, because the params changed here persist across
                // calls.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_stu_number_1.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tv_stu_number_1.setLayoutParams(layoutParams);
            } else {
                iv_4_iv_stu_number.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_stu_number_1.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                tv_stu_number_1.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 老师姓名
     */
    private void setTeacherName() {
        // Produces two outputs: plain names for music_name and art_name, and a compact tv_teacher
        // label with icons. Null names become "", so the length and substring calls below never
        // see null.
        String admin_id = mLoginInfo.admin_id;//音乐老师id
        String art_admin_id = mLoginInfo.art_admin_id;
        String teacher_name = mLoginInfo.teacher_name == null ? "" : mLoginInfo.teacher_name;
        String art_teacher_name = mLoginInfo.art_teacher_name == null ? "" : mLoginInfo.art_teacher_name;

        MyLogUtil.e("teacher_name:" + teacher_name);
        MyLogUtil.e("art_teacher_name:" + art_teacher_name);

        // The literal text "null" is treated like an empty name, and either case shows 未绑定.
        if (!TextUtils.isEmpty(teacher_name) && !"null".equals(teacher_name)) {
            music_name.setText(teacher_name);
        } else {
            music_name.setText("未绑定");
        }
        if (!TextUtils.isEmpty(art_teacher_name) && !"null".equals(art_teacher_name)) {
            art_name.setText(art_teacher_name);
        } else {
            art_name.setText("未绑定");
        }

        // Whether a teacher is bound comes from the ids, not the names: an id that is "0", null or
        // empty means none.
        boolean hasMusic = !"0".equals(admin_id) && !StringUtils.isEmpty(admin_id); //音乐老师
        boolean hasArt = !"0".equals(art_admin_id) && !StringUtils.isEmpty(art_admin_id); //美术老师

        // Each icon is drawn as a square whose side equals the label's text size in pixels.
        int size = (int) tv_teacher.getTextSize();
        // With neither teacher bound, the iv_7_teacher icon hides and the label is pinned to the
        // parent's right edge.
        if (!hasArt && !hasMusic) { //两个老师都没绑定
            tv_teacher.setText("未绑定");
            iv_7_teacher.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_teacher.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_teacher.setLayoutParams(layoutParams);
        } else {
            SpannableStringBuilder sb = new SpannableStringBuilder();

            if (hasMusic) { //有音乐老师
                // The five characters "music" are only a placeholder; the ImageSpan over indices 0
                // to 5 draws the music icon in their place. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // appended later out of the span.
                sb.append("music");
                Drawable musicDrawable = getResources().getDrawable(R.mipmap.icon_category_music);
                musicDrawable.setBounds(0, 0, size, size);
                ImageSpan musicSpan = new ImageSpan(musicDrawable, ImageSpan.ALIGN_BASELINE);
                sb.setSpan(musicSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(" ");
                // Names are cut to fit narrow screens. At screenWidth 540 or less, "ABC" becomes
                // "AB...". On wider screens a five-character name keeps its first four characters
                // plus "...", and names of four or fewer stay whole.
                if (BaseApplication.screenWidth <= 540) { //低分辨率屏幕选择2位
                    if (teacher_name.length() > 2) {
                        sb.append(teacher_name.substring(0, 2))
                                .append("...");
                    } else {
                        sb.append(teacher_name);
                    }
                } else { //高分辨率屏幕选择4位
                    if (teacher_name.length() > 4) {
                        sb.append(teacher_name.substring(0, 4))
                                .append("...");
                    } else {
                        sb.append(teacher_name);
                    }
                }
            }

            if (hasArt) { //有美术老师
                // Two spaces separate the entries only when both teachers exist.
                if (hasMusic) {
                    sb.append("  ");
                }
                sb.append("art");
                Drawable artDrawable = getResources().getDrawable(R.mipmap.icon_category_painting);
                artDrawable.setBounds(0, 0, size, size);
                ImageSpan artSpan = new ImageSpan(artDrawable, ImageSpan.ALIGN_BASELINE);
                // The span covers the last three characters, the "art" just appended. Example with
                // both teachers and music name "Li": "music" (0–5) plus " " plus "Li" gives length
                // 8, the two spaces make 10, and "art" ends at 13, so the span runs from 10 to 13.
                sb.setSpan(artSpan, sb.length() - 3, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                sb.append(" ");

                if (BaseApplication.screenWidth <= 540) { //低分辨率屏幕选择2位
                    if (art_teacher_name.length() > 2) {
                        sb.append(art_teacher_name.substring(0, 2))
                                .append("...");
                    } else {
                        sb.append(art_teacher_name);
                    }
                } else { //高分辨率屏幕选择4位
                    if (art_teacher_name.length() > 4) {
                        sb.append(art_teacher_name.substring(0, 4))
                                .append("...");
                    } else {
                        sb.append(art_teacher_name);
                    }
                }
            }
            tv_teacher.setText(sb);
        }
    }

    private void setRoomName() {
        // Grades outside 1 to 15 count as unbound and stop here. Otherwise the label is the grade
        // text from StringUtils.getGradeStr, followed by a space and room_name when one is set;
        // for example, grade 3 with room "2" gives that grade text plus " 2".
        if (mLoginInfo.grade > 15 || mLoginInfo.grade < 1) {
            tv_classroom.setText("未绑定");
            return;
        }
        String gradeStr = StringUtils.getGradeStr(mLoginInfo.grade);
        if (StringUtils.isEmpty(mLoginInfo.room_name)) {
            tv_classroom.setText(gradeStr);
        } else {
            String roomText = gradeStr + " " + mLoginInfo.room_name;
            tv_classroom.setText(roomText);
        }
    }

    /**
     * 修改手机号
     */
    @Subscribe
    public void bindPhoneCallBack(BindPhoneEvent e) {
        // Runs when a BindPhoneEvent is posted on a bus this fragment is registered with. Both
        // rows are redrawn because the account icon depends on whether a phone is bound. Both read
        // mLoginInfo, which this handler does not reload.
        setPhoneNum();
        setStuAccount();
    }

    /**
     * 绑定账号
     */
    @Subscribe
    public void bindAccountCallBack(BindAccountEvent e) {
        // Passes the account and password saved in preferences ("" by default) to
        // BaseRequestHeader.createAuth, with the password hashed by MD5 first, and then redraws
        // the account row.
        String account = (String) SharedPreferencesUtils.getParam(getContext(), "account", "");
        String password = (String) SharedPreferencesUtils.getParam(getContext(), "password", "");
        BaseRequestHeader.createAuth(account, MD5.getMD5Code(password));
        setStuAccount();
    }


    /**
     * 头像
     */
    @Subscribe
    public void subscribeName(ModifyPhotoEvent e) {
        // Otto picks handlers by parameter type, so this method and the ModifyNameEvent overload
        // of the same name are separate subscribers.
        ImageLoaderUtils.displayImageByGlide(getContext(), e.head_img, photo);

    }

    /**
     * 个人信息-性别
     */
    @Subscribe
    public void subscribeSex(SexChangeEvent e) {
        // Uses the same icon mapping as dealPhoto but from an int index: 1 is male, and 0 or
        // anything else is female.
        switch (e.index) {
            case 0:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
            case 1:
                iv_sex.setBackgroundResource(R.mipmap.male);
                break;
            default:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
        }
        UIHelper.updatePhoto(getContext(), photo);
    }

    /**
     * 购买套餐，更新标识状态
     */
    @Subscribe
    public void subscribeBuyPackageEvent(BuyPackageEvent e) {
        // The flag follows the event alone; vip_id in mLoginInfo is not consulted here.
        if (e.isSuccessful) {  //支付成功
            iv_flag.setVisibility(View.VISIBLE);
        } else {
            iv_flag.setVisibility(View.GONE);
        }
    }

    //个人信息-姓名
    @Subscribe
    public void subscribeName(ModifyNameEvent e) {
        tv_name.setText(e.name);
    }

    /**
     * 班级变更
     */
    @Subscribe
    public void subscribeUDPEvent(UDPEvent e) {
        // Only UDP messages with code 203 are handled, and all others are ignored.
        if (e.udpMessage.code == 203) {
            // The chained assignment refreshes both the field and the local copy from AppContext.
            // An empty name falls back to the account saved in preferences.
            LoginInfo loginInfo = mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
            String name = loginInfo.name;
            if (StringUtils.isEmpty(name)) {
                tv_name.setText((String) SharedPreferencesUtils.getParam(getContext(), "account", ""));
            } else {
                tv_name.setText(name);
            }
            if (StringUtils.isEmpty(loginInfo.student_no) || "0".equals(loginInfo.student_no)) {
                tv_account.setText("学号：未绑定");
            } else {
                tv_account.setText("学号：" + loginInfo.student_no);
            }
            // 设置学校 班级等信息
            setViews();
        }
    }


    /**
     * 修改学校
     * 学校和学号是一对一的，修改掉学校学号也自动恢复成未绑定状态
     */
    @Subscribe
    public void subscribeModifySchoolEvent(ModifySchoolEvent e) {
        // loginInfo and mLoginInfo are the same object, so the edits below change the fragment's
        // state too before they are persisted.
        LoginInfo loginInfo = mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();

        loginInfo.school_name = e.currSchool.name;
        if (StringUtils.isEmpty(e.currSchool.name)) {   //更改学校
            tv_school.setText("未绑定");
        } else {
            tv_school.setText(e.currSchool.name);
        }
        loginInfo.school_id = String.valueOf(e.currSchool.id);

        // A school change resets the student number, music teacher and class: ids become "0" and
        // names "". Each matching label is set to 未绑定 directly rather than through setViews.
        loginInfo.student_no = "0";                     //更改学号
        tv_stu_number_1.setText("未绑定");

        loginInfo.teacher_name = "";                    //更改老师
        loginInfo.admin_id = "0";
        tv_teacher.setText("未绑定");

        loginInfo.room_id = "0";
        loginInfo.room_name = "";
        tv_classroom.setText("未绑定");                 //更改班级

        // Persists the edited record, so later reads from AppContext, such as dealPhoto's, see the
        // reset fields.
        AppContext.getInstance().updateLoginInfo(loginInfo);

        // Re-enables the name that subscribeStudentNo disabled, and greys the three reset labels.
        tv_name.setEnabled(true);

        tv_stu_number_1.setTextColor(getResources().getColor(R.color.gray_shallow));
        tv_teacher.setTextColor(getResources().getColor(R.color.gray_shallow));
        tv_classroom.setTextColor(getResources().getColor(R.color.gray_shallow));

    }


    /**
     * 绑定学号
     */
    @Subscribe
    public void subscribeStudentNo(ModifyStudentNoEvent e) {
        // Redraws the page from mLoginInfo, takes the name from the event, and disables tv_name
        // until a school change re-enables it.
        setViews();
        String name = e.name;
        tv_name.setText(name);
        tv_name.setEnabled(false);
    }

    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent event) {
        // Only the two labels change; mLoginInfo and the stored record are left as they are.
        tv_classroom.setText("未绑定");
        tv_teacher.setText("未绑定");
    }

    /**
     * 防止踢出班级以后，又加入以后，出现脏数据
     */
    @Subscribe
    public void subscribeRemovedFromDisEvent(RemovedFromDisEvent event) {
        // Applies only to class discussions (classroom_id above 0) and only when fromId differs
        // from this user's uid read as an int. All class and school fields are then cleared, saved
        // through updateLoginInfo and redrawn.
        if (event.mDiscussionBean.classroom_id > 0 && event.fromId != StringUtils.parseInt(mLoginInfo.uid)) {
            mLoginInfo.room_name = "";
            mLoginInfo.room_id = "0";
            mLoginInfo.admin_id = "0";
            mLoginInfo.teacher_name = "";
            mLoginInfo.art_teacher_name = "";
            mLoginInfo.art_admin_id = "0";
            mLoginInfo.school_id = "0";
            mLoginInfo.school_name = "";
            mLoginInfo.student_no = "";
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            setViews();
        }
    }

    /**
     * 修改群名称
     *
     * @param event --班级id ，和群名称
     */
    @Subscribe
    public void subscribeModifyDisNameEvent(ModifyDisNameEvent event) {
        updateLoginInfoFromDis(event.discussionBean);
    }

    /**
     * 创建群聊消息就看作创建班级消息
     */
    @Subscribe
    public void subscribeCreateDiscussionMessageEvent(CreateDiscussionMessageEvent event) {
        updateLoginInfoFromDis(event.discussionBean);
    }

    private void updateLoginInfoFromDis(DiscussionBean discussionBean) {
        // Shared by the rename and create handlers. A bean with classroom_id 0 or less is ignored.
        // Otherwise the room id and name are taken from the discussion and saved, and the class
        // label shows the bare dis_name without the grade text that setRoomName adds.
        if (discussionBean.classroom_id > 0) {
            mLoginInfo.room_id = String.valueOf(discussionBean.classroom_id);
            mLoginInfo.room_name = discussionBean.dis_name;
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            tv_classroom.setText(mLoginInfo.room_name);
        }
    }


}
