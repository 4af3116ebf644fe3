/*
 * Records and looks up downloaded practice MP3s in a local store, and delegates the downloads and
 * their cancellation to BaseModel's tagged helpers. Stored entries are keyed by an MD5 of the url
 * joined with two type values. mp3exists and mp3insert report through a Handler with what 1 and
 * what 2, while mp3existsSync returns its result directly.
 */
package com.zenvetia.meiyu.modules.practice.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.snappydb.SnappydbException;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.db.PracticeDownloadDBImpl;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadMp3Request;
import com.zenvetia.meiyu.modules.practice.vo.request.PracticeDownloadRequest;
import com.zenvetia.meiyu.utils.MD5;
import com.fenbevel.utils.MyLogUtil;

public class PracticeDownloadModelImpl extends BaseModel implements IPracticeDownloadModel {


    /**
     * A new PracticeDownloadDBImpl replaces this field on every lookup or insert, so it only holds
     * the store from the latest call.
     */
    private PracticeDownloadDBImpl practiceDownloadDB;


    @Override
    public void downloadMp3(PracticeDownloadRequest downloadMp3Request, TransactionListener transactionListener,Object tag) {
        downloadWithTag(downloadMp3Request.downloadUrl,downloadMp3Request.fileName,transactionListener,tag);
    }

    @Override
    public void mp3exists(LoadMp3Request mp3existsRequest, Handler handler,String tag) {
        DownloadBean downloadBean=new DownloadBean();
        // The parts are concatenated before hashing, so url "a.mp3" with type 1 and musicType 2
        // hashes the string "a.mp312". A record saved by mp3insert is found only if its url, its
        // type and the type argument produce the same string.
        String key = MD5.getMD5Code(mp3existsRequest.url+mp3existsRequest.type+mp3existsRequest.musicType);
        downloadBean.key=key;
        downloadBean.url=mp3existsRequest.url;
        // A value of -1 leaves leftOrRight at the bean's default value.
        if(mp3existsRequest.leftOrRight!=-1){
            downloadBean.leftOrRight=mp3existsRequest.leftOrRight;
        }
        try {
            practiceDownloadDB = new PracticeDownloadDBImpl(mp3existsRequest.context);
            DownloadBean temp = practiceDownloadDB.query(downloadBean);
            // A stored record replaces the probe bean entirely, including the leftOrRight value
            // just set.
            if(temp!=null) {
                downloadBean=temp;
                MyLogUtil.d("PracticeDownloadModelImpl","存在文件"+downloadBean.fileName);
            }else {
                MyLogUtil.d("PracticeDownloadModelImpl","不存在文件"+downloadBean.url);
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }finally {
            // This runs even when the query throws, so the handler then receives the probe bean
            // with only key, url and possibly leftOrRight set, just as when nothing is found; the
            // tag is returned in the Bundle under "tag".
            Message message = handler.obtainMessage();
            message.obj = downloadBean;
            Bundle bundle = new Bundle();
            bundle.putString("tag",tag);
            message.setData(bundle);
            message.what = 1;
            handler.sendMessage(message);
        }

    }

    @Override
    public DownloadBean mp3existsSync(LoadMp3Request mp3existsRequest, String match) {
        DownloadBean downloadBean=new DownloadBean();
        String key = MD5.getMD5Code(mp3existsRequest.url+mp3existsRequest.type+mp3existsRequest.musicType);
        downloadBean.key=key;
        downloadBean.url=mp3existsRequest.url;
        try {
            practiceDownloadDB = new PracticeDownloadDBImpl(mp3existsRequest.context);
            // Returns the store's answer directly, which is null when nothing matches; a store
            // exception also ends in null.
            return practiceDownloadDB.query(downloadBean);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }finally {

        }
        return null;
    }

    @Override
    public void mp3insert(DownloadBean downloadBean, final Handler handler, int type) {
       MyLogUtil.d("存储文件:"+downloadBean.fileName);
        // reports to the handler whether the insert succeeded
        boolean inserted = false;
        try {
            // Opens the store with the current activity from AppManager rather than with a context
            // supplied by the caller.
            practiceDownloadDB = new PracticeDownloadDBImpl(AppManager.getAppManager().currentActivity());
            String key = MD5.getMD5Code(downloadBean.url+downloadBean.type+type);
            downloadBean.key = key;
            practiceDownloadDB.insert(downloadBean);
            inserted = true;
        } catch (SnappydbException e) {
            e.printStackTrace();
        }finally {
            Message message = handler.obtainMessage();
            // obj carries a boxed Boolean.
            message.obj = inserted;
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    @Override
    public void downloadMp3New(String url, TransactionListener transactionListener, Object tag) {
        downloadWithTag(url,transactionListener,tag);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag) {
        cancleSpecifiedRequestTag(onTagCalcelListener,tag);
    }
}
