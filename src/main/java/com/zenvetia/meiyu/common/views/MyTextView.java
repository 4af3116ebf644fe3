/*
 * Shows chat text in which bracketed codes are replaced by emoji images resolved through two
 * application-wide name maps. setSpanText stores the ChatBean and parses the text. With no known
 * codes it sets plain text. With one to nine codes it attaches GIF spans shared through
 * BitmapMemoCache. With ten or more it builds static bitmap spans once and caches them in the
 * ChatBean. start, run and stop drive a Handler loop that redraws every SPEED milliseconds, so the
 * GIF frames advance only in the GIF case.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.TextView;

import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.utils.BitmapMemoCache;
import com.zenvetia.meiyu.utils.FaceManager;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

public class MyTextView extends TextView implements Runnable {
    /**
     * Lazily matches brackets around non-whitespace characters, so "[a][b]" yields two matches
     * rather than one.
     */
    static public String zhengze = "\\[(\\S+?)\\]";
    private ArrayList<SpanInfo> spanInfoList = null;
    private final int SPEED = 100; // GIF速度,值越大越慢
    private String myText;
    /**
     * When true (plain text) or when isFaceMax is true (static bitmaps), start and run do nothing.
     */
    private boolean isText = false;
    private boolean isFaceMax = false;  //表情大于9个

    /**
     * Created by start and cleared by stop; run reposts itself only while this is non-null.
     */
    private Handler handler;
    /**
     * Per-view cache of decoded emoji bitmaps. Each original is keyed by its code, and its resized
     * copy by the code plus "new".
     */
    private LruCache<String, Bitmap> bitmapMemoryCache;

    /**
     * Must be set before parsing text with ten or more codes, because that path reads and fills
     * its cached SpannableString.
     */
    ChatBean chatBean;

    public MyTextView(Context c) {
        super(c);
        this.spanInfoList = new ArrayList<>();
        initCache();
    }

    public MyTextView(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.spanInfoList = new ArrayList<>();
        initCache();
    }

    public MyTextView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        this.spanInfoList = new ArrayList<>();
        initCache();
    }

    /**
     * 解析字符
     *
     * @param text
     */
    private void parseText(String text) {
        SpannableString sp = new SpannableString(text);
        myText = text;
        Pattern p = Pattern.compile("\\[(\\S+?)\\]");
        Matcher m = p.matcher(text);
        int size = 0;
        String key = "";
        String name = "";
        // The first pass only counts codes that resolve to a name. For example, in "a[x]b[y]"
        // where only [x] is in either map, size ends at 1.
        while (m.find()) { // 搜寻匹配的部分
            key = m.group();
            // A key found in fileName2ZhMap is used as is; a key found in zh2FileNameMap is
            // replaced by its mapped file name.
            if (BaseApplication.fileName2ZhMap.get(key) != null) { //String外面加[]
                name = key;
            } else if (BaseApplication.zh2FileNameMap.get(key) != null) { //次文件名不带[]
                name = BaseApplication.zh2FileNameMap.get(key);
            } else {
                name = "";
            }
            if (StringUtils.isEmpty(name)) {
                continue;
            }
            size++;
        }

        if (size <= 0) {
            //无表情
            isText = true;
            setText(myText);
            return;
        } else {
            // The matcher is rebuilt because the counting loop has already consumed the previous
            // one.
            p = Pattern.compile("\\[(\\S+?)\\]");
            m = p.matcher(text);
            if (size < 10) {
                isText = false;
                isFaceMax = false;
                while (m.find()) { // 搜寻匹配的部分
                    key = m.group();
                    if (BaseApplication.fileName2ZhMap.get(key) != null) { //String外面加[]
                        name = key;
                    } else if (BaseApplication.zh2FileNameMap.get(key) != null) { //次文件名不带[]
                        name = BaseApplication.zh2FileNameMap.get(key);
                    } else {
                        name = "";
                    }
                    if (StringUtils.isEmpty(name)) {
                        continue;
                    }
                    // Names without a resource id in FaceManager.mFaceMap keep their code as plain
                    // text.
                    Integer k = FaceManager.mFaceMap.get(name);
                    if (k != null) {
                        try {
                            // Each GIF is a square of text size plus 30 px, e.g. 42 px for 12 px
                            // text. The size is fixed when the drawable is first cached, so later
                            // views reuse it whatever their own text size.
                            float textSize = getTextSize() + 30;
                            if (!BitmapMemoCache.getInstance().giflist.containsKey(name)) {
                                GifDrawable gifDrawable = new GifDrawable(getContext().getResources(), k);
                                gifDrawable.setBounds(0, 0, (int)textSize, (int)textSize);  //设置gif大小
                                BitmapMemoCache.getInstance().setGifDrawable(name, gifDrawable);
                            }
                            // One drawable instance is shared by every span that uses the same
                            // name.
                            ImageSpan imageSpan = new ImageSpan(BitmapMemoCache.getInstance().getGifDrawable(name), ImageSpan.ALIGN_BOTTOM);
                            int spStart = m.start();
                            int spEndIndex = spStart + key.length();  //表情码的起止索引
                            sp.setSpan(imageSpan, spStart, spEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                setText(sp);

            } else {
                // Static spans are built once per ChatBean, so a later call with the same ChatBean
                // skips parsing entirely.
                isFaceMax = true;
                if (chatBean.getSpannableString() != null) {
                    setText(chatBean.getSpannableString());
                } else {
                    SpannableString tempSpannable = parseImageText(myText, false);
                    chatBean.setSpannableString(tempSpannable);
                    setText(chatBean.getSpannableString());
                }
            }
        }
    }

    public void initCache() {
        // The cache budget is one eighth of the heap limit in KiB. For example, a 256 MiB limit
        // gives 262144 KiB and a budget of 32768 KiB; sizeOf counts each bitmap in KiB to match.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        bitmapMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }

        };
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry is kept, and the lookup also marks it as recently used.
        if (getBitmapFromMemCache(key) == null) {
            bitmapMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {

        return bitmapMemoryCache.get(key);
    }

    /**
     * Applies bitmap spans in place on a new SpannableString. isDealExpression chooses scaling to
     * the text size instead of the text size plus 30.
     */
    private SpannableString parseImageText(String str, boolean isDealExpression) {
        SpannableString spackage = new SpannableString(str);
        Pattern patten = Pattern.compile(zhengze);
        dealExpression(spackage, patten, 0, isDealExpression);
        return spackage;

    }

    /**
     * start is added to every match index, so spans land correctly for text placed at that offset;
     * the only call here passes 0.
     */
    private void dealExpression(SpannableString spannableString, Pattern patten, int start, boolean isDealExpression) {
        String key = "";
        String name = "";
        Matcher matcher = patten.matcher(spannableString);

        while (matcher.find()) {

            key = matcher.group();
            if (BaseApplication.fileName2ZhMap.get(key) != null) { //String外面加[]
                name = key;
            } else if (BaseApplication.zh2FileNameMap.get(key) != null) { //次文件名不带[]
                name = BaseApplication.zh2FileNameMap.get(key);
            } else {
                name = "";
            }
            if (StringUtils.isEmpty(name)) {
                continue; //显示文字，不做处理
            }

            Bitmap bitmap = null;
            if (getBitmapFromMemCache(key) != null) {
                bitmap = getBitmapFromMemCache(key);
            } else {
                // On a cache miss, the image is found by name with the brackets stripped, among
                // the app's mipmap resources.
                int k = getResources().getIdentifier(name.replace("[", "").replace("]", ""), "mipmap", getContext().getPackageName());
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), k);

                addBitmapToMemoryCache(key, bitmap);
            }
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            Bitmap newBitmaps = null;
            // The resized copy keeps whatever size the first call chose, so later calls with
            // another text size or mode reuse it.
            if (getBitmapFromMemCache(key + "new") != null) {
                newBitmaps = getBitmapFromMemCache(key + "new");
            } else {
                if (isDealExpression) {

                    newBitmaps = Bitmap.createScaledBitmap(bitmap, (int) getTextSize(), (int) getTextSize(), true);

                } else {
                    // 缩放到字号加30的大小
                    Matrix matrix1 = new Matrix();
                    int sizex = (int) (getTextSize() + 30);
                    int sizey = (int) (getTextSize() + 30);

                    // Scale factors stretch the bitmap to a square. For example, 64x48 with text
                    // size 34 targets 64 px, giving factors 1.0 and about 1.33.
                    matrix1.postScale((float) sizex / ((float) width), (float) sizey / ((float) height));
                    newBitmaps = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix1, true);
                }
                addBitmapToMemoryCache(key + "new", newBitmaps);
            }
            ImageSpan imageSpan = new ImageSpan(getContext(), newBitmaps);
            int spStart = start + matcher.start();
            int spEndIndex = spStart + matcher.group().length();
            spannableString.setSpan(imageSpan, spStart, spEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Entry point for binding; chat must be non-null whenever text holds ten or more known codes.
     */
    public void setSpanText(final String text, ChatBean chat) {
        this.chatBean = chat;
        parseText(text);
    }

    @Override
    public void run() {
        // Redraws and reposts only while the window has focus. Once focus is lost the loop ends
        // and needs start again.
        if (isText || isFaceMax) {
            return;
        }
        if (super.hasWindowFocus()) {

            postInvalidate();
            if (handler != null) {
                handler.postDelayed(this, SPEED);
            }

        }
    }

    public void stop() {
        //停止执行run方法
        if (handler != null) {
            // Removing pending callbacks before dropping the handler keeps a queued run from
            // reposting.
            handler.removeCallbacks(this);
            handler = null;
        }

    }

    public void start() {
        //动起来
        if (isText || isFaceMax) {
            return;
        }
        if (handler == null) {
            // The no-argument Handler binds to the calling thread's looper, so start must run on a
            // thread that has one, normally the main thread.
            handler = new Handler();
        }
        handler.post(this);

    }
}
