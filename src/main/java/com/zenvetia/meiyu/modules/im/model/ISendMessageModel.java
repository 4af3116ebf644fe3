/*
 * Declares the message-sending operations that SendMessageModelImpl carries out: a direct message,
 * a discussion message, and an image file upload that reports progress to a ProgressListener and
 * its outcome to a TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.vo.request.SendGMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SendMessageRequest;

import java.io.File;

public interface ISendMessageModel {

	void sendMessage(SendMessageRequest request, TransactionListener transactionListener);

	void sendGMessage(SendGMessageRequest request, TransactionListener transactionListener);

	/**
	 * The object o is passed on with the upload as an extra value.
	 */
	void sendImageMessage(File file, Object o, ProgressListener progressListener, TransactionListener transactionListener);
}
