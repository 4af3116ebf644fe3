package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yongchun.library.R;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.utils.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地相册选图：按时间倒序列出手机里的图片（带已选列表时也列出视频），点右上角勾选，点图预览。
 * 多选（MODE_MULTIPLE）最多 maxSelectNum 张，减去已选过的张数；视频只能单独选一段。
 * 单选（MODE_SINGLE）点图即选中，enableCrop 时先裁剪。
 * 完成时以结果码 REQUEST_IMAGE 返回，选中的 LocalMedia 列表在 "outputList"。
 */
public class ImageSelectorActivity extends AppCompatActivity {
    public static final int REQUEST_IMAGE = 66;
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;
    public static final String EXTRA_RESULT = "outputList";
    private static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    private static final String EXTRA_SELECT_MODE = "SelectMode";
    private static final String EXTRA_ENABLE_PREVIEW = "EnablePreview";
    private static final String EXTRA_ENABLE_CROP = "EnableCrop";
    private static final String EXTRA_SELECTED = "Selected";
    private static final String EXTRA_SELECTED_NUM = "SelectedNum";
    private static final int SPAN = 4;

    private int maxSelectNum;
    private int selectMode;
    private boolean enablePreview;
    private boolean enableCrop;
    private final List<String> before = new ArrayList<>();
    private final List<LocalMedia> images = new ArrayList<>();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private TextView tv_selector_done;
    private RecyclerView.Adapter<Holder> adapter;

    /**
     * @param isShow 拍照入口，本页不提供，保留参数
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop) {
        activity.startActivityForResult(intent(activity, maxSelectNum, mode, enablePreview, enableCrop), REQUEST_IMAGE);
    }

    public static void start(Fragment fragment, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop) {
        fragment.startActivityForResult(intent(fragment.getActivity(), maxSelectNum, mode, enablePreview, enableCrop), REQUEST_IMAGE);
    }

    /**
     * 带上已经选过的媒体：它们不能再选，也占用张数；这时视频也可以选。
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop,
                             List<LocalMedia> selectedList, int selectedNum) {
        Intent intent = intent(activity, maxSelectNum, mode, enablePreview, enableCrop);
        intent.putExtra(EXTRA_SELECTED, new ArrayList<>(selectedList));
        intent.putExtra(EXTRA_SELECTED_NUM, selectedNum);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    private static Intent intent(Activity activity, int maxSelectNum, int mode, boolean enablePreview, boolean enableCrop) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_ENABLE_PREVIEW, enablePreview);
        intent.putExtra(EXTRA_ENABLE_CROP, enableCrop);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        Intent intent = getIntent();
        selectMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        enablePreview = intent.getBooleanExtra(EXTRA_ENABLE_PREVIEW, true);
        enableCrop = intent.getBooleanExtra(EXTRA_ENABLE_CROP, false);
        maxSelectNum = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9) - intent.getIntExtra(EXTRA_SELECTED_NUM, 0);
        List<LocalMedia> beforeList = (List<LocalMedia>) intent.getSerializableExtra(EXTRA_SELECTED);
        if (beforeList != null) {
            for (LocalMedia media : beforeList) before.add(media.getPath());
        }
        load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, LocalMedia.TYPE_IMAGE);
        if (beforeList != null) {
            load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, LocalMedia.TYPE_VIDEO);
        }

        tv_selector_done = (TextView) findViewById(R.id.tv_selector_done);
        tv_selector_done.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
        tv_selector_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) {
                    Toast.makeText(ImageSelectorActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    finishWith(selected);
                }
            }
        });
        findViewById(R.id.tv_selector_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_images);
        recycler.setLayoutManager(new GridLayoutManager(this, SPAN));
        recycler.addItemDecoration(new GridSpacingItemDecoration(SPAN, getResources().getDimensionPixelSize(R.dimen.lay_gap), false));
        adapter = new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selector, parent, false);
                view.getLayoutParams().height = parent.getWidth() / SPAN;
                return new Holder(view);
            }

            @Override
            public void onBindViewHolder(Holder holder, int position) {
                holder.bind(images.get(position));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        };
        recycler.setAdapter(adapter);
        updateDone();
    }

    /**
     * 从媒体库读出一类媒体，新的在前；已经选过的和文件不在的不列。
     */
    private void load(Uri uri, int type) {
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || before.contains(path) || !new File(path).exists()) continue;
                LocalMedia media = new LocalMedia(path);
                media.setMediaType(type);
                media.setWidth(cursor.getInt(1));
                media.setHeight(cursor.getInt(2));
                media.setSize(cursor.getInt(3));
                images.add(media);
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(LocalMedia media) {
        if (selected.contains(media)) {
            selected.remove(media);
        } else if (media.getMediaType() == LocalMedia.TYPE_VIDEO || isVideoSelected()) {
            // 视频只能单独选
            selected.clear();
            selected.add(media);
        } else if (selected.size() >= maxSelectNum) {
            Toast.makeText(this, "最多选择" + maxSelectNum + "张", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(media);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private boolean isVideoSelected() {
        return !selected.isEmpty() && selected.get(0).getMediaType() == LocalMedia.TYPE_VIDEO;
    }

    private void updateDone() {
        tv_selector_done.setText("完成(" + selected.size() + "/" + Math.max(maxSelectNum, 0) + ")");
    }

    private void onPicture(LocalMedia media) {
        if (selectMode == MODE_SINGLE) {
            if (enableCrop && media.getMediaType() == LocalMedia.TYPE_IMAGE) {
                ImageCropActivity.startCrop(this, media.getPath());
            } else {
                ArrayList<LocalMedia> one = new ArrayList<>();
                one.add(media);
                finishWith(one);
            }
        } else if (enablePreview) {
            ImagePreviewActivity.startPreview(this, new ArrayList<>(images), images.indexOf(media));
        } else {
            toggle(media);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageCropActivity.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            ArrayList<LocalMedia> one = new ArrayList<>();
            one.add(new LocalMedia(data.getStringExtra(ImageCropActivity.OUTPUT_PATH)));
            finishWith(one);
        }
    }

    private void finishWith(ArrayList<LocalMedia> result) {
        setResult(REQUEST_IMAGE, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }

    private class Holder extends RecyclerView.ViewHolder {
        final ImageView iv_picture;
        final TextView tv_check;
        final TextView tv_video;

        Holder(View view) {
            super(view);
            iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
            tv_check = (TextView) view.findViewById(R.id.tv_check);
            tv_video = (TextView) view.findViewById(R.id.tv_video);
        }

        void bind(final LocalMedia media) {
            Glide.with(ImageSelectorActivity.this).load(new File(media.getPath())).centerCrop().into(iv_picture);
            tv_video.setVisibility(media.getMediaType() == LocalMedia.TYPE_VIDEO ? View.VISIBLE : View.GONE);
            tv_check.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
            tv_check.setSelected(selected.contains(media));
            tv_check.setText(selected.contains(media) ? String.valueOf(selected.indexOf(media) + 1) : "选");
            tv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(media);
                }
            });
            iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPicture(media);
                }
            });
        }
    }
}
