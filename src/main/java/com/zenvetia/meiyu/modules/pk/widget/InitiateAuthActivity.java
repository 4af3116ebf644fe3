/*
 * Screen for creating or editing a student's authentication entry: a title, a description, a type,
 * a grade and up to six images. The intent's "bundle" extra decides the mode: pageType "1" starts
 * blank, and any other value loads the entry by id through the presenter, whose callbacks fill the
 * form. Images picked by camera or Matisse are shown at once from mImageList, then compressed with
 * Luban and uploaded one at a time through ALiUploadManager, with each returned path appended to
 * mUploadList. Saving joins those paths with "#" and sends them with the form through the
 * presenter. The init hooks must run in the order initPresenter, initData, initView, initEvent,
 * because each one uses objects that the earlier ones create.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.Manifest;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.adapter.ImageUploadAdapter;
import com.zenvetia.meiyu.common.adapter.MainAdapter;
import com.zenvetia.meiyu.common.oss.ALiUploadManager;
import com.zenvetia.meiyu.common.popupwindow.CheckImgModeWindow;
import com.zenvetia.meiyu.common.views.DialogFragmentAuthTip;
import com.zenvetia.meiyu.common.views.DialogPreviewFragment;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.pk.presenter.InitiateAuthPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.InitiateAuthView;
import com.zenvetia.meiyu.modules.pk.vo.request.InitiateAuthRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.SaveInitiateRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.InitiateAuthResponse;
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

public class InitiateAuthActivity extends StudentBaseActivity implements InitiateAuthView,MainAdapter.onItemOnclickListener,
        ImageUploadAdapter.OnUploadImgLinstener,CheckImgModeWindow.OnCheckImgModeListener,OnClickOkListener{

    EditText etContent;
    EditText etDescribe;
    TextView tvAuthType;
    TextView tvGrade;
    TextView tvCurrentNumber;
    MyRecycleView myRecycleView;

    private InitiateAuthPresenterImpl mAuthPresenterImpl;
    private InitiateAuthRequest mAuthDetailsRequest;
    private SaveInitiateRequest mSaveInitiateRequest;

    private OptionsPickerView optionsPickerView1;
    private OptionsPickerView optionsPickerView2;

    /**
     * Cap on entries in mImageList, placeholder included, so at most six images with no
     * placeholder, or five images plus the placeholder.
     */
    private int mMaxUploadImg = 6;

    /**
     * Display list for the grid adapter: local paths, URI strings or loaded paths, plus an
     * optional trailing placeholder.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Uploaded or loaded paths only, with no placeholder. Their positions are expected to line up
     * with mImageList for preview and delete.
     */
    private ArrayList<String> mUploadList = new ArrayList<>();

    private ImageUploadAdapter mImageUploadAdapter;
    private CheckImgModeWindow checkImgModeWindow;
    private String pageType;
    private String initiateId;
    /**
     * Set when the description reaches 99 characters, so the over-limit toast fires only on the
     * step from 99 to 100.
     */
    private boolean islMaxCount;
    /**
     * Static so that the static showPreviewDialog can store it. onDestroy clears it.
     */
    public static DialogPreviewFragment mDialogPreviewFragment;
    private DialogFragmentAuthTip dialogFragmentAuthTip;
    private List<String> options1Items = new ArrayList<>();
    private List<String> options2Items = new ArrayList<>();
    private boolean isShowDialog = true;

    /**
     * Path of the pending camera photo, kept between launching the camera and onActivityResult.
     */
    private String FILE_PATH;
    private final int CAMERA = 1;
    private final int GALLERY = 2;
    /**
     * Defaults are sent when the user never opens a picker: type "0" and grade "1".
     */
    private String strType = "0";
    private String strGrade = "1";
    private String strImgFile = "";
    @Override
    protected void initEvent() {
        // mImageUploadAdapter is created in initView, so this must run after it.
        mImageUploadAdapter.setonItemOnclickListener(this);
        mImageUploadAdapter.setOnUploadImgLinstener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.v6_color));
        myRecycleView.setLayoutManager(new GridLayoutManager(this,4));
        // "默认" marks the add-image slot
        if (pageType.equals("1")) {
            mImageList.add("默认");
        }
        mImageUploadAdapter = new ImageUploadAdapter(this,mImageList,R.layout.item_upload_image);
        myRecycleView.setAdapter(mImageUploadAdapter);

        checkImgModeWindow = new CheckImgModeWindow(this);
        checkImgModeWindow.setOnCheckImgModeListener(this);

        // The uploader is initialised here, before any UplodeFile call can reach it.
        ALiUploadManager.getInstance().init(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_initiate_auth);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initPresenter() {
        mAuthPresenterImpl = new InitiateAuthPresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        options1Items.add("证书认定");
        options2Items.add("国家级");
        options2Items.add("省级");
        options2Items.add("市级");
        options2Items.add("区县级");
        options2Items.add("校级");
        options2Items.add("其他");

        optionsPickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                tvAuthType.setText(tx);
                // The type is stored as the picked index; options1Items has one entry, so this is
                // always "0".
                strType = String.valueOf(options1);
            }
        }).setTitleText("认证方式").setCancelColor(getResources().getColor(R.color.v6_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        optionsPickerView1.setNPicker(options1Items,null,null);

        optionsPickerView2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options2Items.get(options1);
                tvGrade.setText(tx);
                // The grade is not the index: StringUtils.getCertificateLevel maps the picked
                // label text to the code sent to the server.
                strGrade = StringUtils.getCertificateLevel(options2Items.get(options1));
            }
        }).setTitleText("证书级别").setCancelColor(getResources().getColor(R.color.v6_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        optionsPickerView2.setNPicker(options2Items,null,null);

        // The bundle is read without a null check, so the starting intent must carry it with
        // "pageType", and with "id" in edit mode.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");

        mAuthDetailsRequest = new InitiateAuthRequest();
        mAuthDetailsRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        pageType = bundleExtra.getString("pageType");
        initiateId = bundleExtra.getString("id");
        if (pageType.equals("1")) {
            mAuthDetailsRequest.setId("");
        }else{
            mAuthDetailsRequest.setId(initiateId);
            // Edit mode loads the existing entry. The reply arrives in
            // getInitiateAuthDetailsCallback or getInitiateAuthDetailsErrorCallback.
            mAuthPresenterImpl.getInitiateAuthDetails(mAuthDetailsRequest);
        }
        mSaveInitiateRequest = new SaveInitiateRequest();
        mSaveInitiateRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);

    }

    /**
     * Called by the ViewBinder's TextWatcher after each change. With 87 characters the counter
     * reads "87/100".
     */
    public void editTextDetailChange(Editable editable){
        int strLength = editable.length();
        tvCurrentNumber.setText(strLength+"/100");
        // The flag is armed at 99 and consumed at 100. Typing from 98 to 99 to 100 shows the toast
        // once; deleting back to 99 re-arms it; pasting straight from 50 to 100 shows nothing.
        if (strLength == 99){
            islMaxCount = true;
        }
        if (strLength == 100 && islMaxCount){
            showErrorToast("不能超过100个字");
            islMaxCount = false;
        }
    }

    public void click(View view){
        switch (view.getId()){
            case R.id.linearLayout1://认证方式
                optionsPickerView1.show();
                break;
            case R.id.linearLayout2://证书级别
                optionsPickerView2.show();
                break;
            case R.id.button1:
                // The id is blank for a new entry and the loaded id otherwise, matching how
                // initData set up the details request.
                if (pageType.equals("1")){
                    mSaveInitiateRequest.setId("");
                }else{
                    mSaveInitiateRequest.setId(initiateId);
                }
                // The request is filled before validation, so a rejected save still leaves these
                // values on mSaveInitiateRequest.
                mSaveInitiateRequest.setTitle(etContent.getText().toString());
                mSaveInitiateRequest.setType(strType);
                mSaveInitiateRequest.setGrade(strGrade);
                mSaveInitiateRequest.setContent(etDescribe.getText().toString());

                // Reset on every press, so paths from an earlier attempt are not appended twice.
                strImgFile = "";
                if (mUploadList.size() > 0){
                    // Each path gets a trailing "#": uploads ["a.jpg","b.jpg"] build
                    // "a.jpg#b.jpg#".
                    for (int i = 0; i < mUploadList.size(); i++){
                        strImgFile += mUploadList.get(i)+"#";
                    }
                }
                // Checks run in the order title, description, images, and the first failure shows
                // its toast and stops the save.
                if (TextUtils.isEmpty(etContent.getText().toString())){
                    showToast("请填写认证内容");
                    return;
                }
                if (TextUtils.isEmpty(etDescribe.getText().toString())){
                    showToast("请填写技能描述");
                    return;
                }
                if (TextUtils.isEmpty(strImgFile)){
                    showToast("请选择图片上传");
                    return;
                }    if (!TextUtils.isEmpty(strImgFile)){
                    // Drops the final "#", turning "a.jpg#b.jpg#" into "a.jpg#b.jpg", the same
                    // format that getInitiateAuthDetailsCallback splits.
                    strImgFile = strImgFile.substring(0,strImgFile.length()-1);
                }
                MyLogUtil.d("strImgFile:"+strImgFile);
                mSaveInitiateRequest.setImgs(strImgFile);
                // The result arrives in saveInitiateCallback or saveInitiateErrorCallback.
                mAuthPresenterImpl.saveInitiate(mSaveInitiateRequest);
                break;
        }
    }


    @Override
    public void onDeleteClick(int position) {
        // The same position is removed from both lists, which relies on them being aligned. The
        // bounds check on mUploadList covers a grid entry whose upload has not landed.
        mImageList.remove(position);
        if (position < mUploadList.size()) {
            mUploadList.remove(position);
        }
        // The placeholder is restored once there is room again: six images with no placeholder,
        // minus one, leaves five, and the placeholder is appended, giving six entries.
        if (mImageList.size() < mMaxUploadImg && mImageList.size() != 0){
            if (!mImageList.get(mImageList.size()-1).equals("默认")){
                mImageList.add("默认");
            }
        }
        mImageUploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemOnclick(int i) {
        // A tap on the placeholder opens the camera-or-gallery popup, which calls back openCamera
        // or openGallery. A tap on an image previews mUploadList from the same index.
        if (mImageList.get(i).equals("默认")) {
            checkImgModeWindow.initPopWindow();
            checkImgModeWindow.showAtLocation(findViewById(R.id.relativeLayout), i);
        } else {
            showPreviewDialog(mUploadList, i);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The preview is dismissed with state loss allowed, because onPause may come after state
        // is saved; this is skipped when the activity is already finishing.
        if (mDialogPreviewFragment != null && mDialogPreviewFragment.isVisible() && !isFinishing()){
            mDialogPreviewFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDialogPreviewFragment = null;
    }

    public static void showPreviewDialog(ArrayList<String> mImageList, int positon) {
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(mImageList, positon);
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal goes through the static field, so it acts on whichever preview was
                // stored most recently.
                mDialogPreviewFragment.dismiss();
            }
        });
        DialogHelp.showSpecifiedFragmentDialog(mDialogPreviewFragment);
    }

    public void showAuthTipDialog(){
        // The tip dialog instance is reused until onCLickOk clears it, after which the next call
        // builds a fresh one.
        isShowDialog = false;
        if (dialogFragmentAuthTip == null) {
            dialogFragmentAuthTip = DialogHelp.newInstance(this,"");
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentAuthTip);
    }

    @Override
    public void onCLickOk(String options1) {
        dialogFragmentAuthTip = null;
    }

    public void checkPermissionsCamera(final int id) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // isPaused comes from the base activity. A permission result that arrives while
                // the screen is paused is ignored, so no camera is launched from the background.
                if (isPaused) {
                    return;
                }

                String dir = "";
                // The photo folder exists only when external storage is mounted; otherwise dir
                // stays empty and the toast below stops the capture.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xzmusic/Camera/";
                    File file = new File(dir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }

                if (StringUtils.isEmpty(dir)) {
                    UIHelper.showToast(InitiateAuthActivity.this, "无法保存照片，请检查SD卡是否挂载");
                    return;
                }
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file name has second precision, for example music_20240101120000.jpg-style
                // names, so two captures within the same second would share a name.
                String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                String fileName = "music_" + time + ".jpg";
                File fDir = new File(dir, fileName);
                Uri uri = null;
                // Before Android N a plain file URI is passed to the camera. From N on a
                // FileProvider content URI is used, with authority packageName plus
                // ".fileprovider", which the manifest must declare.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    uri = Uri.fromFile(fDir);
                }else{
                    uri = FileProvider.getUriForFile(InitiateAuthActivity.this,getPackageName()+".fileprovider",fDir);
                }
                // Saved for onActivityResult, since the camera writes to the URI and returns no
                // path.
                FILE_PATH = dir+fileName;
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 1 matches the CAMERA constant checked in onActivityResult.
                startActivityForResult(cameraIntent, 1);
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
    public void checkPermissionsGallery(final int position) {

        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPaused) {
                    return;
                }
                // Picking only starts from the placeholder slot, which is always the last entry.
                if (mImageList.get(position).equals("默认")) {
                    int choosableNum = 0;
                    if (mImageList.size() <= mMaxUploadImg) {
                        // The size includes the placeholder, so the count is max + 1 - size: with
                        // two images plus the placeholder, size 3, the user may pick 6 + 1 - 3 = 4
                        // more.
                        choosableNum = mMaxUploadImg + 1 - mImageList.size();
                    }
                    Matisse.from(InitiateAuthActivity.this)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .maxSelectable(choosableNum)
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
        if (requestCode == CAMERA && resultCode == RESULT_OK) {
            // Removes the last entry, expected to be the placeholder the user tapped; the new
            // image takes its place.
            mImageList.remove(mImageList.size() - 1);

            mImageList.add(FILE_PATH);
            // The placeholder comes back only if there is still room: five images make size 5, so
            // it is re-added; six do not.
            if (mImageList.size() < mMaxUploadImg) {
                mImageList.add("默认");
            }
            //这里需要压缩
            ArrayList<String> mSelectPath = new ArrayList<>();
            mSelectPath.add(FILE_PATH);
            // The progress dialog stays up until UplodeFile's chain ends, either with hideProgress
            // after the last file or on an error.
            showProgress("图片正在上传，请稍等");
            UplodeFile(mSelectPath,0);
            mImageUploadAdapter.notifyDataSetChanged();

        }

        if (requestCode == GALLERY && resultCode == RESULT_OK) {
            mImageList.remove(mImageList.size() - 1);
            List<Uri> mSelectUri;
            mSelectUri = Matisse.obtainResult(data);
            for (Uri uri : mSelectUri) {
                // The grid shows the picked content URIs, while the upload below uses Matisse's
                // file paths for the same selection.
                mImageList.add(uri.toString());
            }
            if (mImageList.size() < mMaxUploadImg) {
                mImageList.add("默认");
            }
            showProgress("图片正在上传，请稍等");
            UplodeFile(Matisse.obtainPathResult(data),0);

            mImageUploadAdapter.notifyDataSetChanged();
        }
        // Result for request code 10004: both lists are replaced with the returned "imageList",
        // and the placeholder is re-added when there is room.
        if (requestCode == 10004 && resultCode == RESULT_OK){
            mImageList.clear();
            ArrayList<String> array = data.getStringArrayListExtra("imageList");
            for (String imagePath : array) {
                mImageList.add(imagePath);
            }
            if (mImageList.size() < mMaxUploadImg) {
                mImageList.add("默认");
            }
            mUploadList.clear();
            mUploadList.addAll(array);
            mImageUploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads list entries one after another, starting at index times. Each file is compressed
     * with Luban, which leaves files under 100 KB as they are, then uploaded on a new thread. On
     * success the next index is processed, so paths reach mUploadList in selection order.
     */
    public void UplodeFile(final List<String> list,final int times){
        final String path = list.get(times);
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {
                        // The OSS upload is started on its own thread, off the compress callback's
                        // thread.
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                ALiUploadManager.getInstance().uploadFile(file.getPath(), new ALiUploadManager.ALiCallBack() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result,final String filePath) {
                                        MyLogUtil.e("上传阿里云成功:" + filePath);
                                        // The returned path is recorded before the chain moves on,
                                        // so a later failure keeps the paths already uploaded.
                                        putImage(filePath);
                                        // The chain continues while an index remains: with three
                                        // paths, times 0 and 1 recurse, and times 2 hides the
                                        // progress.
                                        if (list.size() - 1 > times){
                                            UplodeFile(list,times + 1);
                                        }else{
                                            hideProgress();
                                        }

                                    }

                                    @Override
                                    public void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        // A failed upload ends the chain, so the remaining files
                                        // in the list are not attempted.
                                        hideProgress();
                                        showErrorToast("上传失败");
                                        MyLogUtil.e("上传阿里云失败clientExcepion:" + clientException.getMessage() + ",serviceException:" + serviceException);

                                    }

                                    @Override
                                    public void process(long currentSize, long totalSize) {
                                        // Logs the percentage using integer division: 512 of 2048
                                        // bytes logs 25%.
                                        MyLogUtil.e("上传中:" + (currentSize * 100 / totalSize) + "%");
                                    }
                                });
                            }
                        }.start();


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure also ends the chain and dismisses the progress.
                        hideProgress();
                        showErrorToast("上传失败");
                    }
                }).launch();

    }

    public void putImage(String filePath){
        mUploadList.add(filePath);
        MyLogUtil.d("mUploadList:",""+mUploadList.size());
    }


    @Override
    public void openCamera(int id) {
        // The id argument is not used by checkPermissionsCamera.
        checkPermissionsCamera(id);

    }


    @Override
    public void openGallery(int position) {

        checkPermissionsGallery(position);

    }

    @Override
    public void getInitiateAuthDetailsCallback(InitiateAuthResponse detailsInfo) {
        if (detailsInfo != null){
            etContent.setText(detailsInfo.details.getTitle());
            etDescribe.setText(detailsInfo.details.getContent());
            // The type and grade codes from the server overwrite the defaults, so a save that
            // doesn't touch the pickers sends them back unchanged.
            strType = detailsInfo.details.getType();
            if (strType.equals("0")){
               tvAuthType.setText("证书认定");
            }
            strGrade = detailsInfo.details.getGrade();
            // Grade codes map to labels: 1 national, 2 provincial, 3 city, 4 district, 5 other, 6
            // school. Any other code leaves the label as it was.
            switch (strGrade){
                case "1":
                    tvGrade.setText("国家");
                    break;
                case "2":
                   tvGrade.setText("省级");
                    break;
                case "3":
                    tvGrade.setText("市级");
                    break;
                case "4":
                   tvGrade.setText("区县");
                    break;
                case "5":
                   tvGrade.setText("其他");
                    break;
                case "6":
                  tvGrade.setText("校级");
                    break;
            }
            if (!TextUtils.isEmpty(detailsInfo.details.getImgs())){
                String imgs = detailsInfo.details.getImgs();
                // Images are stored as one "#"-joined string: "a.jpg#b.jpg" adds two entries to
                // both lists, and then the placeholder, for a size of 3.
                String[] strings = imgs.split("#");
                for (int i=0;i< strings.length;i++){
                    mImageList.add(strings[i]);
                    mUploadList.add(strings[i]);
                }
                if (mImageList.size() < mMaxUploadImg) {
                    mImageList.add("默认");
                }
                mImageUploadAdapter.notifyDataSetChanged();
            }else{
                // With no images, the placeholder alone lets the user start adding.
                mImageList.add("默认");
                mImageUploadAdapter.notifyDataSetChanged();
            }

        }


    }

    @Override
    public void getInitiateAuthDetailsErrorCallback() {

    }

    @Override
    public void saveInitiateErrorCallback() {

    }

    @Override
    public void saveInitiateCallback(String jsonData) {
            // The server's response text is shown as is; result code 2 then tells the caller that
            // a save happened.
            showToast(jsonData);
            setResult(2,new Intent());
            finish();
    }


}
