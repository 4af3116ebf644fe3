/*
 * Shows and edits the logged-in student's profile: initData fills the labels from mLoginInfo, and
 * click routes each tapped row to a dialog, a wheel popup or another screen. Edits go through
 * iModifyInfoPresenter.modify with a numeric code held in the shared type field (2 sex, 3 photo, 6
 * grade and term, 7 teacher). modifyCallback and modifyErrorCallback read that same field to
 * decide what to commit or roll back, so type must be set before each modify call. Photo changes
 * follow a longer chain: permission request, source dialog, album or camera, crop screen, upload
 * to Aliyun OSS, then a handler message that issues the modify. Event-bus subscribers update the
 * labels and login info when other screens change the school, student number or name.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.oss.ALiUploadManager;
import com.zenvetia.meiyu.common.views.SelectPopupWindow1;
import com.zenvetia.meiyu.event.ModifyGradeSemesterEvent;
import com.zenvetia.meiyu.event.ModifyNameEvent;
import com.zenvetia.meiyu.event.ModifyPhotoEvent;
import com.zenvetia.meiyu.event.ModifySchoolEvent;
import com.zenvetia.meiyu.event.ModifyStudentNoEvent;
import com.zenvetia.meiyu.event.SexChangeEvent;
import com.zenvetia.meiyu.event.UDPEvent;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.modules.personal.presenter.IModifyInfoPresenter;
import com.zenvetia.meiyu.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifyInfoView;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyInfo;
import com.zenvetia.meiyu.modules.personal.vo.response.ModifyInfoResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.UIHelper;
import com.yongchun.library.view.ImageCropActivity;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p/>
 * 页面布局：activity_detail.xml
 */

public class DetailActivity extends StudentBaseActivity implements IModifyInfoView, IUploadView {
    /**
     * Assigned by DetailActivity$$ViewBinder. They are package-private so that the binder, which
     * is in the same package, can set them.
     */
    AppBarLayout al_main;
    TextView tv_grade_term, tv_teacher, tv_school, tv_sex, tv_name, tv_account, tv_stu_number, tv_classroom;
    TextView tv_school_red, tv_stu_no_red, tv_teacher_red;
    SimpleDraweeView photo;

    /**
     * Code of the pending profile edit, shared between the request and its response. It is set
     * just before each modify call and read by modifyCallback and modifyErrorCallback to choose
     * the branch.
     */
    private int type;//修改类型
    public final static int ACTION_TYPE_ALBUM = 0;//打开相册
    public final static int ACTION_TYPE_PHOTO = 1;//打开相机
    /**
     * Selected sex as a 0/1 index into arrayOfString. initData seeds it from mLoginInfo.sex and
     * the dialog selection changes it; modifyCallback commits it only after the server accepts the
     * edit.
     */
    private int index = 1;
    /**
     * Order matters: index is used both as a position in this array and as the sex code sent to
     * the server, so position 1 must match the label initData shows for code 1.
     */
    private final String[] arrayOfString = {"女", "男"};
    private File imgFile;//图片文件
    private Bitmap bitmapPhoto;
    /**
     * The name row passes NAME and the student-number row passes STUDENT_NO to ModifyNameActivity
     * under the key flag.
     */
    private static final int NAME = 1;
    private static final int STUDENT_NO = 2;
    /**
     * Labels for the grade and term wheels, read from resources in initData. gradeDatas is indexed
     * through dealGradeIndex, not by grade number.
     */
    private String[] gradeDatas;
    private String[] termDatas;
    /**
     * Working copies of the grade, semester and paper range. They change before the server
     * answers, and modifyErrorCallback restores grade and semester from mLoginInfo on failure.
     */
    private int currentGrade;
    private int currentSemester;
    private int currentPaper;
    private IModifyInfoPresenter iModifyInfoPresenter;
    private SelectPopupWindow1 selectPopupWindow;
    /**
     * Teacher choices returned by ModifySchoolActivity under request code 100. The field stays
     * null until then, which makes the teacher row do nothing.
     */
    private ModifyInfoResponse teacher_data;
    private String selectedTeacherId;
    private boolean isModifyStuNo = false;
    /**
     * Absolute path of the camera's output file. It is set before the camera opens and read back
     * when the ACTION_TYPE_PHOTO result arrives.
     */
    private String theLarge;


