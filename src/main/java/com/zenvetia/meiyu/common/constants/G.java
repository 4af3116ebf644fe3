/*
 * Gathers app-wide constants: keys for bundles and stored settings, action codes for picking
 * media, storage paths, and paired code and description arrays for course categories. Every path
 * is computed once, when the class is initialized, from SdCardUtil.getNormalSDCardPath() plus
 * APPNAME, so STORAGEPATH does not change for the rest of the process. Each subfolder path ends
 * with a slash, ready for a file name to be appended. Each code array and its _des array are read
 * by the same index: instrumental_music[1], "101", pairs with instrumental_music_des[1], piano.
 * Adding a code therefore needs a description at the same position. The arrays are not final, so
 * their contents can be changed at runtime.
 */
package com.zenvetia.meiyu.common.constants;

import com.zenvetia.meiyu.utils.SdCardUtil;

/**
 * App级别的参数
 */
public class G {

    /**
     * 客户端类型
     */
    public static final String CLIENT = "client";
    /**
     * 版本号标志
     */
    public static final String VERSION = "version";

    /**
     * 用户名
     */
    public static final String USERNAME = "username";

    /**
     * 密码
     */
    public static final String PASSWORD = "password";

    /**
     * 文件存储名
     * **/
    public static final String APPNAME = "xzmusic";

    /**
     * 设备注册认证key
     * **/
    public static final String AUTH_KEY = "www.vendor.example";

    /**
     * 存放路径
     */
    public final static String STORAGEPATH = SdCardUtil.getNormalSDCardPath() + "/" + APPNAME + "/";

    /**
     * APP更新保存路径
     */
    public static final String UPDATE_APP_SAVE_PATH = STORAGEPATH + APPNAME + ".apk";

    /**
     * app下载的图片的保存路径
     */
    public static final String APPIMAGE = STORAGEPATH + "img/";

    /**
     * app下载的缩略图的保存路径
     */
    public static final String IMAGETHUMBNAIL = STORAGEPATH + "thumbnail/";


    /**
     * app录音的保存路径
     */
    public static final String APP_RECORD = STORAGEPATH + "record/";

    /**
     * app异常错误日志保存路径
     */
    public static final String ERROR_LOG = STORAGEPATH + "error_log/"; /**
     * app下载的音频的保存路径
     */
    public static final String APP_MUSIC = STORAGEPATH + "music/";

    /**
     * app下载的视频的保存路径
     */
    public static final String APP_VIDEO = STORAGEPATH + "video/";

    /**
     * app下载的gif的保存路径
     */
    public static final String APP_Gif = STORAGEPATH + "gif/";

    /**
     * app下载xml文件的保存路径
     */
    public static final String APP_XML = STORAGEPATH + "xml/";

    /**
     * App下载zip文件的保存路径
     */
    public static final String APP_ZIP = STORAGEPATH + "zip/";

    /**
     * App下载闪屏的保存路径
     */
    public static final String APP_SPLASH = STORAGEPATH + "splash/";
    /**
     * 第三方返回的email
     */
    public static final String P_USERNAME = "P_USERNAME";

    /**
     * 第三方返回的password
     */
    public static final String P_PASSWORD = "P_PASSWORD";
    /**
     * bundle标记
     */
    public static final String FLAG = "flag";

    /**
     * 设置信息的存放标记
     */
    public static final String RING = "ring";
    /**
     * Like RING, a plain key string for a stored setting, so a value is found only by reading with
     * this exact string. Among the tags below, DEFAULT_FRAG reuses "recent", the same value as
     * RECENT_FRAG, so comparing tag strings cannot tell the two apart.
     */
    public static final String VIBRATION = "vibration";


    /**
     * 标签分类Tag
     */
    public static final String LABEL_FRAG = "label";

    /**
     * 目录分类Tag
     */
    public static final String DIR_FRAG = "dir";

    /**
     * 最近修改分类
     */
    public static final String NOTE_GRAG = "note";

    /**
     * 按创建时间分类
     */
    public static final String RECENT_FRAG = "recent";

    /**
     * 标星笔记
     */
    public static final String TOP_FRAG = "top";
    /**
     * 新闻
     */
    public static final String NEWS_FRAG = "news";
    /**
     * 汽车
     */
    public static final String CARS_FRAG = "cars";
    /**
     * 笑话
     */
    public static final String JOKES_FRAG = "jokes";
    /**
     * 默认
     */
    public static final String DEFAULT_FRAG = "recent";
    /**
     * NBA联赛结果
     */
    public static final String NBA_FRAG = "nba";

    /**
     * 跨界面之间的属性传递
     */
    public static final String BUNDLE = "bundle";
    //类型
    public static final String TYPE = "type";

    /**
     * 两种拍照：相机和相册
     */
    public static final int ACTION_CAMERA = 1;
    /**
     * ACTION_CAMERA, ACTION_ALBUM and the codes that follow are the distinct ints 1 to 5, so a
     * switch on them reaches exactly one case; a new action needs an unused number. TakePhotoType
     * repeats 1 and 2 for taking and choosing photos, but those are separate constants.
     */
    public static final int ACTION_ALBUM = 2;

    /**
     * 扫描二维码
     */
    public static final int ACTION_BARCODE = 3;
    /**
     * 语音录制：上传录音
     */
    public static final int ACTION_RECORDER = 4;
    /**
     * 号码
     */
    public static final int ACTION_ADDRESSLIST = 5;

    /**
     * 判断是否是第一次练习
     */
    public static final String ISFIRSTPRACTICE = "isfirstpractice";

    /**
     * 器乐曲目
     */
    public static String[] instrumental_music = {"100", "101", "102", "103", "104", "105", "106", "107", "108",  "199"};

    /**
     * 器乐曲目简述
     */
    public static String[] instrumental_music_des = {"器乐培训", "钢琴", "吉他", "古筝", "小提琴", "二胡", "萨克斯", "竹笛", "琵琶",  "其他器乐"};


    /**
     * 声乐曲目
     */
    public static String[] vocal_music = {"200", "201", "202", "203", "204","205","206","207","299"};

    /**
     * 声乐曲目简述
     */
    public static String[] vocal_music_des = {"声乐培训", "少儿声乐", "美声", "通俗", "民族","合唱","播音主持","戏曲","其他声乐"};

    /**
     * 乐理曲目
     */
    public static String[] theory = {"300", "301", "302", "303", "399"};

    /**
     * 乐理曲目简述
     */
    public static String[] theory_des = {"理论培训", "视唱练耳", "音乐考级", "舞蹈考级", "其他理论"};

    /**
     * 商店标签
     */
    public static String[] shop_tag = {"1", "2", "3", "4", "5","6","7","8"};

    /**
     * 商店标签简述
     */
    public static String[] shop_tag_des = {"学习反馈", "主题活动", "小班", "资深外教", "免费WIFI","免费试听","送教程","免费停车"};

    /**
     * 老师上门上门类型
     */
    public static String[] teach_type = {"1", "2"};

    /**
     * 老师上门上门类型简述
     */
    public static String[] teach_type_des = {"老师上门", "学生上门"};

    /**
     * 授课方式
     */
    public static String[] class_mode = {"1", "2", "3", "4"};

    /**
     * 授课方式简述
     */
    public static String[] class_mode_des = {"一对一", "一对多", "小班", "大班"};

}
