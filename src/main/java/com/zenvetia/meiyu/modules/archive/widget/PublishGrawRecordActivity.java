/*
 * Lets the user compose and publish a record made of text, up to nine images or one video, a music
 * or art category with up to three levels of label tags, and a visibility scope. Picked or shot
 * media go into upList and are uploaded one at a time through the upload presenter. Each success
 * callback advances upPosition, adds the returned remote path to imageBeanList and the grid
 * adapter, and starts the next upload until the batch is done. While hasAdd is true, imageBeanList
 * ends with a placeholder entry, which several methods skip or subtract. Publishing builds a
 * CreateArchivesRequest from the text, category and tag fields, scope and uploaded paths, and the
 * create presenter reports back through creatSuccess or creatFailure.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.easyrecyclerview.manager.NoScroolGridManager;
import com.google.android.material.appbar.AppBarLayout;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.net.upload.UploadPresenterImpl;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.HomeWorkTakePhotoDialog;
import com.zenvetia.meiyu.common.views.MyEasyRecycleView;
import com.zenvetia.meiyu.common.views.MyItemTouchCallback;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.OnRecyclerItemClickListener;
import com.zenvetia.meiyu.common.views.TagFlow.FlowLayout1;
import com.zenvetia.meiyu.common.views.TagFlow.TagAdapter;
import com.zenvetia.meiyu.common.views.TagFlow.TagFlowLayout;
import com.zenvetia.meiyu.common.views.camera.util.FileUtil;
import com.zenvetia.meiyu.event.AddImageClickEvent;
import com.zenvetia.meiyu.event.ImageClickEvent;
import com.zenvetia.meiyu.event.ImageDelEvent;
import com.zenvetia.meiyu.interfaces.IUploadPresenter;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.archive.adapter.ImageAdapter;
import com.zenvetia.meiyu.modules.archive.baseview.CreatArchivesView;
import com.zenvetia.meiyu.modules.archive.beans.ImageBean;
import com.zenvetia.meiyu.modules.archive.beans.LabelBeanNew;
import com.zenvetia.meiyu.modules.archive.event.PublishZoneEvent;
import com.zenvetia.meiyu.modules.archive.presenter.CreateArchivesPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.CreateArchivesRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.GlideImageEngine;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.Toast;
import com.zenvetia.meiyu.utils.UIHelper;
import com.zenvetia.meiyu.utils.VibratorUtil;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the upload and create view interfaces so both presenters can call back into this
 * screen, and the drag listener so the attachment grid can report when a drag ends.
 */
public class PublishGrawRecordActivity extends StudentBaseActivity implements View.OnClickListener, IUploadView, CreatArchivesView, MyToolBar.OnBackNavigationIconClickListener, MyItemTouchCallback.OnDragListener {
    /**
     * These view fields are filled by the generated binder before setup uses them, and they are
     * null after unbinding.
     */
    AppBarLayout al_main;
    RelativeLayout rel_tool_bar;
    MyEasyRecycleView recyclerView;
    TextView text_music;
    TextView text_paint;
    TextView text_num;
    TextView text_publish;
    EditText edit_content;
    TextView text_all;
    TextView text_friend;
    TextView text_school;
    LinearLayout ll_type;
    LinearLayout ll_action_type;
    TextView tv_type;
    TextView image_type;
    LinearLayout ll_1;
    LinearLayout ll_2;
    LinearLayout ll_3;
    TagFlowLayout tf_archive_type1;
    TagFlowLayout tf_archive_type2;
    TagFlowLayout tf_archive_type3;
    /**
     * Adapters for the three tag rows. Each one is replaced whenever its row is rebuilt and is
     * told to redraw after a selection changes.
     */
    private TagAdapter mType1Adapter;
    private TagAdapter mType2Adapter;
    private TagAdapter mType3Adapter;

    /**
     * The grid adapter mirrors imageBeanList. Every change to the list is followed by a matching
     * remove, or by clearing and refilling the adapter, so positions in the two stay equal.
     */
    ImageAdapter adapter;
    /**
     * Attachments in display order, newest upload first. While hasAdd is true, the final entry has
     * an empty path and acts as the add button.
     */
    List<ImageBean> imageBeanList = new ArrayList<>();
    private IUploadPresenter iUploadPresenter;
    private CreateArchivesPresenterImpl presenter;
    private String content;
    private DialogFragmentWithConfirm dialogFragmentWithConfirm;

    /**
     * Comma-joined remote image paths, built only when publishing images.
     */
    private String files;
    /**
     * Category sent as sub_type. "1" uses label group 0 of mLabelList and "2" uses group 1 (see
     * onClick and setLable1).
     */
    private String sub_type = "1";
    /**
     * type1, type2 and type3 hold the chosen tag id at levels one, two and three. "0" or 0 means
     * nothing is chosen at that level, and choosing a level resets every level below it.
     */
    private String type2 = "0";
    private int type3 = 0;
    /**
     * Visibility scope: 0 for everyone, 1 for friends, 2 for school, set by the three scope
     * buttons.
     */
    private int limit_type = 0;
    private String type1 = "0";
    /**
     * True once the current attachments are a video. It decides the upload progress text, how
     * upload callbacks store results, the add limit, and which request fields publishing fills.
     */
    private boolean isVideo = false;
    /**
     * When action_type equals this value, initView switches the screen into preset mode.
     */
    private int ACTION_TYPE = 1;

