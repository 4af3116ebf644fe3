/*
 * Lets a student write an application text, shown against a 100-character counter, and attach up
 * to nine images, then submits both through ActiveApplyPresenterImpl. Images come from the camera
 * or the Matisse gallery picker after a runtime permission check. Each image is compressed with
 * Luban and uploaded one at a time to Alibaba OSS, and every returned URL is appended to
 * mUploadList. mImageList drives the grid and carries a trailing placeholder entry "默认" while it
 * has room. On submit the URLs are joined into one string on the request; on success a refresh
 * event is posted and the screen closes.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.adapter.ImageUploadAdapter;
import com.zenvetia.meiyu.common.adapter.MainAdapter;
import com.zenvetia.meiyu.common.bean.MessageEvent;
import com.zenvetia.meiyu.common.oss.ALiUploadManager;
import com.zenvetia.meiyu.common.popupwindow.CheckImgModeWindow;
import com.zenvetia.meiyu.common.views.DialogPreviewFragment;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.modules.archive.baseview.ActiveApplyView;
import com.zenvetia.meiyu.modules.archive.presenter.ActiveApplyPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.ActiveApplyRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveApplyDetailResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 新增,编辑共同参与活动
 */
public class ActiveGroupApplyActivity extends StudentBaseActivity implements ActiveApplyView, MainAdapter.onItemOnclickListener, ImageUploadAdapter.OnUploadImgLinstener, CheckImgModeWindow.OnCheckImgModeListener {

    /**
     * These fields are package-visible so the generated ViewBinder in this package can assign
     * them.
     */
    TextView tvCurrentNumber;
    EditText etInputInfo;
    MyRecycleView myUploadRecycleView;

    private ActiveApplyPresenterImpl mPresenterImpl;
    //上传实体类
    private ActiveApplyRequest mActiveApplyRequest;

    /**
     * Set when the text length reaches 99 and cleared after the 100-character toast, so the
     * warning shows once each time typing climbs from 99 to 100.
     */
    private boolean islMaxCount;

    private ImageUploadAdapter mImageUploadAdapter;

    private String actType;
    private String actAId;

    private CheckImgModeWindow checkImgModeWindow;
    /**
     * Static so the static showPreviewDialog can reach it. onDestroy nulls it so the fragment is
     * not held past this activity.
     */
    public static DialogPreviewFragment mDialogPreviewFragment;

    /**
     * Empty for a new application. It is set from the launch bundle when an existing application
     * is edited, and is sent as the request's apply id.
     */
    private String applyId = "";

    //最多上传9张图
    private int mMaxUploadImg = 9;

    /**
     * Backs the image grid. It holds local paths or content URIs of new pictures, URLs of existing
     * ones, and the trailing placeholder "默认" while there is room.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Holds only uploaded URLs, with no placeholder. Delete and preview index it by the same
     * position as mImageList, so the two must stay in step: an upload error takes the images that
     * got no URL off mImageList.
     */
    private ArrayList<String> mUploadList = new ArrayList<>();//用于上传本地服务器的list

    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    private final int CAMERA  = 1;
    private final int GALLERY = 2;
    /**
     * Kept between launching the camera and onActivityResult, because a capture intent with
     * EXTRA_OUTPUT writes to that Uri and returns no path in its result.
     */
    private String FILE_PATH;// 拍照图片的保存路径

    /**
     * Rebuilt from mUploadList on every submit.
     */
    private String strImgFile = "";
    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        // Four images per grid row.
        myUploadRecycleView.setLayoutManager(new GridLayoutManager(this, 4));

        checkImgModeWindow = new CheckImgModeWindow(this);
        checkImgModeWindow.setOnCheckImgModeListener(this);

