/*
 * Shows one drawing practice question: the learner's uploaded picture, the teacher's marked-up
 * picture and remark, and entry points to upload or replace the picture. initData creates both
 * presenters and a submit request carrying the paper id and qid, and initView picks which views
 * show from practiceBean. An upload runs in this order: a click calls readLocationImage for
 * permissions, then handleSelectPicture shows a dialog, then goToSelectPicture opens the camera or
 * the picker, then onActivityResult receives the result, then upLoadFile compresses and uploads
 * it. uploadCallback then submits the returned path, and upLoadPaintExpressCallback updates
 * practiceBean and the views. The request, theLarge and imageUrls fields carry state between these
 * steps.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.Bind;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.net.upload.UploadPresenterImpl;
import com.zenvetia.meiyu.common.views.HomeWorkTakePhotoDialog;
import com.zenvetia.meiyu.interfaces.IUploadPresenter;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.modules.archive.beans.ImageBean;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.modules.practice.beans.PaintExpressionAnswer;
import com.zenvetia.meiyu.modules.practice.presenter.ExpressPaintAnswerPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.IUploadPaintExpressView;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadPaintExpressAnswerRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.ExpressPaintAnswerResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.UIHelper;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 绘画表情图片布局
 */
public class PaintExpressionFragment extends BaseTestingFragment<PaintExpressionAnswer> implements IUploadView,IUploadPaintExpressView {
    @Bind(R.id.ll_sing_answer)
    LinearLayout ll_sing_answer;//音频布局
    @Bind(R.id.fl_paint_expression)
    FrameLayout fl_paint_expression;//绘画布局
    @Bind(R.id.ll_up_load)
    LinearLayout ll_up_load;//需要上传布局
    @Bind(R.id.image_paint_expression)
    ImageView image_paint_expression;//绘画表情图片
    @Bind(R.id.image_up_load)
    ImageView image_up_load;//上传图标
    @Bind(R.id.image_teacher_paint_expression)
    ImageView image_teacher_paint_expression;//老师批阅的图片
    @Bind(R.id.tv_pingyu)
    TextView tv_pingyu;//标题评语
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;//评语内容
    @Bind(R.id.tv_re_upload)
    TextView tv_re_upload;//重新上传

