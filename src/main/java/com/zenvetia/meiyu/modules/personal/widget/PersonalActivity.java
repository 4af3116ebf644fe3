/*
 * Shows and edits a student's profile: name, avatar, sex icon, VIP flag, student number, phone,
 * school, grade and term, class, and teachers. The binder fills the view fields first, then
 * initData copies grade and term from the base class's mLoginInfo and initView renders it. The
 * helpers that set labels all read that shared object, and event-bus subscribers rewrite it,
 * persist it through AppContext, then refresh labels. A grade change goes from popup to
 * presenter.modify, and modifyCallback commits it. An update check loads config, asks the server,
 * and confirms via dialogs tagged "upDate" and "download" before downloading and installing the
 * APK.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.BaseRequestHeader;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.Config;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.net.download.DownloadManager;
import com.zenvetia.meiyu.common.net.download.DownloadPresenterImpl;
import com.zenvetia.meiyu.common.task.InitConfigAsync;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentWithTipForTeacher;
import com.zenvetia.meiyu.common.views.DialogProgressFragment;
import com.zenvetia.meiyu.common.views.SelectPopupWindow1;
import com.zenvetia.meiyu.event.BindAccountEvent;
import com.zenvetia.meiyu.event.BindPhoneEvent;
import com.zenvetia.meiyu.event.BuyPackageEvent;
import com.zenvetia.meiyu.event.CreateDiscussionMessageEvent;
import com.zenvetia.meiyu.event.ModifyDisNameEvent;
import com.zenvetia.meiyu.event.ModifyGradeSemesterEvent;
import com.zenvetia.meiyu.event.ModifyNameEvent;
import com.zenvetia.meiyu.event.ModifyPhotoEvent;
import com.zenvetia.meiyu.event.ModifySchoolEvent;
import com.zenvetia.meiyu.event.ModifyStudentNoEvent;
import com.zenvetia.meiyu.event.RemoveDiscussionEvent;
import com.zenvetia.meiyu.event.RemovedFromDisEvent;
import com.zenvetia.meiyu.event.SexChangeEvent;
import com.zenvetia.meiyu.event.UDPEvent;
import com.zenvetia.meiyu.interfaces.IDownloadPersenter;
import com.zenvetia.meiyu.interfaces.IDownloadView;
import com.zenvetia.meiyu.interfaces.InitListen;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.widget.CompatibleBindStudentIdActivity;
import com.zenvetia.meiyu.modules.main.vo.response.UpdateInfo;
import com.zenvetia.meiyu.modules.personal.presenter.IModifyInfoPresenter;
import com.zenvetia.meiyu.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifyInfoView;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyInfo;
import com.zenvetia.meiyu.modules.personal.vo.response.ModifyInfoResponse;
import com.zenvetia.meiyu.utils.CheckUpdateUtil;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.SdCardUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;

public class PersonalActivity extends StudentBaseActivity implements IModifyInfoView, OnClickOkListener, OnClickCancleListener, IDownloadView {

    /**
     * These are written by PersonalActivity$$ViewBinder and cleared by its unbind. They are
     * package-visible so the binder in the same package can assign them, and they are null until
     * binding runs.
     */
    AppBarLayout al_main;

    CircleImageView photo;
    ImageView iv_sex;
    ImageView iv_school;
    TextView tv_name;
    TextView tv_tel;
    TextView tv_tel_red;
    TextView tv_school_name;
    TextView tv_account;
    RelativeLayout rl_stu_number;
    TextView tv_stu_number;
    ImageView iv_flag;
    TextView tv_grade_term;
    TextView tv_teacher;
    TextView tv_stu_number_1;
    TextView tv_school;
    TextView tv_classroom;
    TextView tv_school_red;
    TextView tv_stu_no_red;
    TextView tv_teacher_red;
    ImageView iv_4_iv_stu_number;
    ImageView iv_7_teacher;

    /**
     * Replaced by a new popup on every showSelectedGrade call. Its OK and cancel listeners read
     * this field, so they act on the latest popup.
     */
    private SelectPopupWindow1 selectPopupWindow;
    /**
     * Labels for the two popup wheels. The wheel indexes chosen by the user index into these
     * arrays.
     */
    private String[] termDatas, gradeDatas;
    /**
     * The grade, semester and paper range being edited. They are seeded from mLoginInfo in
     * initData and written back to it only in modifyCallback.
     */
    private int currentGrade, currentSemester, currentPaper;
    private DownloadManager downloadManager;
    private IDownloadPersenter mIDownloadPersenter;
    private DialogProgressFragment mProgressDialog;
    /**
     * Set by the newversion callback and read later by onCLickOk and downloadApk, so a download
     * needs a prior successful update check.
     */
    private UpdateInfo updateInfo;
    /**
     * Non-WiFi download confirmation, tagged "download". It is created lazily once and then
     * reused.
     */
    DialogFragmentWithConfirm dialogFragmentWithConfirm;
    /**
     * Upgrade prompt tagged "upDate". It is created once and made non-cancelable, so the user has
     * to pick one of its buttons.
     */
    DialogFragmentWithConfirm upDateDialogFragmentWithConfirm;
    /**
     * Reused across taps. Only the two teacher names are reset before each show.
     */
    private DialogFragmentWithTipForTeacher mTeacherDialog;


    /**
     * Refreshing the student-number marker on every resume lets it reflect a binding made on
     * another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initRed();
    }

    /**
     * Shows the red marker when student_no is empty or the sentinel "0" and hides it otherwise.
     * mLoginInfo must be non-null here.
     */
    private void initRed() {
        LoginInfo mLoginInfo = this.mLoginInfo;
        if (StringUtils.isEmpty(mLoginInfo.student_no) || "0".equals(mLoginInfo.student_no)) {
            tv_stu_no_red.setVisibility(View.VISIBLE);
        } else {
            tv_stu_no_red.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_personal);
    }

    @Override
    public void initPresenter() {
        // Both presenters get this activity as their view, so results come back through
        // modifyCallback, modifyErrorCallback and downlaodCallback.
        mIDownloadPersenter = new DownloadPresenterImpl(this);
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
    }

    private IModifyInfoPresenter iModifyInfoPresenter;

    @Override
    public void initData() {
        super.initData();
        // Both wheels are filled from these arrays, and indexes returned by the popup are looked
        // up in gradeDatas.
        gradeDatas = getResources().getStringArray(R.array.choose_grade_personal);
        termDatas = getResources().getStringArray(R.array.choose_term_personal);
        // When there is no login info, the three current values stay 0.
        if (mLoginInfo != null) {
            currentGrade = mLoginInfo.grade;
            currentSemester = mLoginInfo.semester;
            currentPaper = mLoginInfo.paper_range;
        }
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.personal_color));
        // dealPhoto sets the sex icon from the local login info. setViews later repeats it with
        // getNetLoginInfo, and dealPhoto skips a null argument.
        dealPhoto(mLoginInfo);
        UIHelper.updatePhoto(this, photo);
        // The VIP flag is hidden for an empty id, the literal text "null" or the sentinel "0". Any
        // other id shows it.
        if (StringUtils.isEmpty(mLoginInfo.vip_id) || "null".equals(mLoginInfo.vip_id)
                || "0".equals(mLoginInfo.vip_id)) {
            iv_flag.setVisibility(View.GONE);
        } else {
            iv_flag.setVisibility(View.VISIBLE);
        }

        tv_name.setText(mLoginInfo.name);
        // Both an empty value and "0" count as no student number and show the 未绑定 (unbound)
        // placeholder.
        if (StringUtils.isEmpty(mLoginInfo.student_no) || mLoginInfo.student_no.equals("0")) {
            tv_account.setText("学号：未绑定");
        } else {
            tv_account.setText("学号：" + mLoginInfo.student_no);
        }
        // The label is the grade text followed directly by the term text, with no separator. The
        // popup's OK handler builds the same label.
        tv_grade_term.setText(StringUtils.getGradeStr(mLoginInfo.grade)
                + StringUtils.getTermStr(mLoginInfo.semester));
        setPhoneNum();
        setViews();
    }

    /**
     * Re-reads mLoginInfo.mobile, so the new number appears only if that object already holds it
     * when the event arrives.
     */
    @Subscribe
    public void bindPhoneCallBack(BindPhoneEvent bindPhoneEvent) {
        setPhoneNum();
    }

    /**
     * Rebuilds the request auth from the saved account and the MD5 of the saved password, using ""
     * when either is absent. It then refreshes the account label.
     */
    @Subscribe
    public void bindAccountCallBack(BindAccountEvent bindAccountEvent) {
        String account = (String) SharedPreferencesUtils.getParam(this,
                "account", "");
        String pwd = MD5.getMD5Code((String) SharedPreferencesUtils.getParam(this,
                "password", ""));
        BaseRequestHeader.createAuth(account, pwd);
        setStuAccount();
    }

    /**
     * A mobile that is empty or "0" counts as unbound: the red marker and the placeholder are
     * shown. Otherwise the number is shown and the marker hidden.
     */
    private void setPhoneNum() {
        if (StringUtils.isEmpty(mLoginInfo.mobile) || mLoginInfo.mobile.equals("0")) {
            tv_tel_red.setVisibility(View.VISIBLE);
            tv_tel.setText("未绑定");
        } else {
            tv_tel.setText(mLoginInfo.mobile);
            tv_tel_red.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every label that depends on login info from mLoginInfo. Only the sex icon at the end
     * comes from the network copy of the login info.
     */
    private void setViews() {
        setSchoolName();
        setStuAccount();
        setTeacherName();
        setRoomName();
        initRed();
        dealPhoto(getNetLoginInfo());
    }

    private void setSchoolName() {
        if (StringUtils.isEmpty(mLoginInfo.school_name)) {
            tv_school.setText("未绑定");
        } else {
            tv_school.setText(mLoginInfo.school_name);
        }
    }

    /**
     * Only grades 1 to 15 are accepted; 0 or 16, for example, show the placeholder. With a grade
     * in range and no room, the grade text alone is shown. With grade 3 and a room name, the text
     * is the grade text, a space, then the room name.
     */
    private void setRoomName() {
        if (mLoginInfo.grade > 15 || mLoginInfo.grade < 1) {
            tv_classroom.setText("未绑定");
            return;
        }

        String s = StringUtils.getGradeStr(mLoginInfo.grade);
        if (StringUtils.isEmpty(mLoginInfo.room_name)) {  //未绑定班级，显示年级
            tv_classroom.setText(s);
            return;
        }
        s += " " + mLoginInfo.room_name;
        tv_classroom.setText(s);
    }

    public static final int NAME = 1;
    public static final int STUDENT_NO = 2;

    /**
     * Every bound click lands here and is dispatched on the view id. Ids with no case, such as the
     * school, classroom and alias rows, fall into default and do nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_grade_term:
                showSelectedGrade(tv_grade_term);
                break;
            case R.id.rl_stu_number:
                // Opening the student-number binding screen requires a bound mobile. Without one
                // the tap is ignored.
                if (StringUtils.isEmpty(mLoginInfo.mobile) || "0".equals(mLoginInfo.mobile)) {
                    return;
                }
                toActivity(CompatibleBindStudentIdActivity.class);
                break;
            case R.id.rl_settings:
                toActivity(SettingsActivity.class);
                break;
            case R.id.rl_feedback:
                CommonUtils.getCountByUmeng(PersonalActivity.this, UMengType.CLICK_FEEDBACK);
                toActivity(HelpWebActivity.class);
                break;
            case R.id.rl_about:
                toActivity(AboutActivity.class);
                break;
            case R.id.rl_check_update:
                checkUpdate();
                break;
            // Tapping the avatar and tapping the user row open the same detail screen.
            case R.id.rl_user_detail:
            case R.id.photo:
                toActivity(DetailActivity.class);
                break;
            case R.id.rl_tel:
                CommonUtils.getCountByUmeng(this, UMengType.CLICK_BIND_PHONE);
                toActivity(BindPhoneActivity.class);
                break;
            case R.id.rl_teacher:
                // The tap is ignored only when the label reads the placeholder. An empty label
                // still opens the dialog.
                if (!StringUtils.isEmpty(tv_teacher.getText().toString())) {
                    if ("未绑定".equals(tv_teacher.getText().toString())) {
                        return;
                    }
                }
                showTeacherDialog(mLoginInfo.teacher_name, mLoginInfo.art_teacher_name);
                break;
            default:
                break;
        }
    }

    /**
     * Stores both names on the shared dialog before each show, so it always displays the current
     * login info.
     */
    private void showTeacherDialog(String musicTeacher, String artTeacher) {
        if (mTeacherDialog == null) {
            mTeacherDialog = new DialogFragmentWithTipForTeacher();
        }
        mTeacherDialog.setMusicTeacher(musicTeacher);
        mTeacherDialog.setArtTeacher(artTeacher);
        DialogHelp.showSpecifiedFragmentDialog(mTeacherDialog);
    }

    /**
     * The chosen values are shown and sent to the server only when OK is pressed. Cancel just
     * closes the popup.
     */
    private void showSelectedGrade(TextView view) {

        selectPopupWindow = new SelectPopupWindow1(this);
        selectPopupWindow.setType("选择年级");
        // The grade wheel starts at the index dealGradeIndex maps from the stored grade. The
        // semester is 1-based, so semester 2 starts the term wheel at index 1.
        selectPopupWindow.addWheelView("年级", gradeDatas, StringUtils.dealGradeIndex(currentGrade));
        selectPopupWindow.addWheelView("学期", termDatas, currentSemester - 1);
        selectPopupWindow.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                // The values map is keyed by the wheel titles passed to addWheelView, so these
                // keys must match those titles exactly.
                int indexOfSemester = selectPopupWindow.getValues().get("学期");
                int indexOfGrade = selectPopupWindow.getValues().get("年级");
                // A negative grade index is clamped to 0 for the label. Term index 1 becomes
                // semester 2 through the +1.
                view.setText(gradeDatas[indexOfGrade > 0 ? indexOfGrade : 0]
                        + StringUtils.getTermStr(indexOfSemester + 1));
                // type 6 marks the pending request as a grade and term change, which is the only
                // kind modifyCallback and modifyErrorCallback act on.
                type = 6;
                currentGrade = StringUtils.dealSelectedGrade(indexOfGrade+1);
                currentSemester = indexOfSemester + 1;
                // uid must parse as an int or parseInt throws. The value is "grade:semester", so
                // grade 3 and semester 2 send "3:2". The label and current values have already
                // changed before the server replies.
                iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid),
                        type, currentGrade + ":" + currentSemester));
                selectPopupWindow.dismiss();
            }
        });

        selectPopupWindow.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow.dismiss();
            }
        });

    }



    /**
     * Loads config.xml, then checks the server for a newer version only if the network is
     * connected. Progress is hidden on the no-version, new-version and offline paths.
     */
    private void checkUpdate() {
        showProgress("正在检测...");

        final InitConfigAsync config = new InitConfigAsync(this);
        config.setInitListener(new InitListen() {
            @Override
            public void initSuccess(final Config loadedConfig) {
                MyLogUtil.d("初始化配置成功");
                config.cancel(false);
                if (NetUtils.isNetworkConnected(PersonalActivity.this)) {
                    CheckUpdateUtil checkUpdate = new CheckUpdateUtil();
                    // The check URL is the configured base followed directly by the user's school
                    // id.
                    checkUpdate.doCheckNetVersion(PersonalActivity.this, loadedConfig.CheckUpdataURL + mLoginInfo.school_id, new CheckUpdateUtil.CheckVersionCallback() {
                        @Override
                        public void noversion() {
                            hideProgress();
                            showToast("没有新版本");
                            MyLogUtil.d("没有新版本");
                        }

                        @Override
                        public void newversion(UpdateInfo updateInfo) {
                            // Kept so that a later onCLickOk for "upDate" or "download" has the
                            // URL to download.
                            PersonalActivity.this.updateInfo = updateInfo;
                            hideProgress();
                            MyLogUtil.d("有新版本:" + updateInfo.number);
                            // Built once and reused. Its "upDate" tag routes the button presses to
                            // onCLickOk or onClickCancle.
                            if (upDateDialogFragmentWithConfirm == null) {
                                upDateDialogFragmentWithConfirm = DialogHelp.newInstance("当前版本过低哦，是否选择升级？", "升级", "以后", PersonalActivity.this, PersonalActivity.this, "upDate");
                                upDateDialogFragmentWithConfirm.setCancelable(false);
                            }
                            DialogHelp.showSpecifiedFragmentDialog(upDateDialogFragmentWithConfirm, fragmentManager, "upDate");
                        }

                    });
                } else {
                    hideProgress();
                    showToast(R.string.hint_connect_net);
                }
            }

            @Override
            public void initFailed(String errMsg) {
                MyLogUtil.d("初始化配置失败");
                UIHelper.showToast(PersonalActivity.this, "初始化配置出错，请检查配置文件");
                System.exit(0);
                config.cancel(false);
            }
        });
        config.execute("config.xml");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing results to PermissionsManager is what triggers the onGranted or onDenied
        // callback registered in downloadApk.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }


    /**
     * Needs storage-write permission and an SD path before downloading. A progress dialog follows
     * the download, and installProcess runs once the download completes.
     */
    private void downloadApk(final UpdateInfo updateInfo) {
        PermissionsManager.getInstance()
                .requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                // Skips all UI when the activity is paused by the time the
                                // permission answer arrives.
                                if (isPaused) {
                                    return;
                                }
                                if (SdCardUtil.getSDPath() != null) {
                                    try {
                                        if (mProgressDialog == null) {
                                            mProgressDialog = new DialogProgressFragment();
                                            mProgressDialog.setCancelable(false);
                                            DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                                        } else if (!mProgressDialog.isVisible() && !mProgressDialog.isAdded()) {
                                            DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                                        }
                                        // The saved file name and the name passed to
                                        // installProcess must be the same, or the installer is
                                        // pointed at the wrong file.
                                        mIDownloadPersenter.download(updateInfo.url, "新知美育.apk", new UIProgressListener() {
                                            @Override
                                            public void onUIProgress(long bytesRead, long responseLength, boolean done, Object tag) {
                                                if (done) {
                                                    // Dismissing with state loss allowed keeps this
                                                    // callback from failing if the activity has already
                                                    // saved its state.
                                                    mProgressDialog.dismissAllowingStateLoss();
                                                    installProcess("新知美育.apk");
                                                } else {
                                                    mProgressDialog.onProgressChange(bytesRead, responseLength);
                                                }
                                            }

                                            @Override
                                            public void onFailed(Object data) {
                                                mProgressDialog.dismissAllowingStateLoss();
                                                UIHelper.showToast(PersonalActivity.this, "下载失败");
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    UIHelper.showToast(PersonalActivity.this, "SD卡不存在");
                                }
                            }

                            @Override
                            public void onDenied(String permission) {
                                if (isPaused) {
                                    return;
                                }
                                Toast.makeText(PersonalActivity.this, "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                            }
                        });
    }


    @Subscribe
    public void subscribeName(ModifyPhotoEvent modifyPhotoEvent) {
        ImageLoaderUtils.displayImageByGlide(this, modifyPhotoEvent.head_img, photo);
    }

    @Subscribe
    public void subscribeSex(SexChangeEvent sexChangeEvent) {
        // Index 1 picks the male icon. Index 0 and any other value pick female.
        switch (sexChangeEvent.index) {
            case 1:
                iv_sex.setBackgroundResource(R.mipmap.male);
                break;
            case 0:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
            default:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
        }
        UIHelper.updatePhoto(PersonalActivity.this, photo);
    }

    @Subscribe
    public void subscribeBuyPackageEvent(BuyPackageEvent buyPackageEvent) {
        // A successful purchase shows the VIP flag and a failed one hides it.
        if (buyPackageEvent.isSuccessful) {
            iv_flag.setVisibility(View.VISIBLE);
        } else {
            iv_flag.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void subscribeName(ModifyNameEvent modifyNameEvent) {
        tv_name.setText(modifyNameEvent.name);
    }

    /**
     * A null info is ignored. The sex string "1" means male, and "0" or anything else means
     * female. A null sex string would throw in the String switch.
     */
    private void dealPhoto(LoginInfo netLoginInfo) {
        if (netLoginInfo == null) {
            return;
        }
        switch (netLoginInfo.sex) {
            case "0":
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
            case "1":
                iv_sex.setBackgroundResource(R.mipmap.male);
                break;
            default:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
        }
        UIHelper.updatePhoto(PersonalActivity.this, photo);
    }

    @Subscribe
    public void subscribeUDPEvent(UDPEvent udpEvent) {
        // Only code 203 triggers a refresh. Name and student number are taken from the network
        // login info first.
        if (udpEvent.udpMessage.code == 203) {
            LoginInfo netLoginInfo = getNetLoginInfo();
            String name = netLoginInfo.name;
            // An empty name falls back to the account saved in preferences, which defaults to "".
            if (StringUtils.isEmpty(name)) {
                //如果用户没有修改用户名，则用户名为最开始登陆的账号名
                name = (String) SharedPreferencesUtils.getParam(
                        PersonalActivity.this,
                        "account", "");
                tv_name.setText(name);
            } else {
                tv_name.setText(name);
            }
            // Here only an empty student number shows the placeholder, so "0" is displayed as a
            // number, unlike in initView.
            if (StringUtils.isEmpty(netLoginInfo.student_no))
                tv_account.setText("学号：未绑定");
            else
                tv_account.setText("学号：" + netLoginInfo.student_no);
            setViews();
        }
    }

    private void setStuAccount() {
        if (StringUtils.isEmpty(mLoginInfo.account) || "0".equals(mLoginInfo.account)) {
            tv_stu_number_1.setText("未绑定");
        } else {
            tv_stu_number_1.setText(mLoginInfo.account);
            // With an account but no mobile, the arrow icon is hidden and the text is aligned to
            // the parent's right edge to fill its place. This cast needs the label's parent to be
            // a RelativeLayout.
            if (StringUtils.isEmpty(mLoginInfo.mobile) || "0".equals(mLoginInfo.mobile)) {
                iv_4_iv_stu_number.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_stu_number_1.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tv_stu_number_1.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onClickCancle(String tag) {
        if (tag.equals("download"))
            dialogFragmentWithConfirm.dismiss();
        else if (tag.equals("upDate")) {
            upDateDialogFragmentWithConfirm.dismiss();
        }
    }

    @Override
    public void onCLickOk(String tag) {
        if (tag.equals("download")) {
            dialogFragmentWithConfirm.dismiss();
            downloadApk(updateInfo);
        } else if (tag.equals("upDate")) {
            upDateDialogFragmentWithConfirm.dismiss();
            if (NetUtils.isNetworkConnected(this)) {
                int connectedType = NetUtils.getConnectedType(this);
                // On a non-WiFi connection the user is asked first; on WiFi the download starts at
                // once. With no connection only a toast is shown.
                if (connectedType != ConnectivityManager.TYPE_WIFI) {
                    if (dialogFragmentWithConfirm == null) {
                        dialogFragmentWithConfirm = DialogHelp.newInstance("当前网络非WIFI，是否继续下载？", "下载",
                                "取消", this, this, "download");
                        dialogFragmentWithConfirm.setCancelable(false);
                    }
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "download");
                } else {
                    downloadApk(updateInfo);
                }
            } else {
                showToast(R.string.hint_connect_net);
            }
        }
    }

    @Override
    public void modifyCallback(ModifyInfoResponse modifyInfoResponse) {
        hideProgress();
        LoginInfo mLoginInfo = this.mLoginInfo;
        if(this.type == 6){
            mLoginInfo.grade = this.currentGrade;
            mLoginInfo.semester = this.currentSemester;
            mLoginInfo.paper_range = this.currentPaper;
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            sendEvent(new ModifyGradeSemesterEvent(currentGrade,currentSemester,currentPaper));
        }
    }

    @Override
    public void modifyErrorCallback(int code, String msg) {
        if(this.type == 6 && !StringUtils.isEmpty(msg)) showToast(msg);
    }

    @Subscribe
    public void subscribeModifySchoolEvent(ModifySchoolEvent schoolEvent) {
        LoginInfo mLoginInfo = this.mLoginInfo;
        mLoginInfo.school_name = schoolEvent.currSchool.name;
        if (StringUtils.isEmpty(schoolEvent.currSchool.name)) {
            tv_school.setText("未绑定");
        } else {
            tv_school.setText(schoolEvent.currSchool.name);
        }
        mLoginInfo.school_id = String.valueOf(schoolEvent.currSchool.id);
        mLoginInfo.student_no = "0";
        tv_stu_number_1.setText("未绑定");
        mLoginInfo.teacher_name = "";
        mLoginInfo.admin_id = "0";
        tv_teacher.setText("未绑定");
        mLoginInfo.room_id = "0";
        mLoginInfo.room_name = "";
        tv_classroom.setText("未绑定");
        AppContext.getInstance().updateLoginInfo(mLoginInfo);
        // The name field is enabled again here, after subscribeStudentNo disabled it.
        tv_name.setEnabled(true);
        tv_stu_number_1.setTextColor(getResources().getColor(R.color.gray_shallow));
        tv_teacher.setTextColor(getResources().getColor(R.color.gray_shallow));
        tv_classroom.setTextColor(getResources().getColor(R.color.gray_shallow));
    }

    @Subscribe
    public void subscribeStudentNo(ModifyStudentNoEvent stuNo) {
        setViews();
        tv_name.setText(stuNo.name);
        tv_name.setEnabled(false);
    }

    /**
     * Builds one label holding the music teacher and the art teacher. Each is shown as a category
     * icon followed by a possibly shortened name.
     */
    private void setTeacherName() {
        String admin_id = mLoginInfo.admin_id;
        String art_admin_id = mLoginInfo.art_admin_id;
        String teacher_name = mLoginInfo.teacher_name;
        String art_teacher_name = mLoginInfo.art_teacher_name;
        boolean havaAdmin = false, haveArtAdmin = false;
        // An admin id that is empty or "0" means that teacher is not bound.
        if (!"0".equals(admin_id) && !StringUtils.isEmpty(admin_id))
            havaAdmin = true;
        if (!"0".equals(art_admin_id) && !StringUtils.isEmpty(art_admin_id))
            haveArtAdmin = true;
        // The icons are scaled to a square the size of the label's text.
        int textSize = (int) tv_teacher.getTextSize();
        // With no teacher at all, the arrow is hidden and the placeholder is aligned to the right
        // edge.
        if (!haveArtAdmin && !havaAdmin) {
            tv_teacher.setText("未绑定");
            iv_7_teacher.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_teacher.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_teacher.setLayoutParams(layoutParams);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (havaAdmin) {
                // The five characters "music" are placeholder text covered by the icon span over
                // positions 0 to 5. This works only because the music part always comes first.
                builder.append("music");
                Drawable d1 = getResources().getDrawable(R.mipmap.icon_category_music);
                d1.setBounds(0, 0, textSize, textSize);
                ImageSpan span = new ImageSpan(d1, DynamicDrawableSpan.ALIGN_BASELINE);
                builder.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                if (BaseApplication.screenWidth <= 540) {//为了小屏幕机型适配
                    // A name longer than the limit keeps its first 2 characters on narrow screens,
                    // or 4 otherwise, plus "...". A 5-character name on a 720-wide screen keeps
                    // its first 4 characters and adds "...". The name must be non-null.
                    if (teacher_name.length() > 2) {
                        builder.append(teacher_name.substring(0, 2))
                                .append("...");
                    } else {
                        builder.append(teacher_name);
                    }
                } else {
                    if (teacher_name.length() > 4) {
                        builder.append(teacher_name.substring(0, 4))
                                .append("...");
                    } else {
                        builder.append(teacher_name);
                    }
                }
            }

            if (haveArtAdmin) {
                // Two spaces separate the art part from a music part that comes before it.
                if (havaAdmin) {
                    builder.append("  ");
                }
                builder.append("art");
                Drawable d1 = getResources().getDrawable(R.mipmap.icon_category_painting);
                d1.setBounds(0, 0, textSize, textSize);
                ImageSpan span = new ImageSpan(d1, DynamicDrawableSpan.ALIGN_BASELINE);
                // The art span is counted from the end because its start depends on the music
                // part. For example, "music AB" plus two spaces is 10 characters, so "art" covers
                // positions 10 to 13.
                builder.setSpan(span, builder.length() - 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                if (BaseApplication.screenWidth <= 540) {//为了小屏幕机型适配
                    if (art_teacher_name.length() > 2) {
                        builder.append(art_teacher_name.substring(0, 2))
                                .append("...");
                    } else {
                        builder.append(art_teacher_name);
                    }
                } else {
                    if (art_teacher_name.length() > 4) {
                        builder.append(art_teacher_name.substring(0, 4))
                                .append("...");
                    } else {
                        builder.append(art_teacher_name);
                    }
                }
            }
            tv_teacher.setText(builder);
        }
    }

    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent event) {
        tv_classroom.setText("未绑定");
        tv_teacher.setText("未绑定");
    }

    @Subscribe
    public void subscribeRemovedFromDisEvent(RemovedFromDisEvent event) {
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

    @Subscribe
    public void subscribeModifyDisNameEvent(ModifyDisNameEvent event) {
        updateLoginInfoFromDis(event.discussionBean);
    }

    @Subscribe
    public void subscribeCreateDiscussionMessageEvent(CreateDiscussionMessageEvent event) {
        updateLoginInfoFromDis(event.discussionBean);
    }

    /**
     * Only classroom discussions (classroom_id > 0) update the room. The label then shows the room
     * name alone, without the grade prefix that setRoomName adds.
     */
    private void updateLoginInfoFromDis(DiscussionBean disBean) {
        if (disBean.classroom_id > 0) {
            mLoginInfo.room_id = String.valueOf(disBean.classroom_id);
            mLoginInfo.room_name = disBean.dis_name;
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            //显示更新后的班级名称
            tv_classroom.setText(mLoginInfo.room_name);
        }
    }

    @Override
    public void downlaodCallback() {

    }
}