        // Initialises the shared OSS uploader before any upload can start from this screen.
        ALiUploadManager.getInstance().init(this);



    }

    @Override
    protected void initData() {
        super.initData();

        // The adapter is given mImageList itself, so the list changes below only need
        // notifyDataSetChanged.
        mImageUploadAdapter = new ImageUploadAdapter(this, mImageList, R.layout.item_upload_image);
        myUploadRecycleView.setAdapter(mImageUploadAdapter);
        // The launching Intent must carry a Bundle extra named "bundle" with type and aId.
        // applyId, applyContent and imgFile are present only when an existing application is
        // edited.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        actType = bundle.getString("type");
        actAId = bundle.getString("aId");

        if(bundle.containsKey("applyId")) {
            applyId = bundle.getString("applyId");
           }
        if(bundle.containsKey("applyContent")) {
            etInputInfo.setText(bundle.getString("applyContent"));
        }
        if(bundle.containsKey("imgFile")) {

        MyLogUtil.d(TAG,bundle.getStringArrayList("imgFile").toString());

        ArrayList<String> imgFile = bundle.getStringArrayList("imgFile");
        MyLogUtil.d(TAG,imgFile.size()+"");

        // Existing image URLs go into both lists at the same positions, since they are already
        // uploaded. The placeholder is then appended only if room remains; for example, nine
        // images leave none.
        if (imgFile != null) {
            if (imgFile.size() > 0) {
                mImageList.addAll(imgFile);
                mUploadList.addAll(imgFile);
            }

            if (mImageList.size() < mMaxUploadImg) {
                mImageList.add("默认");
            }
            mImageUploadAdapter.notifyDataSetChanged();
        }else{
          mImageList.add("默认");
                mImageUploadAdapter.notifyDataSetChanged();
        }
        }else{
            // With no images passed in, the grid starts with only the placeholder.
            mImageList.add("默认");
            mImageUploadAdapter.notifyDataSetChanged();
        }

        // Built once here and reused for every submit; click fills in only the content and the
        // file string before sending.
        mActiveApplyRequest = new ActiveApplyRequest();
        mActiveApplyRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        mActiveApplyRequest.setA_id(actAId);
        mActiveApplyRequest.setType(actType);
        mActiveApplyRequest.setApply_id(applyId);


    }

    @Override
    protected void initEvent() {
        // The adapter is created in initData, so this registration needs initData to have run
        // first.
        mImageUploadAdapter.setonItemOnclickListener(this);
        mImageUploadAdapter.setOnUploadImgLinstener(this);
    }

    @Override
    public void initPresenter() {

        mPresenterImpl = new ActiveApplyPresenterImpl(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_active_apply);

        // ADJUST_PAN pans the window to keep the focused edit text above the keyboard instead of
        // resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    /**
     * Called by the binder after each text change. It updates the counter; for example, 37
     * characters shows "37/100".
     */
    public void editTextDetailChange(Editable s) {
        int currentNumber = s.length();
        tvCurrentNumber.setText(currentNumber + "/100");

        if (currentNumber == 99) {
            islMaxCount = true;
        }

        // The toast needs the flag set at a length of 99, so it shows when typing steps from 99 to
        // 100. Deleting back to 99 arms it again.
        if (currentNumber == 100 && islMaxCount) {
            //达到100个字时提示
            showErrorToast("不能超过100个字");
            islMaxCount = false;
        }
    }


    public void click(View v) {
        switch (v.getId()) {
            case R.id.button1:
                strImgFile ="";
                // Joins the uploaded URLs with a ';' after each one; for example, URLs a and b
                // give "a;b;", and no images give an empty string.
                for (int i = 0; i < mUploadList.size(); i++) {

                    strImgFile = strImgFile + mUploadList.get(i) + (";");
                }

                // Empty text stops the submit before the request is changed.
                if (TextUtils.isEmpty(etInputInfo.getText().toString())) {
                    showToast("申请理由必须填写");

                    return;
                }
                MyLogUtil.d("strImgFile" + strImgFile);
                mActiveApplyRequest.setApply_content(etInputInfo.getText().toString());
                mActiveApplyRequest.setFile(strImgFile);


                // Sends the filled request; the screen closes only in
                // getActivityApplicationCallback.
                mPresenterImpl.getCommitApply(mActiveApplyRequest);
                break;
        }
    }


    @Override
    public void getActivityApplicationCallback(String response) {

        // Shows the server's message, posts a refresh event with code 1 on the app bus, then
        // closes this screen.
        showToast(response);
        //刷新数据
        BusProvider.getBusInstance().post(new MessageEvent(1, "刷新页面"));
        finish();

    }

    @Override
    public void getActivityApplicationErrorCallback() {

    }

    @Override
    public void getActivityProfileListDetailCallback(ActiveApplyDetailResponse response) {

    }

    @Override
    public void getActivityProfileListDetailErrorCallback() {

    }

    @Override
    public void onDeleteClick(int postion) {

        // Removes the same index from both lists. mUploadList is shorter while uploads are pending.
        mImageList.remove(postion);
        // The guard skips the second removal when that position has no URL yet.
        if (postion < mUploadList.size()) {
            mUploadList.remove(postion);
        }
        // Re-adds the placeholder once there is room again; for example, deleting one of nine
        // images leaves eight and appends it. A trailing placeholder that is already there is not
        // added twice.
        if (mImageList.size() < mMaxUploadImg && mImageList.size() != 0) {
            if (!mImageList.get(mImageList.size() - 1).equals("默认")) {
                mImageList.add("默认");
            }
        }
        mImageUploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemOnclick(int position) {
        // Only the placeholder opens the camera or gallery popup; any other cell previews the
        // uploaded URLs, starting at that position.
        if (mImageList.get(position).equals("默认")) {
            // 显示选择相机或相册PopupWindow
            checkImgModeWindow.initPopWindow();
            checkImgModeWindow.showAtLocation(findViewById(R.id.relativeLayout),
                    position);
        } else {
            showPreviewDialog(mUploadList, position);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses dismissAllowingStateLoss because the activity may already have saved its state at
        // this point, where a plain dismiss can throw. It is skipped while the activity is
        // finishing.
        if (mDialogPreviewFragment != null && mDialogPreviewFragment.isVisible() && !isFinishing()) {
            mDialogPreviewFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDialogPreviewFragment = null;
    }

    /**
     * Static and tied to the static field, so only one preview is tracked at a time. The dismiss
     * listener closes whichever fragment that field holds.
     */
    public static void showPreviewDialog(ArrayList<String> mSampleImages, int position) {
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(mSampleImages, position);
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });

        DialogHelp.showSpecifiedFragmentDialog(mDialogPreviewFragment);
    }

    /**
     * 检查拍照权限
     */
    public void checkPermissionsCamera(final int position) {
        PermissionsManager.getInstance()
                .requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // A grant that arrives while isPaused is set does nothing.
                        if (isPaused) {
                            return;
                        }

                        // savePath stays empty unless external storage is mounted; the check below
                        // turns an empty path into a toast and an early return.
                        String savePath = "";
                        /**
                         * 创建文件夹xzmusic, 用来存放拍照的图片.
                         */
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + "/xzmusic/Camera/";
                            File savedir = new File(savePath);
                            if (!savedir.exists()) {
                                savedir.mkdirs();
                            }
                        }

                        // 没有挂载SD卡，无法保存文件
                        if (StringUtils.isEmpty(savePath)) {
                            UIHelper.showToast(ActiveGroupApplyActivity.this,
                                    "无法保存照片，请检查SD卡是否挂载");
                            return;
                        }

                        // 拍照Intent  启动相机
                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // Names the file by the current time, to the second, using the pattern
                        // yyyyMMddHHmmss.
                        String strImgName = "music_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                        //以时间秒为单位创建文件
                        File out = new File(savePath, strImgName);

                        Uri uri;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(out);
                        } else {
                            /**
                             * 7.0 及以上通过FileProvider提供拍照输出Uri
                             */
                            uri = FileProvider.getUriForFile(ActiveGroupApplyActivity.this, getPackageName() + ".fileprovider", out);
                        }
                        // Stored before launching, so onActivityResult can add this path to the
                        // grid and upload it.
                        FILE_PATH = savePath + strImgName;
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(openCameraIntent, CAMERA);
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPaused) {
                            return;
                        }
                        showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                    }
                });

    }


    /**
     * 检查相册权限
     */
    public void checkPermissionsGallery(final int position) {
        PermissionsManager.getInstance()
                .requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if (isPaused) {
                            return;
                        }
                        // Acts only when the tapped cell is the placeholder.
                        if (mImageList.get(position).equals("默认")) {
                            int mMaxSelectable = 0;
                            // The placeholder is counted in the size, so the limit equals the free
                            // slots. With only the placeholder, 10 - 1 = 9; with three images plus
                            // the placeholder, 10 - 4 = 6.
                            if (mImageList.size() <= mMaxUploadImg) {
                                mMaxSelectable = (mMaxUploadImg + 1) - mImageList.size();
                            }
                            Matisse.from(ActiveGroupApplyActivity.this)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(mMaxSelectable)
                                    .showSingleMediaType(true)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Zhihu)
                                    .imageEngine(new GlideEngine())
                                    .forResult(GALLERY);

                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPaused) {
                            return;
                        }
                        showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA && resultCode == Activity.RESULT_OK) {
            // Drops the trailing placeholder that was tapped, appends the photo, then re-adds the
            // placeholder if there are fewer than nine entries.
            mImageList.remove(mImageList.size() - 1);
            mImageList.add(FILE_PATH);

            if (mImageList.size() < mMaxUploadImg) {
                mImageList.add("默认");
            }
            // Uploads only the new photo. The upload chain hides the progress dialog when it ends
            // or fails.
            ArrayList<String> list = new ArrayList<String>();
            list.add(FILE_PATH);
            showProgress("图片正在上传，请稍等");
            UplodeFile(list, 0);
            mImageUploadAdapter.notifyDataSetChanged();
        }

        if (requestCode == GALLERY && resultCode == Activity.RESULT_OK) {
            mImageList.remove(mImageList.size() - 1);

            // The grid shows the picked content URIs, while the upload below uses their file paths
            // from obtainPathResult.
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                Uri uri = uris.get(i);
                mImageList.add(uri.toString());
            }


            if (mImageList.size() < mMaxUploadImg) {
                mImageList.add("默认");
            }
            final List<String> pathList = Matisse.obtainPathResult(data);
            UplodeFile(pathList, 0);
            showProgress("图片正在上传，请稍等");
            mImageUploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Compresses and uploads list[i], then calls itself with i + 1 from the upload success
     * callback. So files go up strictly one after another, and their URLs reach mUploadList in
     * list order. The last success hides the progress dialog.
     */
    public void UplodeFile(final List<String> list, int i) {
        final String imgur = list.get(i);
        MyLogUtil.d("path:", imgur);
        Luban.with(this)
                .load(imgur)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {

                        // Starts the upload on a new thread, off the thread that delivered the
                        // compression result.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                ALiUploadManager.getInstance().uploadFile(file.getPath(), new ALiUploadManager.ALiCallBack() {
                                    @Override
                                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String fileOSSUrl) {
                                        MyLogUtil.e("上传阿里云成功:" + fileOSSUrl);
                                        putImage(fileOSSUrl);
                                        // For a list of three files, i = 0 and i = 1 continue the
                                        // chain, and i = 2 ends it.
                                        if (list.size() - 1 > i) {
                                            int j = i + 1;
                                            UplodeFile(list, j);
                                        } else {
                                            hideProgress();
                                        }
                                    }

                                    @Override
                                    public void onError(PutObjectRequest putObjectRequest,
                                                        ClientException clientException,
                                                        ServiceException serviceException) {
                                        // Any failure ends the chain. Files after the failed one
                                        // are not uploaded, and leave the grid with it.
                                        hideProgress();
                                        showErrorToast("上传失败");
                                        mImageUploadAdapter.keepFirst(mUploadList.size(), mMaxUploadImg);
                                        MyLogUtil.e("上传阿里云失败clientExcepion:" + clientException.getMessage() + ",serviceException:" + serviceException);
                                    }

                                    @Override
                                    public void process(long cu, long total) {
                                        // Logs progress as a whole percentage; for example, 512 of
                                        // 2048 gives 25%.
                                        MyLogUtil.e("上传中:" + (cu * 100) / total + "%");
                                    }
                                });
                            }
                        }.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the chain the same way an upload failure
                        // does.
                        hideProgress();
                        showErrorToast("上传失败");
                        mImageUploadAdapter.keepFirst(mUploadList.size(), mMaxUploadImg);
                    }
                }).launch();

    }

    /**
     * Called from the upload success callback, once per file and in order.
     */
    public void putImage(String image) {
        mUploadList.add(image);
        MyLogUtil.d("mUploadList:", mUploadList.size() + "");

    }

    /**
     * Both popup callbacks only start the matching permission check, which opens the camera or the
     * picker once permission is granted.
     */
    @Override
    public void openCamera(int position) {
        checkPermissionsCamera(position);
    }

    @Override
    public void openGallery(int position) {
        checkPermissionsGallery(position);

    }
}
