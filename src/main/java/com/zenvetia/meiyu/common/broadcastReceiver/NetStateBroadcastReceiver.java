/*
 * Turns each received broadcast into a NetWorkStateEvent on the shared bus, carrying whether
 * NetUtils reports a connection at that moment.
 */
package com.zenvetia.meiyu.common.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.NetWorkStateEvent;
import com.zenvetia.meiyu.utils.NetUtils;

public class NetStateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are not read; connectivity is queried anew on every broadcast.
        if(NetUtils.isNetworkConnected(context)) {
            // 当前有网络连接，发出网络已连接消息
            BusProvider.getBusInstance().post(new NetWorkStateEvent(true));
        }else{
            // 当前没有网络连接，发出网络无连接消息
            BusProvider.getBusInstance().post(new NetWorkStateEvent(false));
        }

    }
}
