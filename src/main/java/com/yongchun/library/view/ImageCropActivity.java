package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.yongchun.library.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把一张图片裁成正方形（头像）：图片铺满方框，拖动选取要保留的部分，完成后把方框里的内容
 * 存成不超过 OUTPUT_SIZE 像素见方的 JPEG，以 RESULT_OK 返回，路径在 "outputPath"。
 */
public class ImageCropActivity extends AppCompatActivity {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_PATH = "path";
    public static final String OUTPUT_PATH = "outputPath";
    private static final int OUTPUT_SIZE = 600;
    private static final int MAX_DECODE = 2048;

    private ImageView iv_crop;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private float lastX;
    private float lastY;

    public static void startCrop(Activity activity, String path) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        iv_crop = (ImageView) findViewById(R.id.iv_crop);
        bitmap = decode(getIntent().getStringExtra(EXTRA_PATH));
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        iv_crop.setImageBitmap(bitmap);
        iv_crop.setScaleType(ImageView.ScaleType.MATRIX);
        iv_crop.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r - l != or - ol) fill();
            }
        });
        iv_crop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    move(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
        });
        findViewById(R.id.tv_crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    /**
     * 方框的边长取宽度；图片按短边铺满方框并居中。
     */
    private void fill() {
        int side = iv_crop.getWidth();
        if (iv_crop.getHeight() != side) {
            iv_crop.getLayoutParams().height = side;
            iv_crop.requestLayout();
        }
        float scale = (float) side / Math.min(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((side - bitmap.getWidth() * scale) / 2, (side - bitmap.getHeight() * scale) / 2);
        iv_crop.setImageMatrix(matrix);
    }

    /**
     * 平移但不让图片边缘进到方框里。
     */
    private void move(float dx, float dy) {
        float[] v = new float[9];
        matrix.getValues(v);
        int side = iv_crop.getWidth();
        float w = bitmap.getWidth() * v[Matrix.MSCALE_X];
        float h = bitmap.getHeight() * v[Matrix.MSCALE_Y];
        float x = Math.max(side - w, Math.min(0, v[Matrix.MTRANS_X] + dx));
        float y = Math.max(side - h, Math.min(0, v[Matrix.MTRANS_Y] + dy));
        matrix.postTranslate(x - v[Matrix.MTRANS_X], y - v[Matrix.MTRANS_Y]);
        iv_crop.setImageMatrix(matrix);
    }

    private void crop() {
        int side = iv_crop.getWidth();
        if (side == 0) return;
        int size = Math.min(OUTPUT_SIZE, side);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale((float) size / side, (float) size / side);
        canvas.drawBitmap(bitmap, matrix, null);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(OUTPUT_PATH, file.getAbsolutePath()));
        finish();
    }

    /**
     * 大图按 2 的幂缩小读入，长边不超过 MAX_DECODE。
     */
    private static Bitmap decode(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