    /**
     * Upload failure reaches the UI through this handler, which failed() in upLoadFile posts with
     * what 1 after 500 ms. Any other what value is ignored. The toast runs on the thread whose
     * looper the handler was created with.
     */
    private Handler handler = new Handler() {//处理上传失败
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showErrorToast("上传失败");
            }
        }

    };
    private IUploadPresenter iUploadPresenter;//上传图片
    private String theThumbnail;//缩略图地址
    /**
     * Full path of the file the camera was told to write. It is set in goToSelectPicture and read
     * back when request code 1 returns.
     */
    private String theLarge;//大图地址
    /**
     * Image list handed to the preview dialog: the option images from getPaintOptionImage plus the
     * learner's current upload, which is kept at the end.
     */
    private ArrayList<String> imageUrls;//图片列表
    private ExpressPaintAnswerPresenterImpl paintAnswerPresenter;//上传图片表情
    private String local_image;//本地图片
    /**
     * Built once in initData with paper id and qid. uploadCallback fills in upload_answer before
     * submitting, and upLoadPaintExpressCallback copies that value into practiceBean after a
     * successful submit.
     */
    private UploadPaintExpressAnswerRequest request;
    List<ImageBean> imageBeanList = new ArrayList<>();

    /**
     * The answer JSON is parsed from question_answer when the activity type is 5, and from answer
     * otherwise. The request gets its ids here, so this must run before any upload can be
     * submitted.
     */
    @Override
    public void initData() {
        super.initData();
        iUploadPresenter = new UploadPresenterImpl(this);
        paintAnswerPresenter = new ExpressPaintAnswerPresenterImpl(this);
        request = new UploadPaintExpressAnswerRequest();
        request.paper_id = mTActivity.getData().practice_id;
        request.qid = practiceBean.qid;
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintExpressionAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, PaintExpressionAnswer.class);
        }
    }

    /**
     * Picks one of two states from upload_answer. Empty or "-1" counts as not uploaded, so only
     * the upload prompt and the "未上传" label show. Any other value shows the learner's picture, the
     * re-upload link and, if present, the teacher's marked picture. After that, offline_type "1"
     * hides both upload entry points in either state. The remark title and text are shown only
     * when teacher_remark is non-empty; otherwise their visibility stays as the layout sets it.
     */
    @Override
    public void initView() {
        super.initView();
        fl_paint_expression.setVisibility(View.VISIBLE);
        ll_sing_answer.setVisibility(View.GONE);
        imageUrls = getPaintOptionImage();
        if (!StringUtils.isEmpty(practiceBean.upload_answer) && !"-1".equals(practiceBean.upload_answer)) {//图片已经上传
            ll_up_load.setVisibility(View.GONE);
            tv_re_upload.setVisibility(View.VISIBLE);
            tv_right_wrong.setVisibility(View.GONE);
            image_paint_expression.setVisibility(View.VISIBLE);
            // A click on this picture previews it only when the tag is "1"; with any other tag,
            // including this "0", the click reloads the picture instead.
            image_paint_expression.setTag("0");
            ImageLoaderUtils.displayPHeaderByGlide(mActivity, practiceBean.upload_answer, image_paint_expression);
            if (!StringUtils.isEmpty(practiceBean.teacher_image_remark)) {
                image_teacher_paint_expression.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(practiceBean.teacher_image_remark).diskCacheStrategy(DiskCacheStrategy.ALL).into(image_teacher_paint_expression);
            } else {
                image_teacher_paint_expression.setVisibility(View.GONE);
            }
        } else {//还没图片
            tv_re_upload.setVisibility(View.GONE);
            tv_right_wrong.setText("未上传");
            tv_right_wrong.setVisibility(View.VISIBLE);
            image_paint_expression.setVisibility(View.GONE);
            image_teacher_paint_expression.setVisibility(View.GONE);
            ll_up_load.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(practiceBean.offline_type)) {
            if ("1".equals(practiceBean.offline_type)) {
                ll_up_load.setVisibility(View.GONE);
                tv_re_upload.setVisibility(View.GONE);
            }
        }
        if (!StringUtils.isEmpty(practiceBean.teacher_remark)) {
            tv_pingyu.setVisibility(View.VISIBLE);
            tv_evaluate.setVisibility(View.VISIBLE);
            tv_evaluate.setText(practiceBean.teacher_remark);
        }
    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    /**
     * Returns null for the download URL and does no download work. The base class decides what a
     * null URL means for this question.
     */
    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected void generateDownloadBean(String local_Path) {

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // With tag "1", the current upload is appended once if absent and the preview opens at the
        // last index. For example, two option images plus the answer give a size of 3, so index 2
        // shows the answer.
        image_paint_expression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(image_paint_expression.getTag() != null && image_paint_expression.getTag().toString().equals("1")){
                    if (!imageUrls.contains(practiceBean.upload_answer)) {
                        imageUrls.add(practiceBean.upload_answer);
                    }
                    showPreviewDialog(image_paint_expression, imageUrls, imageUrls.size() - 1);
                }else{
                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, practiceBean.upload_answer,  image_paint_expression);
                }
            }
        });
        // Both the upload icon and the re-upload link enter the same permission-then-select flow.
        image_up_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readLocationImage();
            }
        });
        tv_re_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readLocationImage();
            }
        });
    }

    /**
     * Asks for storage read, camera and storage write together. Both callbacks return early when
     * isPaused is set, so no dialog or toast appears for a fragment that has been paused while the
     * permission prompt was up.
     */
    private void readLocationImage() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getBaseActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPaused) {
                    return;
                }
                handleSelectPicture();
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
     * Hands the results to PermissionsManager so it can call the pending PermissionsResultAction.
     * Without this, neither onGranted nor onDenied would run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 选择图片
     */
    private void handleSelectPicture() {
        // The dialog's index is mapped onto goToSelectPicture's type: index 1 opens the camera
        // (type 1) and index 2 opens the picker (type 0). Index 0 and any other value only dismiss
        // the dialog.
        HomeWorkTakePhotoDialog.Builder builder = new HomeWorkTakePhotoDialog.Builder(getContext());
        builder.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int witch) {
                switch (witch) {
                    case 0:
                        break;
                    case 1:
                        goToSelectPicture(1);
                        break;
                    case 2:
                        goToSelectPicture(0);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Type 0 opens the multi-mode selector limited to one image. onActivityResult reads its reply
     * under code 66 from the "outputList" extra. Type 1 sends a camera capture to a timestamped
     * file and uses request code 1.
     */
    private void goToSelectPicture(int type) {
        switch (type) {
            case 0://选择本地图片
                List<LocalMedia> previously = new ArrayList<>();
                int imageMax = 1;
                int size = imageBeanList.size();
                for (int i = 0; i < imageBeanList.size(); i++) {
                    if (i < size - 1) {
                        previously.add(new LocalMedia(imageBeanList.get(i).image_path));
                    }
                }
                ImageSelectorActivity.start(this, imageMax, ImageSelectorActivity.MODE_MULTIPLE, false, true, true);
                break;
            case 1://拍摄照片
                String path = "";
                // A folder is only chosen when external storage is mounted. Otherwise path stays
                // empty, and the else branch below shows the SD-card toast instead of starting the
                // camera.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    path = sdcardPath + "/zhixue" + "/Camera/";
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }
                if (!StringUtils.isEmpty(path)) {
                    // The name is a to-the-second timestamp, so two shots within the same second
                    // get the same file name.
                    String fileName = "zhixue_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                    File theLargeFile = new File(path, fileName);
                    Uri tempUri = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        //7.0以前
                        tempUri = Uri.fromFile(theLargeFile);
                    } else {
                        //7.0及以上
                        tempUri = FileProvider.getUriForFile(getContext(), getActivity().getApplicationContext().getPackageName() + ".fileprovider", theLargeFile);
                    }
                    // Saved because the camera writes to the URI given in EXTRA_OUTPUT, and
                    // onActivityResult reads the image location from this field when request code
                    // 1 returns.
                    theLarge = path + fileName;
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    startActivityForResult(captureIntent, 1);
                } else {
                    UIHelper.showToast(getContext(), "无法保存照片，请检查SD卡是否挂载");
                }
                break;
        }
    }

    /**
     * Code 0 resolves the path from the returned URI, code 1 uses the saved theLarge path, and
     * code 66 needs resultCode 66 and takes the first selected item. Every case shows the upload
     * progress and records the path before calling upLoadFile. A cancelled result (not RESULT_OK,
     * or not 66) does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String imagePath = "";
                    if (requestCode == 0) {
                        imagePath = ImageUtils.getImagePath(data.getData(), getBaseActivity());
                    } else if (requestCode == 1) {
                        imagePath = theLarge;
                    }
                    showProgress("正在上传图片...");
                    local_image = imagePath;
                    upLoadFile(imagePath);
                }
                break;
            case 66:
                if (resultCode == 66) {//图片返回
                    if (data != null) {
                        List<LocalMedia> images = (List<LocalMedia>) data.getSerializableExtra("outputList");
                        showProgress("正在上传图片...");
                        local_image = images.get(0).getPath();
                        upLoadFile(images.get(0).getPath());
                    }
                }
                break;
        }
    }

    /**
     * Nothing happens unless the source file exists. Tiny compresses it with default options, and
     * only an existing compressed file is uploaded. Upload failure goes through the handler's
     * delayed message. Success arrives through the IUploadView callback uploadCallback, not
     * through this listener.
     */
    private void upLoadFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            final Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile) {
                    //return the compressed file path
                    File newFile = new File(outfile);
                    if (newFile.exists()) {
                        iUploadPresenter.upload(newFile, new ProgressListener() {
                            @Override
                            public void onProgress(long bytesWrite, long contentLength, boolean done, Object tag) {

                            }

                            @Override
                            public void failed() {
                                handler.sendEmptyMessageDelayed(1, 500);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_expression;
    }

    /**
     * The server's img_path becomes the request's upload_answer and is submitted with
     * reviewSubmit. The outcome arrives in upLoadPaintExpressCallback. A null response stops the
     * chain here.
     */
    @Override
    public void uploadCallback(UploadPhotoResponse response) {
        if (response != null) {
            String img_path = response.img_path;
            request.upload_answer = img_path;
            paintAnswerPresenter.reviewSubmit(request);
        }
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse response, Object tag) {

    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {

    }

    /**
     * On code 0, the old upload is swapped for the new one in imageUrls, so the list ends with the
     * current answer. For example, [a, b, old] becomes [a, b] and then [a, b, new]. The teacher's
     * marked picture is hidden, a loading placeholder is shown until Glide loads the new upload,
     * and the views switch to the uploaded state. Any other code shows the server message, and a
     * null response changes nothing.
     */
    @Override
    public void upLoadPaintExpressCallback(ExpressPaintAnswerResponse response) {
        if (response != null) {
            if (response.code == 0) {
                if (!StringUtils.isEmpty(practiceBean.upload_answer) && imageUrls.contains(practiceBean.upload_answer)) {
                    imageUrls.remove(practiceBean.upload_answer);
                }
                practiceBean.upload_answer = request.upload_answer;
                imageUrls.add(practiceBean.upload_answer);
                image_paint_expression.setVisibility(View.VISIBLE);
                image_teacher_paint_expression.setVisibility(View.GONE);
                image_paint_expression.setImageResource(R.mipmap.image_loading_new);
                ll_up_load.setVisibility(View.GONE);
                tv_re_upload.setVisibility(View.VISIBLE);
                tv_right_wrong.setVisibility(View.GONE);
                image_paint_expression.setTag("0");
                ImageLoaderUtils.displayPHeaderByGlide(mActivity, practiceBean.upload_answer,  image_paint_expression);
            } else {
                showErrorToast(response.msg);
            }
        }

    }

    @Override
    public void upLoadPaintExpressError() {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }
}
