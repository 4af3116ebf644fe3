package com.zenvetia.meiyu.common.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * UdpService 的“灰色”前台服务：用与 UdpService 相同的通知 id 进入前台，随即退出前台并结束自己，
 * 把这条通知一并带走，UdpService 保持前台却不留常驻通知。
 */
public class UdpService2 extends Service {

    private static final int GRAY_SERVICE_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this, "com.zenvetia.com").build() : new Notification();
        startForeground(GRAY_SERVICE_ID, notification);
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