    /**
     * Files of the batch being uploaded, in upload order. For a video it holds the first-frame
     * image, then the video itself.
     */
    private List<LocalMedia> upList = new ArrayList<>();
    /**
     * Count of finished uploads in the current batch, which is also the index of the next file to
     * send. It is reset to 0 whenever upList is refilled.
     */
    private int upPosition = 0;
    /**
     * True while the last entry of imageBeanList is the add placeholder. It turns false when a
     * batch fills the list to nine attachments and the placeholder is dropped.
     */
    boolean hasAdd = true;
    public void upArchives() {
    }

    /**
     * Requests storage read and write permissions before offering the chooser. Both callbacks
     * return early when isPaused is set, so no dialog or toast appears over a paused screen.
     */
    private void readLocationImage() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPaused) return;
                handleSelectPicture();
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) return;
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    private void handleSelectPicture() {
        // Button index 1 leads to the camera path, goToSelectPicture(1), and index 2 to the album
        // path, goToSelectPicture(0). Any other index just closes the dialog.
        HomeWorkTakePhotoDialog.Builder builder = new HomeWorkTakePhotoDialog.Builder(this,"media");
        builder.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 1:
                        goToSelectPicture(1);
                        break;
                    case 2:
                        goToSelectPicture(0);
                        break;
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * type 0 opens the multi-select picker preloaded with the current attachments. type 1 checks
     * external storage and then goes through the camera permission check.
     */
    private void goToSelectPicture(int type) {

        switch (type) {
            case 0://从相册选择
                //1.选择照片 2.视频+语音
                List<LocalMedia> mediaList = new ArrayList<>();
                // Collects every entry except the last one. For example, [B, A, placeholder] gives
                // the picker B and A, with a preselected count of 2.
                int size = imageBeanList.size();
                for (int i = 0; i < imageBeanList.size(); i++) {
                    if (i < size - 1) {
                        LocalMedia media = new LocalMedia(imageBeanList.get(i).image_path);
                        media.setMediaType(imageBeanList.get(i).medie_type);
                        mediaList.add(media);
                    }
                }
                // The picker allows at most nine items in multiple mode, and the list and its size
                // tell it what is already chosen.
                ImageSelectorActivity.start(this, 9, ImageSelectorActivity.MODE_MULTIPLE, false, true, true, mediaList, mediaList.size());
                break;
            case 1://相机拍摄
                String path = "";
                // The directory is created here, but in this method the path only decides whether
                // to stop with a toast when external storage is not mounted.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/xzmusic/Archive/";// 获取sd卡根目录
                    File archiveDir = new File(path);
                    if (!archiveDir.exists()) {
                        archiveDir.mkdirs();
                    }
                } else {
                    path = "";
                }
                if (StringUtils.isEmpty(path)){
                    UIHelper.showToast(this, "无法保存照片，请检查SD卡是否挂载");
                    return;
                }
                getPermissions();
                break;
        }
    }

    /**
     * Dispatches on resultCode rather than requestCode, because the camera and picker screens
     * report what happened through distinct result codes: 101 for a photo, 102 for a video with
     * its first frame, 103 for an error, and the picker's REQUEST_IMAGE for a selection. Each
     * media branch resets upPosition and refills upList before the first upload, because
     * uploadCallback indexes upList by upPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as from a cancelled screen, is ignored.
        if (data == null) return;
        switch (resultCode) {
            case 101:
                //拍照
                String path = data.getStringExtra("path");
                // A shot photo becomes a one-file batch in image mode.
                upPosition = 0;
                upList.clear();
                LocalMedia media = new LocalMedia(path);
                media.setMediaType(LocalMedia.TYPE_IMAGE);
                upList.add(media);
                isVideo = false;
                showProgress("正在上传图片...");
                upLoadFile(path);
                break;
            case 102:
                String pathFrame = data.getStringExtra("pathFrame");
                String pathVido = data.getStringExtra("path");
                upPosition = 0;
                upList.clear();
                // The frame is queued first, so the first upload callback stores its remote path
                // as vidoFristFrame and the second adds the video to the grid.
                LocalMedia mediaFrame = new LocalMedia(pathFrame);
                mediaFrame.setMediaType(LocalMedia.TYPE_VIDEO);
                upList.add(mediaFrame);
                LocalMedia mediaVido = new LocalMedia(pathVido);
                mediaVido.setMediaType(LocalMedia.TYPE_VIDEO);
                upList.add(mediaVido);
                isVideo = true;
                if (upList.size() > 0)
                    upLoadFile(upList.get(0).getPath());
                break;
            case 103:
                //异常
                int type = data.getIntExtra("code", 100);
                if (type == 100) {
                    Toast.makeText(this, "没有相机权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "拍摄出错请重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case ImageSelectorActivity.REQUEST_IMAGE:
                List<LocalMedia> list = (List) data.getSerializableExtra("outputList");
                // The whole batch is handled as video or as images according to the first selected
                // item alone.
                if (list.get(0).getMediaType() == LocalMedia.TYPE_VIDEO) {
                    isVideo = true;
                } else {
                    isVideo = false;
                }
                upPosition = 0;
                upList.clear();
                if (isVideo) {
                    // A video needs a local thumbnail to serve as its first-frame upload. Without
                    // one, handling stops before anything is sent.
                    String thumbnailPath = FileUtil.getLocalVideoThumbnail(list.get(0).getPath());
                    if (StringUtils.isEmpty(thumbnailPath)) {
                        Toast.makeText(this, "视频上传失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File videoFile = new File(list.get(0).getPath());
                    long length = videoFile.length();
                    // 20 × 1024 × 1024 = 20,971,520 bytes. A longer file is refused, and a file of
                    // exactly that size passes.
                    long pic_size = 20L * 1024 * 1024;//B
                    if (length > pic_size) {
                        Toast.makeText(this, "视频文件不能超过20M", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LocalMedia mediaFrameN = new LocalMedia(thumbnailPath);
                    mediaFrameN.setMediaType(LocalMedia.TYPE_VIDEO);
                    upList.add(mediaFrameN);
                    // Only the first selected video is used, queued after its thumbnail so the
                    // uploads run frame first, then video.
                    LocalMedia mediaVidoN = new LocalMedia(list.get(0).getPath());
                    mediaVidoN.setMediaType(LocalMedia.TYPE_VIDEO);
                    upList.add(mediaVidoN);
                } else {
                    // Images are queued in selection order. Because each success inserts at the
                    // front of imageBeanList, the grid shows them in reverse order.
                    for (LocalMedia bean : list) {
                        upList.add(bean);
                    }
                }
                // Only the first file is sent here; uploadCallback chains the rest.
                if (upList.size() > 0)
                    upLoadFile(upList.get(0).getPath());
                break;
        }
    }

    /**
     * Removes the attachment at the event's position from both the list and the adapter. If the
     * placeholder had been dropped because the list was full, the deletion frees a slot, so the
     * placeholder is appended again and the adapter is rebuilt from the list.
     */
    @Subscribe
    public void subcribeDelImage(ImageDelEvent event) {
        imageBeanList.remove(event.position);
        adapter.remove(event.position);
        if (!hasAdd) {
            hasAdd = true;
            imageBeanList.add(new ImageBean("", false));
            adapter.clear();
            adapter.addAll(imageBeanList);
        }
    }

    @Subscribe
    public void subcribeAddImage(AddImageClickEvent event) {
        // In video mode, more than one entry means a video plus the placeholder already exist. In
        // image mode, more than nine entries blocks further adds.
        if (isVideo) {
            if (imageBeanList.size() > 1) {
                showToast("最多上传1段视频");
                return;
            }
        } else {
            if (imageBeanList.size() > 9) {
                showToast("最多上传9张图片");
                return;
            }
        }
        // Passing the limit check leads to the storage permission request, then to the camera or
        // album chooser.
        readLocationImage();
    }

    @Subscribe
    public void subcribeClickImage(ImageClickEvent event) {
        // medie_type 1 marks an image, which opens the image browser at the tapped position. Any
        // other type is played in VideoActivity from its local path.
        if (event.imageBean.getMedie_type() == 1) {
            Bundle bundle = new Bundle();
            ArrayList<String> imageLIst = new ArrayList<>();
            for (ImageBean imageBean : imageBeanList) {
                imageLIst.add(imageBean.image_path);
            }
            // Drop the last path while hasAdd is true, as it is the placeholder, so the browser
            // pages through attachments only.
            if (hasAdd) {
                imageLIst.remove(imageLIst.size() - 1);
            }
            bundle.putStringArrayList("sheetList", imageLIst);
            bundle.putInt("position", event.position);
            MNImageBrowser.with(this)
                    // 当前位置
                    .setCurrentPosition(event.position)
                    // 图片list
                    .setImageList(imageLIst)
                    //小圆点指示器:Indicator_Circle
                    //数字指示器:Indicator_Number
                    //无指示器:Indicator_None
                    .setIndicatorType(indicatorType)
                    //显示指示器
                    .setIndicatorHide(false)
                    .setCustomShadeView(null)
                    //滚动方式
                    .setTransformType(transformType)
                    .setImageEngine(imageEngine)
                    .setScreenOrientationType(screenOrientationType)
                    // 展示
                    .show(event.image);
        } else {
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra("video_url", event.imageBean.image_path);
            intent.putExtra("islocal", "yes");
            startActivity(intent);
        }
    }

    /**
     * Upload failures are routed through this handler so the failure message is shown on the
     * thread that created the activity. Message 0 is the only case handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideProgressFailure("上传失败");
                    break;
            }
        }
    };
    /**
     * Remote path of the video's first-frame image, kept from the first upload callback of a video
     * batch and sent as the request's files.
     */
    private String vidoFristFrame;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_music:
                // The category buttons act only when switching to a different category. Switching
                // resets all tag levels, swaps the highlights and rebuilds the first tag row from
                // label group 0 for music or 1 for art.
                if (!sub_type.equals("1")) {
                    sub_type = "1";
                    type1 = "0";
                    type2="0";
                    type3=0;
                    setBlue(text_music);
                    setWhite(text_paint);
                    setLable1(0);
                }
                break;
            case R.id.text_paint:
                if (!sub_type.equals("2")) {
                    sub_type = "2";
                    type1 = "0";
                    type2="0";
                    type3=0;
                    setBlue(text_paint);
                    setWhite(text_music);
                    setLable1(1);
                }
                break;
            case R.id.text_publish:
                content = edit_content.getText().toString();
                // Publishing needs text or at least one attachment, and a list of size 1 holds
                // only the placeholder.
                if (StringUtils.isEmpty(content) && imageBeanList.size()<=1) {
                    showToast("请填写内容或添加附件");
                    return;
                }
                // When action_type is 0, publishing also requires the first tag row to have labels
                // loaded.
                if (action_type == 0) {
                    if (labelBeanNews1 == null || labelBeanNews1.size() <= 0) {
                        showToast("指标暂未配置");
                        return;
                    }
                }
                CreateArchivesRequest request = new CreateArchivesRequest();
                request.content = content;
                request.sub_type=sub_type;
                request.tag_id=type2;
                request.limit_type=limit_type;
                request.e_type=type1;
                request.type3=type3;
                request.activity_id=action_id;
                // Attachments are sent only when the list holds more than the placeholder. A video
                // sends the frame path as files and the first entry's remote path as video.
                if(imageBeanList.size()>1){
                    if(isVideo){
                        request.files=vidoFristFrame;
                        request.video = imageBeanList.get(0).image_url;
                    }else {
                        // Joins every non-empty remote path with commas, which skips the
                        // placeholder, then drops the trailing comma. For example, remote paths a
                        // and b build "a,b," and send "a,b".
                        StringBuilder sb = new StringBuilder();
                        for (ImageBean imageBean : imageBeanList) {
                            if (!StringUtils.isEmpty(imageBean.image_url)){
                                sb.append(imageBean.image_url).append(",");
                            }
                        }
                        files = sb.toString().substring(0, sb.length() - 1);
                        request.files=files;
                    }
                }
                // The progress message stays up until creatSuccess or creatFailure hides it.
                showProgress("正在发布,请稍后");
                presenter.createArchives(request);
                break;
            case R.id.text_all:
                // The three scope buttons act as one choice: the tapped one is highlighted and the
                // other two are shown plain.
                limit_type = 0;
                setBlue(text_all);
                setWhite(text_friend);
                setWhite(text_school);
                break;
            case R.id.text_friend:
                limit_type = 1;
                setBlue(text_friend);
                setWhite(text_all);
                setWhite(text_school);
                break;
            case R.id.text_school:
                limit_type = 2;
                setBlue(text_school);
                setWhite(text_friend);
                setWhite(text_all);
                break;
        }
    }

    /**
     * Marks a toggle button as chosen. Padding is set again after the background, because setting
     * a background can replace a view's padding with the drawable's.
     */
    public void setBlue(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_checked);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    public void setWhite(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_no_checked);
        textView.setTextColor(Color.parseColor("#6bc5b8"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * Shows a button as unavailable and disables it so it receives no clicks. Preset mode uses
     * this for the category that is locked out.
     */
    public void setBlack(TextView textView) {
        textView.setEnabled(false);
        textView.setBackgroundResource(R.drawable.border_item_unenable_checked);
        textView.setTextColor(Color.parseColor("#808080"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    /**
     * Shows a progress message for the file at upPosition, counting from 1 (upPosition 0 shows
     * image 1), and starts its upload only when the file exists. Success comes back through
     * uploadCallback and failure through handler message 0; progress callbacks are ignored.
     */
    public void upLoadFile(String upLoadImagePath) {
        File file = new File(upLoadImagePath);
        if (isVideo) {
            showProgress("正在上传视频");
        } else {
            showProgress("正在上传第" + (upPosition + 1) + "张图片");
        }
        if (file.exists()) {
            iUploadPresenter.upload(file, new ProgressListener() {

                @Override
                public void onProgress(long i, long l, boolean b, Object o) {

                }

                @Override
                public void failed() {
                    handler.sendEmptyMessage(0);
                }
            });
        }
    }


    /**
     * 上传成功回调，视频时第一个上传的是首帧图片
     *
     * @param response
     */
    @Override
    public void uploadCallback(UploadPhotoResponse response) {
        // Incrementing first makes upPosition - 1 the index in upList of the file this response
        // belongs to.
        upPosition++;
        if (isVideo) {
            // In a video batch, the first response is the frame and is kept only for publishing.
            // The second is the video, which is inserted into the grid with its local path for
            // playback and its remote path for the request.
            if (upPosition - 1 == 0) {
                vidoFristFrame = response.img_path;
            } else {
                ImageBean imageBean = new ImageBean(upList.get(upPosition - 1).getPath(), response.img_path, true);
                imageBean.setMedie_type(upList.get(upPosition - 1).getMediaType());
                imageBeanList.add(0, imageBean);
                adapter.clear();
                adapter.addAll(imageBeanList);
                adapter.setImageBeanList(imageBeanList);
            }
        } else {
            // Each image goes to the front of the list with its local path, remote path and media
            // type, and the adapter is rebuilt so its positions match the list.
            ImageBean imageBean = new ImageBean(upList.get(upPosition - 1).getPath(), response.img_path, true);
            imageBean.setMedie_type(upList.get(upPosition - 1).getMediaType());
            imageBeanList.add(0, imageBean);
            adapter.clear();
            adapter.addAll(imageBeanList);
            adapter.setImageBeanList(imageBeanList);
        }
        // The batch ends once every queued file has answered. Otherwise the next file in upList is
        // sent, so uploads run strictly one after another.
        if (upPosition >= upList.size()) {
            hideProgressSuccess("上传成功");
            // Ten entries means nine attachments plus the placeholder. The front insertions keep
            // the placeholder last, at index 9, so removing index 9 stops further adds from being
            // offered.
            if (imageBeanList.size() == 10) {
                hasAdd = false;
                imageBeanList.remove(9);
                adapter.clear();
                adapter.addAll(imageBeanList);
                adapter.setImageBeanList(imageBeanList);
            }
        } else {
            upLoadFile(upList.get(upPosition).getPath());
        }
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse uploadPhotoResponse, Object tag) {

    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {

    }

    @Override
    public void creatSuccess(CallbackBaseResponse response) {
        // Response code 0 means success: after 600 ms a PublishZoneEvent is sent and the screen
        // closes. Any other code shows the server's message and leaves the screen open.
        if (response.code == 0) {
            hideProgressSuccess("发布成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendEvent(new PublishZoneEvent());
                    finish();
                }
            }, 600);
        } else {
            hideProgressFailure(response.msg);
        }
    }

    @Override
    public void creatFailure() {
        hideProgressFailure("发布失败");
    }

    /**
     * Reads the launch bundle, adds the placeholder and builds the first tag row. A missing or
     * empty label list closes the screen at once, since every tag row reads from mLabelList.
     * setLable1 uses bound views and mInflater, so views must already be bound and mInflater set
     * before it runs.
     */
    @Override
    protected void initData() {
        super.initData();
        mInflater = LayoutInflater.from(this);
        adapter = new ImageAdapter(this);
        imageBeanList.add(new ImageBean("", false));
        // The "bundle" extra must be present; every value read from it has a default when absent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        action_type=bundle.getInt("type",0);
        action_stype=bundle.getInt("action_stype",0);
        action_tag=bundle.getInt("action_tag",0);
        action_id=bundle.getInt("action_id",0);
        action_typeS=bundle.getString("action_typeS","");
        action_type1=bundle.getString("action_type1","");
        action_type3=bundle.getString("action_type3","");
        mLabelList= (List<List<LabelBeanNew>>) bundle.getSerializable("labelList");
        if(mLabelList == null || mLabelList.size() <= 0){
            finish();
            return;
        }
        setLable1(0);
    }
    /**
     * Text watcher state. cursorPos and inputAfterText record where an edit starts and the text
     * before it, and resetText marks a programmatic revert so the watcher skips its own change.
     */
    private int cursorPos;
    private String inputAfterText;
    private boolean resetText;

    @Override
    protected void initView() {
        super.initView();
        // Preset mode takes the category and tags from the launch bundle. The category row is
        // replaced by a fixed label, both category buttons are disabled, and type1, type2 and
        // type3 are preset instead of chosen.
        if(action_type == ACTION_TYPE){
            ll_type.setVisibility(View.GONE);
            ll_action_type.setVisibility(View.VISIBLE);
            tv_type.setText(action_typeS);
            text_paint.setEnabled(false);
            text_music.setEnabled(false);
            type1 = action_type1;
            type2 = action_tag+"";
            type3= StringUtils.parseInt(action_type3);
            // action_stype 1 fixes the music category and 2 the art category. Other values keep
            // the default sub_type "1" and the default button styles.
            if(action_stype==1){
                sub_type="1";
                setBlack(text_paint);
                image_type.setBackgroundResource(R.drawable.test_round_music_blue);
                image_type.setText("音乐");
            }else if(action_stype==2){
                sub_type="2";
                setBlue(text_paint);
                setBlack(text_music);
                image_type.setBackgroundResource(R.drawable.test_round_art_orange);
                image_type.setText("美术");
            }
        }
        mToolbar.setBackgroundResource(0);
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        recyclerView.setLayoutManager(new NoScroolGridManager(this, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dp2px(this, 3), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Drag reordering goes through ItemTouchHelper, and startDrag is called by hand from
        // onLongClick below.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter).setOnDragListener(this));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // The last cell is not dragged while hasAdd is true, as it is the placeholder.
                if (!hasAdd || vh.getLayoutPosition() != imageBeanList.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.Vibrate(PublishGrawRecordActivity.this, 70);
                }
            }
        });
        adapter.addAll(imageBeanList);
        adapter.setImageBeanList(imageBeanList);
        // The school scope is offered only when the logged-in account has a school id other than
        // "0".
        if (mLoginInfo.school_id.equals("0")) {
            text_school.setVisibility(View.GONE);
        } else {
            text_school.setVisibility(View.VISIBLE);
        }
    }

    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    private ImageEngine imageEngine = new GlideImageEngine();
    private LayoutInflater mInflater;
    /**
     * Label groups from the launch bundle, indexed by category: 0 for music and 1 for art. Each
     * group holds the first-row tags, with child tags nested under them.
     */
    private List<List<LabelBeanNew>> mLabelList;
    /**
     * The lists shown in rows one to three. They refer to lists inside mLabelList, so selection
     * flags and added "all" entries are written into that data.
     */
    List<LabelBeanNew> labelBeanNews1;
    List<LabelBeanNew> labelBeanNews2;
    List<LabelBeanNew> labelBeanNews3;
    private int action_id;
    private int action_tag;
    private int action_stype;
    private String action_type1;
    private String action_type3;
    private int action_type;
    private String action_typeS;
    /**
     * Rebuilds the first tag row from label group type (0 for music, 1 for art), clearing every
     * tag id and every first-row selection flag. Rows two and three stay hidden until a
     * first-level tag with child tags is chosen. An empty or null group hides all three rows.
     */
    private void setLable1(final int type) {
        type1="0";
        type2="0";
        type3=0;
        labelBeanNews1 = mLabelList.get(type);
        if (labelBeanNews1 != null && labelBeanNews1.size() > 0) {
            for (LabelBeanNew bean : labelBeanNews1) {
                bean.isSelected = false;
            }
            mType1Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews1) {
                @Override
                public View getView(FlowLayout1 parent, int position, LabelBeanNew bean) {
                    View view = mInflater.inflate(R.layout.item_grow_up_label,
                            tf_archive_type1, false);
                    LinearLayout item_ll_grow_up_bg = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                    TextView textView = (TextView) view.findViewById(R.id.item_tv_label);
                    setTagViewPadding(textView,bean.name.length());
                    textView.setText(bean.name);
                    if (bean.isSelected) {
                        item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_checked));
                        textView.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.white));
                    } else {
                        item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_no_checked));
                        textView.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.cyan));
                    }
                    return view;
                }
            };
            tf_archive_type1.setAdapter(mType1Adapter);
            tf_archive_type1.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.VISIBLE);
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        } else {
            tf_archive_type1.setVisibility(View.GONE);
            ll_1.setVisibility(View.GONE);
            tf_archive_type2.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            tf_archive_type3.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        mToolbar.setOnBackNavigationIconClickListener(this);
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        text_publish.setOnClickListener(this);
        // Keeps the counter showing the current length out of 500 and rejects emoji.
        // beforeTextChanged records the edit's start and the prior text, and onTextChanged checks
        // the inserted characters.
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!resetText) {
                    cursorPos=start;
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                text_num.setText(length + "/500");
                if (!resetText) {
                    if (count >= 2) {//表情符号的字符长度最小为2
                        // For example, two characters inserted at position 3 give the range 3 to
                        // 5, clamped to the text length.
                        int selEndIndex = cursorPos + count;
                        if (selEndIndex > s.length()) {
                            selEndIndex = s.length();
                        }
                        CharSequence input = s.subSequence(cursorPos, selEndIndex);
                        if (StringUtils.containsEmoji(input.toString())) {
                            // resetText is set before setText because setText runs this watcher
                            // again at once. That nested pass skips recording and clears the flag
                            // in the else branch below.
                            resetText = true;
                            Toast.makeText(PublishGrawRecordActivity.this, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                            //是表情符号就将文本还原为输入表情符号之前的内容
                            edit_content.setText(inputAfterText);
                            // After the revert, the counter is refreshed and the cursor is moved
                            // to the end of the restored text.
                            CharSequence text = edit_content.getText();
                            int length1 = text.toString().length();
                            text_num.setText(length1 + "/500");
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                if (text.length() > 0) {
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImageBean itemBean = adapter.getItem(position);
                boolean del = itemBean.del;
            }
        });
        text_all.setOnClickListener(this);
        text_friend.setOnClickListener(this);
        text_school.setOnClickListener(this);
        // First-level choice is single-select and ignores taps on the tag that is already chosen.
        // It stores the tag id in type1 and clears the lower levels. Then it either hides rows two
        // and three for an "all" tag or builds row two from the tag's children.
        tf_archive_type1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (!labelBeanNews1.get(position).isSelected) {
                    for (LabelBeanNew bean : labelBeanNews1) {
                        bean.isSelected = false;
                    }
                    labelBeanNews1.get(position).isSelected = true;
                    mType1Adapter.notifyDataChanged();
                    type1 = labelBeanNews1.get(position).id;
                    type2 = "0";
                    type3=0;
                    if (labelBeanNews1.get(position).isAll) {
                        tf_archive_type2.setVisibility(View.GONE);
                        ll_2.setVisibility(View.GONE);
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    } else {
                        if (labelBeanNews1.get(position).tags != null && labelBeanNews1.get(position).tags.size() > 0) {
                            labelBeanNews2 = labelBeanNews1.get(position).tags;
                            // An "all" entry with id "0" is put at the front of the child list
                            // only when the first entry is not already one. Because the child list
                            // itself is changed, choosing the same parent again does not add a
                            // second entry.
                            if (!labelBeanNews2.get(0).isAll) {
                                LabelBeanNew bean = new LabelBeanNew();
                                bean.name = "全部";
                                bean.isAll = true;
                                bean.id = "0";
                                bean.isSelected = true;
                                labelBeanNews2.add(0, bean);
                            }
                            for (LabelBeanNew bean : labelBeanNews2) {
                                bean.isSelected = false;
                            }
                            // Row two always starts with its "all" entry chosen, matching type2 =
                            // "0".
                            labelBeanNews2.get(0).isSelected = true;
                            mType2Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews2) {
                                @Override
                                public View getView(FlowLayout1 parent, int position, LabelBeanNew bean) {
                                    View view = mInflater.inflate(R.layout.item_grow_up_label,
                                            tf_archive_type2, false);
                                    LinearLayout item_ll_grow_up_bg = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                                    TextView textView = (TextView) view.findViewById(R.id.item_tv_label);
                                    setTagViewPadding(textView,bean.name.length());
                                    textView.setText(bean.name);
                                    if (bean.isSelected) {
                                        item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_checked));
                                        textView.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.white));
                                    } else {
                                        item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_no_checked));
                                        textView.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.cyan));
                                    }
                                    return view;
                                }
                            };
                            tf_archive_type2.setAdapter(mType2Adapter);
                            tf_archive_type2.setVisibility(View.VISIBLE);
                            ll_2.setVisibility(View.VISIBLE);
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        } else {
                            tf_archive_type2.setVisibility(View.GONE);
                            ll_2.setVisibility(View.GONE);
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
        // The second level works like the first: it sets type2, clears type3, and builds row three
        // from the chosen tag's children with a leading "all" entry.
        tf_archive_type2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (!labelBeanNews2.get(position).isSelected) {
                    for (LabelBeanNew bean : labelBeanNews2) {
                        bean.isSelected = false;
                    }
                    labelBeanNews2.get(position).isSelected = true;
                    mType2Adapter.notifyDataChanged();
                    type2 = labelBeanNews2.get(position).id;
                    type3=0;
                    if (labelBeanNews2.get(position).isAll) {
                        tf_archive_type3.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);
                    } else {
                        if (labelBeanNews2.get(position).tags != null && labelBeanNews2.get(position).tags.size() > 0) {
                            labelBeanNews3 = labelBeanNews2.get(position).tags;
                            LabelBeanNew bean = new LabelBeanNew();
                            if (!labelBeanNews3.get(0).isAll) {
                                bean.name = "全部";
                                bean.isAll=true;
                                bean.id = "0";
                                bean.isSelected = true;
                                labelBeanNews3.add(0, bean);
                            }
                            for (LabelBeanNew  lbn:labelBeanNews3) {
                                lbn.isSelected = false;
                            }
                            labelBeanNews3.get(0).isSelected = true;
                            mType3Adapter = new TagAdapter<LabelBeanNew>(labelBeanNews3) {
                                @Override
                                public View getView(FlowLayout1 parent, int position, LabelBeanNew bean) {
                                    View view = mInflater.inflate(R.layout.item_grow_up_label,
                                            tf_archive_type3, false);
                                    LinearLayout item_ll_grow_up_bg = (LinearLayout) view.findViewById(R.id.item_ll_grow_up_bg);
                                    TextView textView = (TextView) view.findViewById(R.id.item_tv_label);
                                    setTagViewPadding(textView,bean.name.length());
                                    textView.setText(bean.name);
                                    if (bean.isSelected) {
                                        item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_checked));
                                        textView.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.white));
                                    } else {
                                        item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(PublishGrawRecordActivity.this, R.drawable.border_item_no_checked));
                                        textView.setTextColor(ContextCompat.getColor(PublishGrawRecordActivity.this, R.color.cyan));
                                    }
                                    return view;
                                }
                            };
                            tf_archive_type3.setAdapter(mType3Adapter);
                            tf_archive_type3.setVisibility(View.VISIBLE);
                            ll_3.setVisibility(View.VISIBLE);
                        } else {
                            tf_archive_type3.setVisibility(View.GONE);
                            ll_3.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // The third level has no children; it stores the chosen id in type3 as an int through
        // StringUtils.parseInt.
        tf_archive_type3.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (!labelBeanNews3.get(position).isSelected) {
                    for (LabelBeanNew bean : labelBeanNews3) {
                        bean.isSelected = false;
                    }
                    labelBeanNews3.get(position).isSelected = true;
                    mType3Adapter.notifyDataChanged();
                    type3 = StringUtils.parseInt(labelBeanNews3.get(position).id);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_publish_graw_record);
    }

    @Override
    public void initPresenter() {
        // Both presenters get this activity as their view, so upload results arrive in
        // uploadCallback and publish results in creatSuccess or creatFailure.
        iUploadPresenter = new UploadPresenterImpl(this);
        presenter = new CreateArchivesPresenterImpl(this);
    }

    @Override
    public void onBackNavigationIconClick() {
        showDialog();
    }

    /**
     * The confirm dialog is built once and reused, and confirming closes the screen. Both the
     * toolbar back icon and the system back button lead here.
     */
    private void showDialog() {
        if (dialogFragmentWithConfirm == null) {
            dialogFragmentWithConfirm = new DialogFragmentWithConfirm();
            dialogFragmentWithConfirm.setMessage("是否确定退出？");
            dialogFragmentWithConfirm.setOnClickOkListener(new OnClickOkListener() {
                @Override
                public void onCLickOk(String tag) {
                    finish();
                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "Confirm");
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * 添加带图片的文字
     */
    private void initEdittext() {
        // The span covers characters 0 to 4, the word "icon", and draws the drawable in its place
        // in the hint.
        ImageSpan imageSpan = new ImageSpan(this, R.mipmap.grow_wirte, ImageSpan.ALIGN_BASELINE);
        String text = "icon 请输入内容";
        SpannableString Spanstring = new SpannableString(text);
        Spanstring.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit_content.setHint(Spanstring);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code other than GET_PERMISSION_REQUEST is treated as the storage request. It
        // opens the chooser when there are more than one result and the first is granted, and
        // otherwise shows the storage message.
        if (requestCode != GET_PERMISSION_REQUEST && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handleSelectPicture();
        } else if (requestCode != GET_PERMISSION_REQUEST) {
            showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
        }
        // For the camera request, results follow the order requested: index 0 is audio and index 1
        // is camera. Both must be granted to open the shooting screen.
        if (requestCode == GET_PERMISSION_REQUEST && grantResults.length >= 1) {
            boolean isAudio = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            boolean isCamera = grantResults.length > 1 && (grantResults[1] == PackageManager.PERMISSION_GRANTED);
            if (!isAudio) {
                showToast("没有录音权限,请到设置->应用管理 添加本应用的相关权限");
            } else if (!isCamera) {
                showToast("没有相机权限,请到设置->应用管理 添加本应用的相关权限");
            } else {
                goToMediaForResult();
            }
        }
    }

    /**
     * startActivityForResult also passes 100, but activity results go to onActivityResult and
     * permission results here, so the two uses do not mix.
     */
    private final int GET_PERMISSION_REQUEST = 100;

    /**
     * Below API 23 no runtime check is made and the shooting screen opens directly. From API 23 it
     * opens only when audio and camera are both granted; otherwise the request result continues in
     * onRequestPermissionsResult.
     */
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                        GET_PERMISSION_REQUEST);
            } else {
                goToMediaForResult();
            }
        } else {
            goToMediaForResult();
        }
    }

    /**
     * Limits the shooting screen to the current kind of attachment. Once any attachment exists, a
     * first entry of type 1 allows photos only and anything else allows video only. With just the
     * placeholder, both are allowed.
     */
    private void goToMediaForResult() {
        Intent intent = new Intent(this, MediaShootActivity.class);
        if (imageBeanList != null && imageBeanList.size() > 1) {
            //1.选择照片 2.视频+语音
            if (imageBeanList.get(0).getMedie_type() == 1) {
                intent.putExtra("mediaType", "onlyPic");
            } else {
                intent.putExtra("mediaType", "onlyVideo");
            }
        } else {
            intent.putExtra("mediaType", "canBoth");
        }
        startActivityForResult(intent, 100);
    }

    /**
     * Gives tags of four or fewer characters a fixed 75 dp width; longer names keep the layout's
     * width.
     */
    public void setTagViewPadding(TextView textView,int length){
        if(length<=4){
            textView.getLayoutParams().width= DisplayUtil.dp2px(this,75);
        }
    }
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void onFinishDrag() {
    }
}
