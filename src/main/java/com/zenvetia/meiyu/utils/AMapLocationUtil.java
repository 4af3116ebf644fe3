/*
 * Wraps the AMap location client to get the current city once and hand it, or an error message, to
 * a registered listener. getInstance returns one shared object. initClient must run before start
 * or stop, because it creates the client, applies the options and attaches locationListener. Every
 * result is passed on to the AmapListener, so setAmapListener must also come before start.
 */
package com.zenvetia.meiyu.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AMapLocationUtil {

    /**
     * Must be set before results arrive, because locationListener calls it on every path without a
     * null check.
     */
    private AmapListener mAmapListener;

    public AmapListener getAmapListener() {
        return mAmapListener;
    }

    public interface AmapListener {
        void getLocationError(String errorMsg);

        void getLocation(String city);
    }

    public void setAmapListener(AmapListener mAmapListener) {
        this.mAmapListener = mAmapListener;
    }

    /**
     * Holds the shared instance, which is created on the first getInstance call.
     */
    public static AMapLocationUtil amapUtil;

    public static AMapLocationUtil getInstance() {
        if (amapUtil == null) {
            amapUtil = new AMapLocationUtil();
        }
        return amapUtil;
    }

    /**
     * Null until initClient runs, and start and stop call it directly.
     */
    public AMapLocationClient locationClient = null;

    public void initClient(Context context) {
        // Passes the application context rather than the caller's context.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        // Options are applied before the listener is attached and before any start call.
        initLocation();
        locationClient.setLocationListener(locationListener);//设置定位监听
    }

    public void start() {
        locationClient.startLocation();//启动定位
    }

    public void stop() {
        locationClient.stopLocation();
    }

    /**
     * Turns each result into one listener call: error code 0 passes the city, a nonzero code
     * passes the error info, and a null result passes a fixed message.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (loc.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");
                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");

                    // Only the city reaches the listener.
                    mAmapListener.getLocation(loc.getCity());

                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");

                    // The listener gets the error info text, not the numeric code.
                    mAmapListener.getLocationError(loc.getErrorInfo());
                }
            } else {
                // A null result still reaches the listener, with a fixed message.
                mAmapListener.getLocationError("定位失败");
            }
        }
    };

    /**
     * Sets up a single high-accuracy fix. With setOnceLocation(true) the client delivers one
     * result per start, the network timeout is 15000 ms, address data is requested and cached
     * fixes are turned off. setLocationProtocol is a static call, so it affects every client in
     * the process.
     */
    private void initLocation() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否GPS优先
        option.setGpsFirst(false);
        //可选，设置网络请求超时时间
        option.setHttpTimeOut(15000);
        //可选，设置定位间隔
        option.setInterval(2000);
        //可选，设置是否返回逆地理地址信息
        option.setNeedAddress(true);
        //可选，设置是否单次定位
        option.setOnceLocation(true);
        //可选，设置是否等待wifi刷新
        option.setOnceLocationLatest(false);
        //可选， 设置网络请求的协议。可选HTTP或者HTTPS
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器
        option.setSensorEnable(false);
        //可选，设置是否开启wifi扫描
        option.setWifiScan(true);
        //可选，设置是否使用缓存定位
        option.setLocationCacheEnable(false);
        //可选，设置逆地理信息的语言
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);

        // Uses the client created in initClient, so this must run after locationClient is
        // assigned.
        locationClient.setLocationOption(option);//给定位客户端对象设置定位参数
    }
}
