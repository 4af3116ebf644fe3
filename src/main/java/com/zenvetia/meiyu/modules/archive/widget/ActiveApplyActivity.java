/*
 * Shows one activity's details and lets a student sign up for it, with a screen layout chosen by
 * the type passed in the intent bundle. The base class lifecycle hooks create the presenter, read
 * the bundle, build the two request objects, set up the two image grids and register listeners.
 * initView reads actType, which initData sets, so initData must already have run by then, and
 * initPresenter must run before initData. For types other than "-1", sign-up needs photos: camera
 * or gallery picks are appended to the grid and uploaded one at a time. Each returned URL is
 * collected, and the joined URLs become the request's file field. Presenter callbacks deliver the
 * detail or the sign-up result.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenvetia.meiyu.modules.archive.vo.request.ActiveApplyDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.request.ActiveApplyRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveApplyDetailResponse;
import com.zenvetia.meiyu.modules.pk.adapter.SpeciaCertifyItemAdapter;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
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
 * 活动报名页面根据type不同填写不同报名信息
 * aId活动ID actType 活动类型  1文艺 2实践 -1 活动
 *
 */
public class ActiveApplyActivity extends StudentBaseActivity implements ActiveApplyView, MainAdapter.onItemOnclickListener, ImageUploadAdapter.OnUploadImgLinstener, CheckImgModeWindow.OnCheckImgModeListener, SpeciaCertifyItemAdapter.OnApeciaCertifyClickListener {


    /**
     * The generated view binder assigns these views, which is why they are package-private, and
     * clears them again on unbind.
     */
    TextView tvToolbarTitle;
    TextView tvTitle;
    ImageView imgDetail;
    TextView tvActiveInfo;
    TextView tvRequirements;
    TextView tvRecruitmentScope;
    TextView tvRecruitmentNumber;
    TextView tvActiveTime;
    TextView tvDeadline;
    TextView tvSponsor;
    TextView tvTip;
    MyRecycleView myRecycleView1;
    MyRecycleView myUploadRecycleView;
    LinearLayout mLinearLayout;
    LinearLayout mUploadImgLayout;
    /**
     * This field is static so that showPreviewDialog can be called without an instance. onPause
     * dismisses the dialog and onDestroy drops the reference, so the fragment is not held after
     * this screen is gone.
     */
    public static DialogPreviewFragment mDialogPreviewFragment;


    /**
     * The placeholder entry counts in size checks against this limit. With 8 real images the list
     * also holds the placeholder (9 entries), while with 9 real images it holds no placeholder.
     */
    private int mMaxUploadImg = 9;  //图片上传最多只能上传9张
    /**
     * Display list of local paths or URI strings, plus the trailing placeholder. mUploadList holds
     * only remote URLs, added in upload-completion order. An upload error takes the images that got
     * no URL off this list, so the URL of the image at a position is at the same position there.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    private ArrayList<String> mUploadList = new ArrayList<>();
    /**
     * Holds the other_img images from the detail response, shown read-only in myRecycleView1. The
     * list is handed to mAdapter when the adapter is created, and it is filled once the detail
     * arrives.
     */
    private ArrayList<String> otherImg = new ArrayList<>();
    private SpeciaCertifyItemAdapter mAdapter;
    private ImageUploadAdapter mImageUploadAdapter;

    private ActiveApplyPresenterImpl mPresenterImpl;
    /**
     * Holds "-1", "1" or "2" as read from the bundle. Any other value leaves the toolbar title and
     * the section visibility at whatever the layout defines.
     */
    private String actType;
    private String actAId;
    /**
     * Holds the absolute path of the file the camera is asked to write. It is set just before the
     * capture starts and read back in onActivityResult.
     */
    private String FILE_PATH;
    /**
     * These request codes tell camera results apart from gallery results in onActivityResult.
     */
    private final int CAMERA = 1;
    private final int GALLERY = 2;
    /**
     * Rebuilt on each submit from mUploadList, with every URL followed by ';'.
     */
    private String strImgFile = "";
    private ActiveApplyDetailRequest mActiveApplyDetailRequest;
    private ActiveApplyRequest mActiveApplyRequest;
    private CheckImgModeWindow checkImgModeWindow;

    /**
     * Type "-1" shows mLinearLayout and hides the tip and the upload area, while types "1" and "2"
     * do the reverse. Both grids use four columns.
     */
    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        if (actType.equals("-1")) {//社团活动
            tvToolbarTitle.setText("社团活动");
            mLinearLayout.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            mUploadImgLayout.setVisibility(View.GONE);
        } else if (actType.equals("1")) {//校园文艺
            tvToolbarTitle.setText("校园文艺");
            mLinearLayout.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            mUploadImgLayout.setVisibility(View.VISIBLE);
        } else if (actType.equals("2")) {//校外实践
            tvToolbarTitle.setText("校外实践");
            mLinearLayout.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            mUploadImgLayout.setVisibility(View.VISIBLE);
        }
        myRecycleView1.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new SpeciaCertifyItemAdapter(this, otherImg);
        myRecycleView1.setAdapter(mAdapter);

        myUploadRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        // Seeds the upload grid with the "默认" placeholder tile, which opens the camera or gallery
        // chooser. The code in this class keeps at most one placeholder, always as the last entry.
        mImageList.add("默认");
        mImageUploadAdapter = new ImageUploadAdapter(this, mImageList, R.layout.item_upload_image);
        myUploadRecycleView.setAdapter(mImageUploadAdapter);
        checkImgModeWindow = new CheckImgModeWindow(this);
        checkImgModeWindow.setOnCheckImgModeListener(this);
        //初始化阿里云OSS客户端
        ALiUploadManager.getInstance().init(this);
    }

    /**
     * Reads type and aId from the "bundle" extra. A missing bundle throws here, and a missing type
     * throws later at actType.equals. Both requests carry the logged-in student's uid, the
     * activity id and the type. Only the detail request is sent now; the apply request waits until
     * submit fills in its file field.
     */
    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        actType = bundle.getString("type");
        actAId = bundle.getString("aId");
        mActiveApplyDetailRequest = new ActiveApplyDetailRequest();
        mActiveApplyDetailRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        mActiveApplyDetailRequest.setA_id(actAId);
        mActiveApplyDetailRequest.setType(actType);
        // Needs the presenter created in initPresenter. The reply arrives in
        // getActivityProfileListDetailCallback.
        mPresenterImpl.getActiveDetail(mActiveApplyDetailRequest);

        mActiveApplyRequest = new ActiveApplyRequest();
        mActiveApplyRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        mActiveApplyRequest.setA_id(actAId);
        mActiveApplyRequest.setType(actType);

    }

    /**
     * Uses the adapters created in initView, so initView must run first.
     */
    @Override
    protected void initEvent() {
        mAdapter.setOnSpeciaItemClickListener(this);
        mImageUploadAdapter.setonItemOnclickListener(this);
        mImageUploadAdapter.setOnUploadImgLinstener(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_active_apply_detail);
    }

    @Override
    public void initPresenter() {
        mPresenterImpl = new ActiveApplyPresenterImpl(this);
    }

    /**
     * Removes the tile and, if one exists at that index, its URL, which relies on both lists
     * sharing indexes. The placeholder comes back only when the list ends without it. For example,
     * with 9 images and no placeholder, deleting index 3 leaves 8 entries, and since 8 < 9 the
     * placeholder is appended.
     */
    @Override
    public void onDeleteClick(int position) {
        mImageList.remove(position);
        if (position < mUploadList.size()) {
            mUploadList.remove(position);
        }
        if (mImageList.size() < mMaxUploadImg) {
            if (mImageList.size() != 0 && !mImageList.get(mImageList.size() - 1).equals("默认")) {
                mImageList.add("默认");
            }
        }
        mImageUploadAdapter.notifyDataSetChanged();
    }

    /**
     * For type "-1" this opens the group sign-up screen with the same id and type, then closes
     * this screen. Other types need at least one uploaded URL. For example, URLs a and b are
     * joined as "a;b;" into the request's file field before the presenter is called.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.button1://报名
                if (actType.equals("-1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("aId", actAId);
                    bundle.putString("type", actType);
                    toActivity(ActiveGroupApplyActivity.class, bundle);
                    finish();
                } else {
                    strImgFile = "";
                    for (int i = 0; i < mUploadList.size(); i++) {
                        strImgFile = strImgFile + mUploadList.get(i) + ";";
                    }
                    // The string is empty until at least one upload has finished, including while
                    // the first upload is still running.
                    if (strImgFile.equals("")) {
                        showToast("档案图片必须上传");
                        return;
                    }
                    MyLogUtil.d("strImgFile" + strImgFile);
                    mActiveApplyRequest.setFile(strImgFile);
                    mPresenterImpl.getCommitApply(mActiveApplyRequest);
                }
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // dismissAllowingStateLoss is used because a plain dismiss can throw once the activity's
        // state has been saved.
        if (mDialogPreviewFragment != null && mDialogPreviewFragment.isVisible() && !isFinishing()) {
            mDialogPreviewFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the fragment is not kept once this activity is gone.
        mDialogPreviewFragment = null;
    }

    /**
     * Previews the read-only other_img images, starting at the one that was tapped.
     */
    @Override
    public void onSpeciaItemClick(int position, ArrayList<String> imgUrllist) {
        showPreviewDialog(imgUrllist, position);
    }

    /**
     * Each call replaces the static field. The dismiss listener reads the field when it fires, so
     * it dismisses whichever dialog is current at that moment.
     */
    public static void showPreviewDialog(ArrayList<String> mImageUrl, int index) {
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(mImageUrl, index);
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        DialogHelp.showSpecifiedFragmentDialog(mDialogPreviewFragment);
    }


    /**
     * The participant count and the time are set only for type "-1" responses; for example, a num
     * of 30 shows as "30人".
     */
    @Override
    public void getActivityProfileListDetailCallback(ActiveApplyDetailResponse response) {
        tvTitle.setText(response.getName());
        ImageLoaderUtils.displayImageByGlideByCorner(this, response.getImg_url(), imgDetail, 5);
        tvActiveInfo.setText(response.getActive_content());
        tvRequirements.setText(response.getCondition());
        tvRecruitmentScope.setText(response.getRoom_name());
        tvDeadline.setText(response.getBm_end());
        tvSponsor.setText(response.getOrganization());
        if (response.getType().equals("-1")) {
            tvRecruitmentNumber.setText(response.getNum() + "人");
            tvActiveTime.setText(response.getDate_interval());
        }
        // other_img must be non-null. A non-empty list is appended to otherImg, not swapped in, so
        // a second callback would add the images again.
        if (response.getOther_img().size() != 0) {
            otherImg.addAll(response.getOther_img());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts a refresh event on the bus so that listening screens can reload, then closes this
     * screen.
     */
    @Override
    public void getActivityApplicationCallback(String message) {
        showToast(message);
        BusProvider.getBusInstance().post(new MessageEvent(1, "刷新页面"));//刷新页面
        finish();
    }

    /**
     * Failure leaves the screen open with the lists unchanged, so the student can submit again.
     */
    @Override
    public void getActivityApplicationErrorCallback() {

    }

    @Override
    public void getActivityProfileListDetailErrorCallback() {

    }

    /**
     * The placeholder opens the camera or gallery popup, anchored on relativeLayout. Any other
     * tile previews mUploadList from that index, which matches mImageList only after every image
     * shown has received its URL.
     */
    @Override
    public void onItemOnclick(int position) {
        if (mImageList.get(position).equals("默认")) {
            checkImgModeWindow.initPopWindow();
            checkImgModeWindow.showAtLocation(findViewById(R.id.relativeLayout), position);
        } else {
            ActiveApplyActivity.showPreviewDialog(mUploadList, position);
        }
    }

    /**
     * On grant, this makes sure the xzmusic/Camera folder exists on external storage. It names the
     * file "music_" plus a yyyyMMddHHmmss timestamp plus ".jpg", then asks a camera app to write
     * the photo there.
     */
    public void checkPermissionsCamera(final int position) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.CAMERA},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // Does nothing, neither launching the camera nor showing a toast, while
                        // isPaused is set.
                        if (isPaused) return;

                        String stringFileDir = "";
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//如果外部储存可用
                            stringFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xzmusic/Camera/";// 照片存放路径
                            File file = new File(stringFileDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                        } else {
                            stringFileDir = "";
                        }
                        // An empty directory here means external storage was not mounted.
                        if (StringUtils.isEmpty(stringFileDir)) {
                            UIHelper.showToast(ActiveApplyActivity.this, "无法保存照片，请检查SD卡是否挂载");
                            return;
                        }

                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                        String pre = "music_";
                        String post = format.format(new Date());
                        String fileName = pre + post + ".jpg";
                        File localTempImageFileName = new File(stringFileDir, fileName);
                        Uri uri;
                        int currentapiVersion = Build.VERSION.SDK_INT;
                        if (currentapiVersion < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(localTempImageFileName);
                        } else {
                            uri = FileProvider.getUriForFile(ActiveApplyActivity.this, getPackageName() + ".fileprovider", localTempImageFileName);
                        }
                        // The path is stored before the launch because it is needed again in
                        // onActivityResult, where the upload starts from it.
                        FILE_PATH = stringFileDir + fileName;
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, CAMERA);
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPaused) return;
                        showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                    }
                });
    }

    /**
     * Acts only when the tapped tile is the placeholder. maxSelectable accounts for the
     * placeholder: with 3 images plus the placeholder (size 4), 9 + 1 - 4 = 6 may be picked, which
     * brings the total to 9.
     */
    public void checkPermissionsGallery(final int position) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if (isPaused) return;
                        if (!mImageList.get(position).equals("默认")) {
                            return;
                        } else {//点击的是添加图片的占位项
                            int maxSize = 0;
                            if (mImageList.size() <= mMaxUploadImg) {
                                maxSize = mMaxUploadImg + 1 - mImageList.size();
                            }
                            Matisse.from(ActiveApplyActivity.this)
                                    .choose(MimeType.ofImage())
                                    .countable(true)//显示选择的数量
                                    .maxSelectable(maxSize)//选择图片的最大数量
                                    .showSingleMediaType(true)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Zhihu)
                                    .imageEngine(new GlideEngine())
                                    .forResult(GALLERY);
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPaused) return;
                        showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                    }
                });
    }

    @Override
    public void openCamera(int position) {
        checkPermissionsCamera(position);
    }

    @Override
    public void openGallery(int position) {
        checkPermissionsGallery(position);
    }


    /**
     * Both branches drop the trailing placeholder and append the new entries. They put the
     * placeholder back while under 9 entries, show progress and start the upload chain at index 0.
     * The camera branch uploads FILE_PATH. The gallery branch shows content URIs but uploads the
     * file paths Matisse returns for the same picks. A cancelled result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA && resultCode == RESULT_OK) {
            // Assumes the last entry is the placeholder, which holds because the chooser opens
            // only from that tile.
            mImageList.remove(mImageList.size() - 1);
            mImageList.add(FILE_PATH);
            if (mImageList.size() < mMaxUploadImg) {
                mImageList.add("默认");
            }
            ArrayList<String> photo = new ArrayList<>();
            photo.add(FILE_PATH);
            showProgress("图片正在上传，请稍等");
            UplodeFile(photo, 0);
            mImageUploadAdapter.notifyDataSetChanged();
        }
        if (requestCode == GALLERY && resultCode == RESULT_OK) {
            mImageList.remove(mImageList.size() - 1);//去掉末尾的占位项
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (Uri uri : mSelected) {
                mImageList.add(uri.toString());
            }
            // Picks are capped by maxSelectable, so for example 3 images plus 6 picks gives 9
            // entries and no placeholder.
            if (mImageList.size() < mMaxUploadImg) {
                mImageList.add("默认");
            }
            showProgress("图片正在上传，请稍等");
            UplodeFile(Matisse.obtainPathResult(data), 0);
            mImageUploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Compresses and uploads list entries one at a time, starting at index. Each success calls
     * this again with index + 1. The caller's progress is hidden after the last entry, or on the
     * first upload error, which ends the chain and takes the images without a URL off the grid.
     */
    public void UplodeFile(final List<String> list, final int index) {
        // index must be inside list; both callers start at 0. ignoreBy(100) makes Luban skip
        // compression for files of 100 KB or less.
        String imgPath = list.get(index);
        MyLogUtil.d("path:", imgPath);
        Luban.with(this)
                .load(imgPath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // uploadFile is called from a newly started thread, not from the
                        // compression callback's thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                ALiUploadManager.getInstance().uploadFile(file.getPath(), new ALiUploadManager.ALiCallBack() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                                        MyLogUtil.e("上传阿里云成功:" + url);
                                        // The next upload starts only after this one succeeds, so
                                        // URLs arrive in the same order as list, after any URLs
                                        // already collected.
                                        putImage(url);
                                        // 依次上传列表中的下一张图片
                                        if (list.size() - 1 > index) {
                                            // The chain goes one level deeper per entry, at most 9
                                            // here.
                                            UplodeFile(list, index + 1);
                                        } else {
                                            hideProgress();
                                        }
                                    }


                                    @Override
                                    public void onError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                        hideProgress();
                                        showErrorToast("上传失败");
                                        // For example, if 4 images were picked and the third
                                        // fails, mUploadList holds 2 URLs, so 2 is passed along
                                        // with the limit of 9.
                                        mImageUploadAdapter.keepFirst(mUploadList.size(), mMaxUploadImg);
                                        MyLogUtil.e("上传阿里云失败" + "clientExcepion:" + clientExcepion.getMessage() + ",serviceException:" + serviceException);

                                    }

                                    @Override
                                    public void process(long currentSize, long totalSize) {
                                        // Percent comes from the byte counts; for example, 512 of
                                        // 2048 gives 25.
                                        MyLogUtil.e("上传中:" + (currentSize * 100) / totalSize + "%");
                                    }
                                });
                            }
                        }.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the chain in the same way as an upload error,
                        // and no URL is added for this image.
                        hideProgress();
                        showErrorToast("上传失败");
                        mImageUploadAdapter.keepFirst(mUploadList.size(), mMaxUploadImg);
                    }
                }).launch();
    }

    /**
     * This is the only place that adds to mUploadList; it is called once per successful upload.
     */
    public void putImage(String url) {
        mUploadList.add(url);
        MyLogUtil.d("mUploadList:", mUploadList.size() + "");

    }
}
