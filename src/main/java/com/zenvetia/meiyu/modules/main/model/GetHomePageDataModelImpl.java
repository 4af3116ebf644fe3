/*
 * Loads home page data from the network and caches it locally. The network call is a plain GET.
 * The local calls key the bean by the MD5 of its url, open a HomePageDataDBImpl from the request's
 * context, and report back by posting a message to the caller's Handler rather than returning a
 * value. Loads post what 4 carrying the stored bean or null, while insert and update post what 0.
 */
package com.zenvetia.meiyu.modules.main.model;

import android.os.Handler;
import android.os.Message;

import com.snappydb.SnappydbException;
import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.beans.HomePageBean;
import com.zenvetia.meiyu.modules.main.db.HomePageDataDBImpl;
import com.zenvetia.meiyu.modules.main.vo.request.HomePageBeanRequest;
import com.zenvetia.meiyu.utils.MD5;

public class GetHomePageDataModelImpl extends BaseModel implements IGetHomePageDataModel {

	private HomePageDataDBImpl homePageDataDBImpl;

	@Override
	public void getHomePageData(TransactionListener listener) {
		get(URLs.GETHOMEPAGEDATA, listener);
	}

	@Override
	public void loadHomePageFromDB(HomePageBeanRequest request, Handler mHandler) {
		HomePageBean homeBean;
		try {
			// Insert and update compute the key the same way, so a given url maps to the same key
			// in all three calls.
			request.homePageBean.key = MD5.getMD5Code(request.homePageBean.url);
			homePageDataDBImpl = new HomePageDataDBImpl(request.context);
			homeBean = homePageDataDBImpl.query(request.homePageBean);
		} catch (SnappydbException e) {
			e.printStackTrace();
			Message msg = mHandler.obtainMessage();
			msg.what = 4;
			msg.obj = null;
			mHandler.sendMessage(msg);
			return;
		} catch (Throwable e) {
			// 出错时仍通知调用方，再抛出
			Message msg = mHandler.obtainMessage();
			msg.what = 4;
			msg.obj = null;
			mHandler.sendMessage(msg);
			throw e;
		}
		// Reached only on success; the message carries whatever the query returned.
		Message msg = mHandler.obtainMessage();
		msg.what = 4;
		msg.obj = homeBean;
		mHandler.sendMessage(msg);
	}

	@Override
	public void insertHomePageIntoDB(HomePageBeanRequest request, Handler mHandler) {
		try {
			request.homePageBean.key = MD5.getMD5Code(request.homePageBean.url);
			homePageDataDBImpl = new HomePageDataDBImpl(request.context);
			homePageDataDBImpl.insert(request.homePageBean);
		} catch (SnappydbException e) {
			e.printStackTrace();
		}finally {
			// Posted from finally, so what 0 arrives after success, after a logged storage error,
			// and before any other exception propagates.
			Message message = mHandler.obtainMessage();
			message.what = 0;
			mHandler.sendMessage(message);
		}
	}

	@Override
	public void updateHomePageBean(HomePageBeanRequest request, Handler mHandler) {
		try {
			request.homePageBean.key = MD5.getMD5Code(request.homePageBean.url);
			homePageDataDBImpl = new HomePageDataDBImpl(request.context);
			homePageDataDBImpl.update(request.homePageBean);
		} catch (SnappydbException e) {
			e.printStackTrace();
		}finally {
			Message message = mHandler.obtainMessage();
			message.what = 0;
			mHandler.sendMessage(message);
		}
	}
}
