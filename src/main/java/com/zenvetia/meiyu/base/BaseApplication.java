package com.zenvetia.meiyu.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.zenvetia.meiyu.BuildConfig;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用的基类：全局状态（登录状态、UDP 登录记录、推送 id、屏幕宽度）、偏好设置、版本号和表情名表，
 * 启动时初始化 Fresco（不用本地代码）。
 */
public class BaseApplication extends Application {

    private static final String PREF_NAME = "app_preferences";

    /** 表情名，依次对应 face_1 … */
    private static final String[] FACE_NAMES = {
            "微笑", "撇嘴", "色", "发呆", "得意", "流泪", "害羞", "闭嘴", "睡", "大哭",
            "尴尬", "发怒", "调皮", "呲牙", "惊讶", "难过", "酷", "冷汗", "抓狂", "吐",
            "偷笑", "可爱", "白眼", "傲慢", "饥饿", "困", "惊恐", "流汗", "憨笑", "大兵",
            "奋斗", "咒骂", "疑问", "嘘", "晕", "折磨", "衰", "骷髅", "敲打", "再见",
            "擦汗", "抠鼻", "鼓掌", "糗大了", "坏笑", "左哼哼", "右哼哼", "哈欠", "鄙视", "委屈",
            "快哭了", "阴险", "亲亲", "吓", "可怜", "菜刀", "西瓜", "啤酒", "篮球", "乒乓",
            "咖啡", "饭", "猪头", "玫瑰", "凋谢", "示爱", "爱心", "心碎", "蛋糕", "闪电",
            "炸弹"};

    private static BaseApplication instance;
    public static Context _context;

    /** 已退出登录（主动退出、被顶下线或密码失效），为 true 时不再自动重新登录。 */
    public static Boolean isLogOut = false;
    /** UDP 登录请求的返回码 → 1 主动登录，2 被动登录。 */
    public static Map<Integer, Integer> loginMap = Collections.synchronizedMap(new LinkedHashMap<Integer, Integer>());
    /** 推送注册 id。 */
    public static String regId = "";
    public static int screenWidth;
    public static boolean isNeedRemindHeadset = true;
    /** 各页面共用的单按钮提示框（被顶下线、密码失效、休息提醒）。 */
    public static DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;
    /** "[face_N]" → "[表情名]" 及其反查。 */
    public static final Map<String, String> fileName2ZhMap = new HashMap<>();
    public static final Map<String, String> zh2FileNameMap = new HashMap<>();

    static {
        for (int i = 0; i < FACE_NAMES.length; i++) {
            String file = "[face_" + (i + 1) + "]";
            String zh = "[" + FACE_NAMES[i] + "]";
            fileName2ZhMap.put(file, zh);
            zh2FileNameMap.put(zh, file);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        _context = getApplicationContext();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        initFresco();
    }

    /**
     * Fresco 只用 Java 实现（内存块、转码），不加载本地库。
     */
    private void initFresco() {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build();
        Fresco.initialize(this, config, null, false);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static SharedPreferences getPreferences() {
        return getPreferences(PREF_NAME);
    }

    public static SharedPreferences getPreferences(String name) {
        return _context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 应用的版本名。
     */
    public static String getVersion() {
        try {
            String name = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
            return name == null ? BuildConfig.VERSION_NAME : name;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }
}
