/*
 * Static front for a UDP messaging link. Connection calls go to the shared udpSocketApi in udp.
 * Login, logout and message requests are sent to the native Liblksjni library as comma-separated
 * strings under numeric request codes. initUDP should run first, since it gives the native side
 * its Handler and server address.
 */
package com.zenvetia.meiyu.common.net.udpAPI;

import android.os.Handler;

import com.example.udpsocket.udpSocketApi;
import com.lkskt.frame.jni.Liblksjni;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

public class UDPProxy {
    private static final String TAG = "UDPProxy";

    /**
     * getState can also return -1, which means udp has not been set.
     */
    public static final int IS_UNCONNECT = 0;//未连接
    public static final int IS_CONNECT   = 1;//已连接
    public static final int IS_LOGIN     = 2;//已登录
    public static final int IS_RESEARCH  = 3;//重连中

    public static final int IS_TEACHER = 1;//老师
    public static final int IS_STUDENT = 2;//学生

    public static final int IS_PARENT  = 4;//家长

    static String udp_ip_release = "udp.artschool.example";
    static String udp_ip_debug   = "203.0.113.60";
    /**
     * Every method that uses udp, except getState, dereferences it without a null check, so it
     * must be set before init, connect, reconnect, close or setCallBack are called.
     */
    public static udpSocketApi udp;

    private static final int MSG  = 0X1;

    public static void initUDP(Handler handler) {
        initSocket(handler);
    }

    public static void init(String ip, int port, String province) {
        udp.init(ip, port, province);
    }

    public static boolean connect() {
        return udp.connect();
    }

    /**
     * Sends request code 1 with devid, pwd, nickname, the device IMEI and type, each followed by a
     * comma. For example, ("d7", "pw", "nick", 2) gives "d7,pw,nick,<IMEI>,2,". The native return
     * value is passed back unchanged.
     */
    public static int login(String devid, String pwd, String nickname, int type) {
        /*
            依次为：设备id、密码、昵称、设备号、服务类型（老师服务为1，学生服务为2）
        */
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(devid);
        stringBuffer.append(",");
        stringBuffer.append(pwd);
        stringBuffer.append(",");
        stringBuffer.append(nickname);
        stringBuffer.append(",");
        stringBuffer.append(TDevice.getIMEI());   //设备号
        stringBuffer.append(",");
        stringBuffer.append(type);
        stringBuffer.append(",");
        return Liblksjni.getInstance().lksudprequest(1, stringBuffer.toString());

    }

    public static void getMusicJson(String uid) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(uid);
        stringBuffer.append(",");
        Liblksjni.getInstance().lksudprequest(32, stringBuffer.toString());
    }


    public static void getOfflineMsg(int type) {
        /*
        获取离线消息
        */
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(type);
        stringBuffer.append(",");
        Liblksjni.getInstance().lksudprequest(11, stringBuffer.toString());
    }

    public static void logout() {
        Liblksjni.getInstance().lksudprequest(2, "");
    }


    public static boolean reconnect() {
        return udp.reconnect();
    }

    public static boolean isconnect() {
        return udp.isconnect();
    }

    /**
     * Sends the logout request while the link is still open, then closes the socket and returns
     * its result.
     */
    public static boolean close() {
        logout();
        return udp.close();

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        udp.close();
    }

    public static boolean setCallBack(Object callback) {
        return udp.setCallBack(callback);
    }


    public static int getState() {

        if (udp != null)
            return udp.getState();
        return -1;
    }


    /**
     * The Handler is set before request 30 is sent. The address comes from the udp_ip string
     * resource, not from udp_ip_release or udp_ip_debug, and port 7777 is appended, giving
     * "<udp_ip>,7777,".
     */
    private static void initSocket(Handler handler) {
        Liblksjni.getInstance().setHandler(handler);
        String udp_ip = BaseApplication.getInstance().getResources().getString(R.string.udp_ip);
        int udpInfo = Liblksjni.getInstance().lksudprequest(30, udp_ip + ",7777,");
        MyLogUtil.d(TAG,"initSocket: \n"+udpInfo);
    }

}
