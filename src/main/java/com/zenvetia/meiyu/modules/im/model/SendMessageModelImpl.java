/*
 * Implements ISendMessageModel by mapping each call onto a BaseModel transport helper. Direct and
 * discussion messages are posted to URLs.SENDMESSAGE and URLs.SENDMSGTODISCUSSION, and images go
 * through upload to URLs.UPLOAD.
 */
package com.zenvetia.meiyu.modules.im.model;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.SendGMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SendMessageRequest;

import java.io.File;

public class SendMessageModelImpl extends BaseModel implements ISendMessageModel{
	@Override
	public void sendMessage(SendMessageRequest request, TransactionListener transactionListener) {
		post(URLs.SENDMESSAGE,request,transactionListener);
	}

	@Override
	public void sendGMessage(SendGMessageRequest request, TransactionListener transactionListener) {
		post(URLs.SENDMSGTODISCUSSION, request, transactionListener);
	}

	@Override
	public void sendImageMessage(File file, Object o, ProgressListener progressListener,TransactionListener transactionListener) {
		// upload takes the URL second and the extra object o last, which differs from the
		// interface's parameter order.
		upload(file, URLs.UPLOAD, progressListener, transactionListener, o);
	}
}