    /**
     * Copies grade, semester and paper range into the working fields, then fills every label from
     * mLoginInfo. Teacher and classroom show blank when their ids parse to 0.
     */
    @Override
    protected void initData() {
        super.initData();
        gradeDatas = getResources().getStringArray(R.array.choose_grade_personal);
        termDatas = getResources().getStringArray(R.array.choose_term_personal);
        currentGrade = mLoginInfo.grade;
        currentSemester = mLoginInfo.semester;
        currentPaper = mLoginInfo.paper_range;
        //初始化数据
        tv_name.setText(mLoginInfo.name);
        tv_account.setText(mLoginInfo.account);
        tv_school.setText(mLoginInfo.school_name);
        // sex must parse as an integer here, or parseInt throws. Code 1 shows the male string; any
        // other value shows female.
        tv_sex.setText(Integer.parseInt(mLoginInfo.sex) == 1 ? getResources().getString(R.string.male) :
                getResources().getString(R.string.female));
        tv_stu_number.setText(mLoginInfo.student_no);
        tv_grade_term.setText(StringUtils.getGradeStr(mLoginInfo.grade) + StringUtils.getTermStr(mLoginInfo.semester));
        // Seeds the dialog selection with the stored sex code, so the current value is preselected
        // when the sex dialog opens.
        index = Integer.parseInt(mLoginInfo.sex);
        tv_teacher.setText(StringUtils.parseInt(mLoginInfo.admin_id) == 0 ? "" : mLoginInfo.teacher_name);
        tv_classroom.setText(StringUtils.parseInt(mLoginInfo.room_id) == 0 ? "" : mLoginInfo.room_name);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_detail);
    }

    @Override
    public void initPresenter() {
        // The presenter reports back to this view through modifyCallback and modifyErrorCallback.
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
    }

    /**
     * Rechecks the red markers on every resume, so they reflect changes made in screens opened
     * from here, such as the school picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initRed();
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        ImageLoaderUtils.displayBySex(this, photo, mLoginInfo.head_img, mLoginInfo.sex);
        // Initialises the upload manager here so it is ready before an image path reaches
        // onActivityResult.
        ALiUploadManager.getInstance().init(this);
    }

    /**
     * Shows each red marker when its id is empty or the string 0, which this class treats as not
     * set, and hides it otherwise. Example: a school_id of 0 shows the school marker.
     */
    private void initRed() {
        if (StringUtils.isEmpty(mLoginInfo.school_id) || "0".equals(mLoginInfo.school_id)) {
            tv_school_red.setVisibility(View.VISIBLE);
        } else {
            tv_school_red.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(mLoginInfo.student_no) || "0".equals(mLoginInfo.student_no)) {
            tv_stu_no_red.setVisibility(View.VISIBLE);
        } else {
            tv_stu_no_red.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(mLoginInfo.admin_id) || "0".equals(mLoginInfo.admin_id)) {
            tv_teacher_red.setVisibility(View.VISIBLE);
        } else {
            tv_teacher_red.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the results to PermissionsManager, which then calls onGranted or onDenied on the
     * action registered in readLocationImage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 弹出权限请求
     */
    private void readLocationImage() {

        // Requests storage read and camera access together. onGranted opens the picture source
        // dialog and onDenied shows a toast; both do nothing while isPaused is set.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if (isPaused) return;
                        handleSelectPicture();
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPaused) return;
                        Toast.makeText(DetailActivity.this, "没有读取文件权限,请到设置->应用管理 添加本应用的相关权限",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 点击选项
     */
    public void click(View view) {
        Bundle bundle;

        // All row clicks arrive here from the binder. The view id selects the action, and ids
        // without a case are ignored.
        switch (view.getId()) {
            // 修改照片
            case R.id.rl_photo:
                readLocationImage();
                break;

            //选择学校
            case R.id.rl_school:
                toActivityForResult(ModifySchoolActivity.class, 100);
                break;

            case R.id.rl_name:
                // The name can be edited only while no student number is set (empty or 0);
                // otherwise the tap does nothing.
                if ("0".equals(mLoginInfo.student_no) || StringUtils.isEmpty(mLoginInfo.student_no)) {
                    bundle = new Bundle();
                    bundle.putInt("flag", NAME);
                    toActivity(ModifyNameActivity.class, bundle);
                }
                break;
            //修改性别
            case R.id.rl_sex:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择性别");
                // Choosing an item only updates index; nothing is sent until the confirm button is
                // pressed.
                builder.setSingleChoiceItems(arrayOfString, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        index = which;
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // type 2 marks a sex edit. The payload is the chosen index as a string,
                        // for example 1 for the second entry.
                        type = 2;
                        showProgress("正在修改...请稍后");
                        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), type,
                                String.valueOf(index)));
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                break;
            //修改学号
            case R.id.rl_stu_number:
                // An empty school_id or 0 means no school is bound, and a student number
                // needs one.
                if (StringUtils.isEmpty(mLoginInfo.school_id) || Integer.parseInt(mLoginInfo.school_id) == 0) {
                    showToast("必须先绑定学校才能设置学号");
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("flag", STUDENT_NO);
                toActivity(ModifyNameActivity.class, bundle);
                break;
            case R.id.rl_grade_term:
                showSelectedGrade(tv_grade_term);
                break;
            case R.id.rl_teacher:
                // teacher_data is null until ModifySchoolActivity returns a result, so the teacher
                // row does nothing before a school is chosen there.
                if (teacher_data != null) showSelectTeacher(tv_teacher);
                break;
        }
    }

    /**
     * Offers the teacher names from teacher_data on one wheel under an empty label. On confirm it
     * shows the picked name at once and sends the matching teacher id; modifyCallback then commits
     * that id to login info.
     */
    private void showSelectTeacher(final TextView view) {
        selectPopupWindow = new SelectPopupWindow1(this);
        selectPopupWindow.setType(R.string.bound_teacher);
        selectPopupWindow.addWheelView("", teacher_data.teacher_data.values().toArray(new String[0]), 0);
        selectPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                type = 7;// 教师
                // The key must match the empty label given to addWheelView above. m indexes both
                // values() and keySet(), so the two arrays must list the map entries in the same
                // order for the name and id to belong together.
                int m = selectPopupWindow.getValues().get("");
                tv_teacher.setText(teacher_data.teacher_data.values().toArray(new String[0])[m]);
                selectedTeacherId = teacher_data.teacher_data.keySet().toArray(new String[0])[m];
                iModifyInfoPresenter.modify(new ModifyInfo(StringUtils.parseInt(mLoginInfo.uid), type,
                        selectedTeacherId));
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
     * Opens two wheels, grade and term, preset from the working values. On confirm it converts the
     * wheel indexes back into a grade number and a 1-based semester, then sends them with the
     * unchanged paper range.
     */
    private void showSelectedGrade(final TextView view) {
        selectPopupWindow = new SelectPopupWindow1(this);
        selectPopupWindow.setType("选择年级");
        selectPopupWindow.addWheelView("年级", gradeDatas, dealGradeIndex(currentGrade));
        // Semesters are 1-based while wheel indexes start at 0, so semester 2 preselects index 1.
        selectPopupWindow.addWheelView("学期", termDatas, currentSemester - 1);
        selectPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                int m = selectPopupWindow.getValues().get("学期");
                int n = selectPopupWindow.getValues().get("年级");
                // ++m turns the 0-based term index into the semester number before it is shown
                // here and stored below. The n guard keeps a negative index out of the array.
                view.setText(gradeDatas[(n > 0 ? n : 0)] + StringUtils.getTermStr(++m));
                type = 6;//请求类型为修改年级
                // ++n makes the index 1-based before mapping. Example: wheel index 6 becomes 7,
                // which dealSelectedGrade maps to grade 1.
                currentGrade = dealSelectedGrade(++n);// 将选中的索引转换为年级编号
                currentSemester = m;
                // The payload format is grade:semester:paper, for example 5:2:3 for grade 5,
                // semester 2 and paper range 3.
                iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), type,
                        currentGrade + ":" + currentSemester + ":" + currentPaper));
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
     * activity回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is read below only for RESULT_OK.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 69:
                // The image path comes from the outputPath extra and uploading starts at once.
                // Success is handed to the handler as a what=2 message carrying the callback's os
                // string, which the handler stores as head_img.
                String outputPath = data.getStringExtra("outputPath");
                imgFile = new File(outputPath);
                if (imgFile != null) {
                    showProgress("图片正在上传，请稍等");
                    ALiUploadManager.getInstance().uploadFile(imgFile.getPath(), new ALiUploadManager.ALiCallBack() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result, String os) {
                            hideProgress();
                            MyLogUtil.e("上传阿里云成功:" + os);
                            Message message = Message.obtain();
                            message.obj = os;
                            message.what = 2;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onError(PutObjectRequest request, ClientException clientExcepion,
                                            ServiceException serviceException) {
                            // On error the progress is hidden and a failure toast shown; head_img
                            // and the displayed photo stay unchanged.
                            hideProgress();
                            showErrorToast("上传失败");
                            MyLogUtil.e("上传阿里云失败clientExcepion:" + clientExcepion.getMessage() +
                                    ",serviceException:" + serviceException);
                        }

                        @Override
                        public void process(long progress, long total) {
                            // Logs a whole-number percentage using long arithmetic. Example: 512
                            // of 2048 gives 51200/2048 = 25.
                            MyLogUtil.e("上传中:" + progress * 100 / total + "%");
                        }
                    });
                } else {
                    showToast("选择图片失败");
                }
                break;

            case ACTION_TYPE_ALBUM:
            case ACTION_TYPE_PHOTO:
                // Album results carry a content Uri, which ImageUtils turns into a file path.
                // Camera results use theLarge, the file the camera was told to write. Either path
                // then goes to the crop screen.
                String picturePath = requestCode == ACTION_TYPE_ALBUM ? (ImageUtils.getImagePath(data
                        .getData(), DetailActivity.this)) : (requestCode == ACTION_TYPE_PHOTO ? theLarge : "");
                ImageCropActivity.startCrop(this, picturePath);
                break;

            // 修改班级信息
            case 100:
                // Stores the teacher choices returned by the school screen; this is what enables
                // the teacher row in click.
                teacher_data = data.getParcelableExtra("teacher_data");
                break;
        }
    }

    /**
     * 对图片的选择处理
     */
    private void handleSelectPicture() {
        // Shows the choose_picture options and passes the chosen position straight to
        // goToSelectPicture. Position 0 must therefore be the album entry and position 1 the
        // camera entry.
        DialogHelp.getSelectDialog(this, getResources().getStringArray(R.array.choose_picture),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToSelectPicture(which);
                    }
                }).show();
    }

    /**
     * 对跳转的处理
     */
    @SuppressLint("SimpleDateFormat")
    private void goToSelectPicture(int which) {
        switch (which) {
            case 0: // choose from photos
                Intent intent;
                // Before KitKat a GET_CONTENT chooser is used; from KitKat on, a PICK on the
                // external images collection. Both report under ACTION_TYPE_ALBUM.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "选择图片"), ACTION_TYPE_ALBUM);
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "选择图片"), ACTION_TYPE_ALBUM);
                }
                break;

            case 1: // take photo
                Uri imageUri;
                String cropFromCameraPath = "";
                // The photo folder is prepared only when external storage is mounted. Otherwise
                // the path stays empty and the method stops with a toast.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    cropFromCameraPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                            + "xzmusic" + "/Camera/";
                    File file = new File(cropFromCameraPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
                if (StringUtils.isEmpty(cropFromCameraPath)) {
                    UIHelper.showToast(this, "无法保存照片，请检查SD卡是否挂载");
                    return;
                }

                // The file name is music_ followed by a yyyyMMddHHmmss timestamp and .jpg.
                String fileName = "music_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + ".jpg";
                File file = new File(cropFromCameraPath, fileName);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    imageUri = Uri.fromFile(file);
                } else {
                    imageUri = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".fileprovider", file);
                }
                // Kept in a field because the camera result carries no path; onActivityResult
                // reads it under ACTION_TYPE_PHOTO.
                theLarge = cropFromCameraPath + fileName;

                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full image to that file.
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(openCameraIntent, ACTION_TYPE_PHOTO);
                break;
        }
    }


    /**
     * Handles a finished upload reported through IUploadView. It displays the new image via a
     * what=1 message, saves head_img, broadcasts ModifyPhotoEvent and sends a type 3 modify with
     * the image path.
     */
    @Override
    public void uploadCallback(UploadPhotoResponse resp) {
        type = 3;
        Message message = Message.obtain();
        message.obj = resp.img_path;
        message.what = 1;
        handler.sendMessage(message);

        mLoginInfo.head_img = resp.img_path;
        AppContext.getInstance().updateLoginInfo(mLoginInfo);
        sendEvent(new ModifyPhotoEvent(resp.img_path));
        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), type,
                resp.img_path));
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse resp, Object tag) {

    }

    @Override
    public void uploadWithTagCallbackError(Object o) {

    }

    /**
     * Commits the edit named by type only after the server accepts it. A sex edit updates the
     * label, login info and avatar and sends SexChangeEvent. A photo edit redisplays the avatar. A
     * grade edit copies the working values into login info and sends ModifyGradeSemesterEvent.
     */
    @Override
    public void modifyCallback(ModifyInfoResponse resp) {
        hideProgress();
        if (type == 2) {
            tv_sex.setText(arrayOfString[index]);
            mLoginInfo.sex = String.valueOf(index);
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            ImageLoaderUtils.displayBySex(this, photo, mLoginInfo.head_img, mLoginInfo.sex);
            sendEvent(new SexChangeEvent(index));
        } else if (type == 3) {// 图片上传
            ImageLoaderUtils.displayBySex(this, photo, mLoginInfo.head_img, mLoginInfo.sex);
            showToast("修改头像成功");
        } else if (type == 6) {
            mLoginInfo.grade = currentGrade;
            mLoginInfo.semester = currentSemester;
            mLoginInfo.paper_range = currentPaper;
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            sendEvent(new ModifyGradeSemesterEvent(currentGrade, currentSemester, currentPaper));
        }

        // Checked separately from the chain above: a teacher edit saves the chosen id and
        // displayed name to login info and hides the teacher marker.
        if (type == 7) {
            mLoginInfo.admin_id = selectedTeacherId;
            mLoginInfo.teacher_name = tv_teacher.getText().toString();
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            tv_teacher_red.setVisibility(View.GONE);
        }

    }

    @Override
    public void modifyErrorCallback(int i, String msg) {
        hideProgress();
        if (type == 7) {
            if (i > 0) {
                tv_teacher.setText("");
            }
        } else if (type == 6) {
            currentGrade = mLoginInfo.grade;
            currentSemester = mLoginInfo.semester;
            tv_grade_term.setText(StringUtils.getGradeStr(mLoginInfo.grade) + StringUtils.getTermStr(mLoginInfo.semester));
            if (!StringUtils.isEmpty(msg)) {
                showToast(msg);
            }
        }
    }

    /**
     * A new school invalidates the student number, teacher and classroom, so they are reset to 0
     * or empty in login info and on screen, and the name label is enabled again. The red markers
     * update on the next resume.
     */
    @Subscribe
    public void subscribeSchool(ModifySchoolEvent modifySchoolEvent) {
        mLoginInfo.school_name = modifySchoolEvent.currSchool.name;
        tv_school.setText(modifySchoolEvent.currSchool.name);
        mLoginInfo.school_id = String.valueOf(modifySchoolEvent.currSchool.id);
        mLoginInfo.student_no = "0";
        tv_stu_number.setText("");
        tv_teacher.setText("");
        tv_classroom.setText("");
        mLoginInfo.teacher_name = "";
        mLoginInfo.admin_id = "0";
        mLoginInfo.room_id = "0";
        mLoginInfo.room_name = "";
        AppContext.getInstance().updateLoginInfo(mLoginInfo);
        tv_name.setEnabled(true);
    }

    @Subscribe
    public void subscribeStudentNo(final ModifyStudentNoEvent studentNoEvent) {
        tv_stu_number.setText(studentNoEvent.student_no);
        tv_classroom.setText(studentNoEvent.room_name);
        tv_teacher.setText(studentNoEvent.teacher_name);
        tv_name.setText(studentNoEvent.name);
        tv_name.setEnabled(false);
        isModifyStuNo = true;
    }

    @Subscribe
    public void subscribeName(ModifyNameEvent modifyNameEvent) {
        tv_name.setText(modifyNameEvent.name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmapPhoto != null)
            bitmapPhoto.recycle();
    }

    /**
     * Code 203 redraws the name, student number and classroom from mLoginInfo, falling back to the
     * saved account when the name is empty. Other codes are ignored.
     */
    @Subscribe
    public void subscribeUDPEvent(UDPEvent udpEvent) {
        switch (udpEvent.udpMessage.code) {
            case 203:// 刷新显示的个人信息
                String name = mLoginInfo.name;
                if (StringUtils.isEmpty(name)) {
                    tv_name.setText((String) SharedPreferencesUtils.getParam(this, "account", ""));
                } else {
                    tv_name.setText(name);
                }
                tv_stu_number.setText(mLoginInfo.student_no);
                tv_classroom.setText(mLoginInfo.room_name);
                break;
        }

    }

    /**
     * Created in a field initializer, so the no-argument Handler binds to the looper of the thread
     * that builds the activity. A what 1 message only displays an image path; what 2 also records
     * the path as head_img and sends the type 3 modify.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) { // 显示图片等
                ImageLoaderUtils.display(msg.obj + "", photo);
            } else if (msg.what == 2) {
                // type is set again here because it is shared and may have changed while the
                // upload was running.
                type = 3;// 类型为3：修改头像
                mLoginInfo.head_img = msg.obj + "";
                AppContext.getInstance().updateLoginInfo(mLoginInfo);
                iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), type,
                        msg.obj + ""));
            }
        }
    };

    /*
        将年级展示对应到索引上
         */
    private int dealGradeIndex(int grade) {
        int result = 0;
        switch (grade) {
            case 1:
                result = 6;
                break;
            case 2:
                result = 7;
                break;
            case 3:
                result = 8;
                break;
            case 5:
                result = 1;
                break;
            case 6:
                result = 2;
                break;
            case 7:
                result = 3;
                break;
            case 8:
                result = 4;
                break;
            case 9:
                result = 5;
                break;
        }
        return result;
    }

    /**
     * 将选择结果转化到提交的数据结构上
     */
    private int dealSelectedGrade(int value) {
        int result = 0;
        switch (value) {
            case 1:
                result = 4;
                break;
            case 2:
                result = 5;
                break;
            case 3:
                result = 6;
                break;
            case 4:
                result = 7;
                break;
            case 5:
                result = 8;
                break;
            case 6:
                result = 9;
                break;
            case 7:
                result = 1;
                break;
            case 8:
                result = 2;
                break;
            case 9:
                result = 3;
                break;
        }
        return result;
    }

}
