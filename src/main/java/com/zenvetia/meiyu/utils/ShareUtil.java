package com.zenvetia.meiyu.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * 分享：通过系统的分享面板（ACTION_SEND）发给其它应用；转发给好友交给 App 内的好友选择。
 * 订阅了 ShareGameToFriendEvent 的页面（游戏结果、排行、知识库）先让用户选“好友”或“其他应用”。
 * 链接类分享发送标题、内容和网址文字；本地图片先存入系统相册，再以 content:// 地址分享。
 */
public class ShareUtil {

    /** 页面订阅 ShareGameToFriendEvent（分享到好友）的方法；没有则为 null。 */
    private static Method takesFriendShare(Context context) {
        for (Method method : context.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == ShareGameToFriendEvent.class) {
                return method;
            }
        }
        return null;
    }

    private static void start(final Context context, final Intent send, final String chooserTitle) {
        final Method subscriber = takesFriendShare(context);
        if (subscriber != null) {
            DialogHelp.getSelectDialog(context, new String[]{"好友", "其他应用"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        // 只交给发起分享的页面，不经总线（其它已注册的页面不会各开一个转发）
                        try {
                            subscriber.invoke(context, new ShareGameToFriendEvent());
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        startChooser(context, send, chooserTitle);
                    }
                }
            }).show();
            return;
        }
        startChooser(context, send, chooserTitle);
    }

    private static void startChooser(Context context, Intent send, String chooserTitle) {
        Intent chooser = Intent.createChooser(send, chooserTitle);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            Toast.makeText(context, "没有可用于分享的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /** 标题、内容和网址组成的分享文字。 */
    static String shareText(String content, String title, String url) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) sb.append(title);
        if (!TextUtils.isEmpty(content)) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(content);
        }
        if (!TextUtils.isEmpty(url)) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(url);
        }
        return sb.toString();
    }

    private static void shareLink(Context context, String content, String title, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TITLE, title);
        send.putExtra(Intent.EXTRA_TEXT, shareText(content, title, url));
        start(context, send, "分享到");
    }

    public static void shareImageAndUrl(Context context, String content, String title, String imageUrl, String url) {
        shareLink(context, content, title, url);
    }

    /** 活动页的“转发给好友”：由订阅了 ShareGameToFriendEvent 的页面打开好友选择。 */
    public static void shareHomeAction(Context context, String content, String title, String imageUrl, String url) {
        BusProvider.getBusInstance().post(new ShareGameToFriendEvent());
    }

    public static void shareImageAndUrlInAbout(Context context, String content, String title, String imageUrl, String url) {
        shareLink(context, content, title, url);
    }

    public static void shareAnalysisScore(Context context, String content, String title, String iconPath, String url) {
        shareLink(context, content, title, url);
    }

    /** 把本地图片写入系统相册，返回它的 content:// 地址；失败为 null。 */
    static Uri insertImage(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) return null;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, filePath.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return uri;
    }

    private static void shareImage(Context context, String filePath, String chooserTitle) {
        Uri uri = filePath == null ? null : insertImage(context, filePath);
        if (uri == null) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, send, chooserTitle);
    }

    /** 分享本地生成的成绩、排行等图片。 */
    public static void shareNativeImage(Context context, String filePath) {
        shareImage(context, filePath, "分享到");
    }

    /** 把本地图片分享给好友。 */
    public static void shareNativeImageWithFriend(Context context, String filePath) {
        shareImage(context, filePath, "分享给好友");
    }
}
