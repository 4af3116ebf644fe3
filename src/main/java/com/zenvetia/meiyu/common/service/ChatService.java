/*
 * A bound Android service that sends chat messages, uploads image messages one at a time,
 * downloads GIFs in order and answers chat-history queries, driven by Messages posted to its
 * Handler through the Messenger returned from onBind. Outgoing text and group messages are cached
 * in the messages map by id, saved to the local IM database together with a conversation-list row,
 * then passed to the send presenter, whose callbacks set the final status and broadcast it. Image
 * messages wait in a queue with one in flight as currentUploadChatBean; finished and failed
 * uploads pull the next one. GIF downloads are queued with duplicate URLs dropped, and each
 * completion starts the next. Load replies go to the Messenger stored by MSG_BIND, so that message
 * must come first.
 */
package com.zenvetia.meiyu.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.base.BaseService;
import com.zenvetia.meiyu.common.constants.ChatMSG;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.constants.MessageSendStatus;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.DownCollectionEvent;
import com.zenvetia.meiyu.event.DownCollectionSuccessEvent;
import com.zenvetia.meiyu.event.DownGifEvent;
import com.zenvetia.meiyu.event.MessageCallbackEvent;
import com.zenvetia.meiyu.event.UpdateGifList;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.PictureData;
import com.zenvetia.meiyu.modules.im.presenter.ISendMessagePresenter;
import com.zenvetia.meiyu.modules.im.presenter.SendMessagePresenterImpl;
import com.zenvetia.meiyu.modules.im.view.ISendMessageView;
import com.zenvetia.meiyu.modules.im.vo.request.SendGMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SendMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.response.SendMessageResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageFactory;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Implements ISendMessageView so the presenter reports send and upload results through the four
 * callback methods below, each keyed by the message id passed as tag.
 */
public class ChatService extends BaseService implements ISendMessageView {

    /**
     * 压缩图片完成
     */
    public static final int COMPRESS_IMAGE_DONE = 0x7d4;
    /**
     * 处理接收接口
     */
    private Messenger mMessenger;

    /**
     * Notification id passed to startForeground, used only on Android O and later.
     */
    private static final int GRAY_SERVICE_ID = 1001;

    /**
     * Pending GIF downloads in request order, each a single-entry map of URL to the bean that
     * shows it; only the head entry is ever downloading.
     */
    private List<Map<String,ChatBean>> downGifList;
    /**
     * Same entries indexed by URL, so a URL that is already queued or downloading is not queued
     * twice.
     */
    private Map<String,ChatBean> downMap;
    /**
     * FIFO queue polled by sendJpgOrGif; an entry leaves it when its upload starts, not when it
     * ends.
     */
    private Queue<ChatBean> uploadImage = new ArrayDeque<>();//待上传的图片消息
    private Queue<Map<String,ChatBean>> sendMessages = new ArrayDeque<>();
    private DbUtils imDB;
    /**
     * The image message now being compressed or uploaded; null once the queue has drained.
     */
    private ChatBean currentUploadChatBean;
    //当前聊天好友
    private int fId;
    //当前聊天好友名称
    private String fname;
    /**
     * True while an upload chain is running; MSG_UPLOAD_IMAGE starts a chain only when this is
     * false, and sendJpgOrGif clears it when it finds the queue empty.
     */
    private volatile boolean isUploading = false;
    /**
     * Created on first use and then reused for every broadcast of its action, with the extra
     * replaced each time.
     */
    private Intent chatIntent;
    private Intent progressIntent;
    private Intent notFriendIntent;
    /**
     * Outgoing beans keyed by id from the moment they are sent until a server callback removes
     * them; every send callback finds its bean here through the tag.
     */
    private Map<String,ChatBean> messages;
    private ISendMessagePresenter iSendMessagePresenter;
    /**
     * Declared with the no-argument constructor, so messages are handled on the looper of the
     * thread that builds the service, and all bound clients share this one handler and its state.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ChatMSG.MSG_SEND_MESSAGE://发送聊天消息
                    ChatBean chatBean = (ChatBean) msg.obj;
                    try {
                        // Cached before the request goes out, because the presenter callbacks use
                        // chatBean.id as tag to find the bean again.
                        messages.put(chatBean.id, chatBean);
                        imDB.saveOrUpdate(chatBean);
                        if (chatBean.is_dis) {
                            // The conversation row is written before sending, so the chat list
                            // shows the message even if the request fails.
                            imDB.saveOrUpdate(mapper2Message(chatBean, true));
                            // The tag is built from sender id, content type and content, and is
                            // sent along with the local id that comes back as the callback tag.
                            String tag_uid = SendGMessageRequest.generateUniquMessageTag(chatBean.uid, chatBean.content_type, chatBean.content);
                            SendGMessageRequest sendGMessageRequest = new SendGMessageRequest(chatBean.disId, tag_uid, chatBean.content, chatBean.id);
                            iSendMessagePresenter.sendGMessage(sendGMessageRequest);
                        } else {
                            imDB.saveOrUpdate(mapper2Message(chatBean, false));
                            iSendMessagePresenter.sendMessage(new SendMessageRequest(AppContext.getStudentUserId(), chatBean.fromId, chatBean.content, chatBean.id));
                        }
                        // Posted on the event bus right after the request is handed to the
                        // presenter, before any server reply arrives.
                        sendEvent(new MessageCallbackEvent(chatBean));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case COMPRESS_IMAGE_DONE:
                    // Reached after compressImage has handed mHandler to ImageFactory; the upload
                    // of the thumbnail file then starts 1000 ms later on this same handler.
                    mHandler.postDelayed(runnable_upload_image, 1000);
                    break;

                // replyTo becomes the target for every later load reply, so this must arrive
                // before MSG_LOAD_CHAT_LIST or MSG_LOAD_MORE_CHAT_LIST. The bundle holds either a
                // "chatBean" parcelable or plain "fid" and "fname".
                case ChatMSG.MSG_BIND://初始化当前聊天信息
                    mMessenger = msg.replyTo;
                    Bundle bundle = (Bundle) msg.obj;
                    // getParcelable gives null when the key is absent, which selects the plain fid
                    // and fname fields instead.
                    ChatBean bean = bundle.getParcelable("chatBean");
                    if(bean==null){
                        fId = bundle.getInt("fid");
                        fname = bundle.getString("fname");
                    }else{
                        fId = bean.fromId;
                        fname = bean.friend_name;
                    }
                    break;
                case ChatMSG.MSG_LOAD_CHAT_LIST://请求聊天数据
                    loadChatList();
                    break;

                case ChatMSG.MSG_LOAD_MORE_CHAT_LIST://加载更多历史记录
                    ChatBean c = (ChatBean) msg.obj;
                    loadMoreChatList(c);
                    break;
                case ChatMSG.MSG_UPLOAD_IMAGE://加入图片上传队列
                    ChatBean chatBea = (ChatBean) msg.obj;
                    // Queued and saved first; if a chain is already running it will poll this bean
                    // after the current upload finishes, so nothing more is started here.
                    uploadImage.add(chatBea);
                    messages.put(chatBea.id,chatBea);
                    try {
                        imDB.saveOrUpdate(chatBea);
                        if (!isUploading) {
                            isUploading = true;
                            sendJpgOrGif();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        //如果是Android8.0版本，则用前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a foreground service must show a notification on a channel, so a
            // low-importance channel is created before startForeground.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this, CHANNEL_ONE_ID).build();
            startForeground(GRAY_SERVICE_ID, notification);
        }

        // 注册otto
        BusProvider.getBusInstance().register(this);

        messages = new HashMap<>();
        downGifList = new ArrayList<>();
        downMap = new HashMap<>();
        utils = new HttpUtils();

        imDB = DBUtil.initIM_DB(this);
        iSendMessagePresenter = new SendMessagePresenterImpl(this);

        try {
            // No send can be running while the service is being created, so any outgoing row still
            // at status 0 is set to status 2 with progress 0, the same values uploadImageFailed
            // writes for a failure.
            imDB.execNonQuery("update " + TableUtils.getTableName(ChatBean.class) + " set progress = 0, message_send_status = 2 where message_send_status = 0 and isMine = 1");//1代表发出去的消息
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new Messenger, but every one wraps the same mHandler, so all clients
        // share one queue, one cache and one current friend.
        return new Messenger(mHandler).getBinder();
    }

    /**
     * Channel id and name for the foreground notification created in onCreate.
     */
    String CHANNEL_ONE_ID = "com.zenvetia.com";
    String CHANNEL_ONE_NAME = "Channel";

    //发送图片或者gif
    private void sendJpgOrGif() {
        // A ".gif" path, checked case-insensitively (for example "a.GIF" becomes "a.gif"), is
        // uploaded at once; any other path is compressed first and uploaded after
        // COMPRESS_IMAGE_DONE. uploadImage sends the file at image_thumbnail in both cases. An
        // empty queue clears isUploading, which ends the chain until the next MSG_UPLOAD_IMAGE.
        if(isUploading){
            currentUploadChatBean = uploadImage.poll();
            MyLogUtil.d("ChatService", String.valueOf(currentUploadChatBean == null));
            if(currentUploadChatBean!=null){
                String path = currentUploadChatBean.imagePath;
                if(path.toLowerCase().endsWith(".gif")){
                    uploadImage();
                    MyLogUtil.d("ChatService", "发送gif");
                }else{
                    //压缩图片
                    compressImage();
                    MyLogUtil.d("ChatService", "发送jpg");
                }
            }else{
                isUploading = false;
            }
        }else{
            MyLogUtil.d("ChatService", "图片已经发送完成");
        }
    }

    @Subscribe
    public void subscribeDownGifEvent(DownGifEvent downGifEvent){
        String path = downGifEvent.path;
        ChatBean c = downGifEvent.c;
        if(!downMap.containsKey(path)){
             Map<String,ChatBean> gifMap = new HashMap<>();
            gifMap.put(path,c);
            downGifList.add(gifMap);
            downMap.put(path,c);
            downGif();
        }
    }
    /**
     * State of the single download in flight; the callbacks read path and downBean from these
     * fields, which stay valid because downing stops a second download from overwriting them.
     */
    boolean downing = false;
    String path;
     ChatBean downBean;
    HttpUtils utils ;
    private void downGif() {
        // The loop only copies out the head map's single entry. Any file already at the target is
        // deleted so the download writes a fresh file. Both callbacks remove the head, clear
        // downing and call downGif again, so a failed URL is skipped and the queue keeps moving.
        if (downGifList.size()>0&&!downing) {
            for(Map.Entry<String, ChatBean> map : downGifList.get(0).entrySet()){
                path = map.getKey();
                downBean = map.getValue();
            }
            downing = true;
            final String fileTargetPath = G.STORAGEPATH + CommonUtils.getHttpFileName(path);
            File file = new File(fileTargetPath);
            if (file.exists()) {
                file.delete();
            }
            utils.download(path,
                    fileTargetPath,
                    new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            downGifList.remove(0);
                            downMap.remove(path);
                            downing = false;
                            try{
                                // The bean now points at the local file; the save is wrapped so
                                // that a database error still lets the next download start.
                                downBean.imagePath = fileTargetPath;
                                imDB.saveOrUpdate(downBean);
                                sendEvent(new UpdateGifList(downBean));
                            }catch (Exception e){

                            }
                            downGif();
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                            downGifList.remove(0);
                            downMap.remove(path);
                            downing = false;
                            // The partially written file is deleted so a later request for the
                            // same URL begins without it.
                            File file = new File(fileTargetPath);
                            if (file.exists()) {
                                file.delete();
                            }
                            downGif();
                        }
                    });
        }
    }

    @Subscribe
    public void subscribeDownCollectionGifEvent(DownCollectionEvent event){
        String url = event.urlPath;
        downGifCollection(url);
    }

    /**
     * Unlike downGif, each call downloads at once on its own HttpUtils, with no queue, no
     * duplicate check and no deletion of an existing target; success only posts
     * DownCollectionSuccessEvent.
     */
    private void downGifCollection(String url){
        final String fileTargetPath = G.STORAGEPATH + CommonUtils.getHttpFileName(url);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.download(url,
                fileTargetPath,
                true,
                new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        sendEvent(new DownCollectionSuccessEvent());
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }

    /**
     * Posted with a delay by the COMPRESS_IMAGE_DONE case.
     */
    private Runnable runnable_upload_image = new Runnable() {
        @Override
        public void run() {
            uploadImage();
        }
    };

    /**
     * Uploads the file at image_thumbnail tagged with the bean id; the progress listener is tagged
     * with the bean itself, so its failure reaches uploadImageFailed through the first branch
     * there. With no current bean the chain simply stops.
     */
    private void uploadImage() {
        if(currentUploadChatBean!=null){
            iSendMessagePresenter.sendImageMessage(new File(currentUploadChatBean.image_thumbnail),currentUploadChatBean.id,new UIProgressListener(currentUploadChatBean){
                @Override
                public void onUIProgress(long current, long total, boolean done ,Object tag) {
                    MyLogUtil.e(TAG, "onUIProgress: \n" + ((float)current/total));
                    // Progress is a truncated percentage: 512 of 2048 bytes gives 0.25 × 100 = 25.
                    // Each tick is broadcast as ACTION_PROGRESS.
                    currentUploadChatBean.progress = (int) (((float)current/total)*100);

                    dealProgressCallback(currentUploadChatBean);
                }

                @Override
                public void onFailed(Object tag) {
                    uploadImageFailed(tag);
                }
            });
        }else{
            isUploading = false;
        }

    }

    /**
     * The tag is the bean (progress listener, compression) or its id (the upload's own failure
     * callback). Ignores a failure for any bean other than the current upload, so the second report
     * of one failure is dropped. Otherwise the bean is marked failed (status 2, progress 0).
     */
    private void uploadImageFailed(Object tag) {
        if(tag.equals(currentUploadChatBean) || currentUploadChatBean != null && tag.equals(currentUploadChatBean.id)){
            try {
                currentUploadChatBean.isUploaded = true;
                currentUploadChatBean.message_send_status = MessageSendStatus.SEND_FAILED;
                currentUploadChatBean.progress = 0;
                // Removed from the cache so a later send error for the same id finds nothing and
                // returns early in sendMessageErrorCallback.
                messages.remove(currentUploadChatBean.id);
                imDB.saveOrUpdate(currentUploadChatBean);
            } catch (DbException e) {
                e.printStackTrace();
            }finally{
                // In finally so that even a failed save still broadcasts the result and moves on
                // to the next queued image.
                dealSendMessageCallback(currentUploadChatBean);
                sendJpgOrGif();
            }
        }
    }

    private void compressImage() {
        // Decodes the original at imagePath and writes the compressed result to image_thumbnail;
        // mHandler is passed along, and the upload continues only when COMPRESS_IMAGE_DONE reaches
        // it. An IOException fails the bean here, passing the bean itself as tag.
        try {
            ImageFactory.compressAndGenImage(BitmapFactory.decodeFile(currentUploadChatBean.imagePath), currentUploadChatBean.image_thumbnail, 300, mHandler);
        } catch (IOException e) {
            e.printStackTrace();
            uploadImageFailed(currentUploadChatBean);
        }
    }

    /**
     * 加载聊天记录
     * 首次加载
     */
    private void loadChatList() {
        // Fetches the 20 newest messages with the current friend, then desc reorders them oldest
        // first. The reply goes as MSG_CALLBACK_LOAD_DONE.
        try {
            Message message = new Message();
            Selector selector = Selector.from(ChatBean.class);
            selector
                    .orderBy("createTime", true)
                    .limit(20)
                    .offset(0)
                    .where("uid", "=", AppContext.getStudentUserId())
                    .and("fromId", "=", fId);
            message.what = ChatMSG.MSG_CALLBACK_LOAD_DONE;
            List<ChatBean> list = imDB.findAll(selector);
            message.obj = desc(list);
            try {
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载指定消息之后的聊天记录
     */
    private void loadChatList(ChatBean bean) {
        try {
            Message message = new Message();
            Selector selector = Selector.from(ChatBean.class);
            selector
                    .orderBy("createTime", true)
                    .where("uid", "=", AppContext.getStudentUserId())
                    .and("fromId", "=", bean.fromId)
                    .and("createTime", ">=", bean.createTime+"");
            message.what = ChatMSG.MSG_LOAD_CHAT_LIST_FROM_SEARCH;
            message.obj = desc(imDB.findAll(selector));
            try {
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载更多历史聊天记录
     */
    private void loadMoreChatList(ChatBean bean) {
        // Fetches up to 20 messages older than bean.createTime, newest first, and replies sorted
        // oldest first as MSG_CALLBACK_LOAD_MORE_DONE. A createTime of 0 has no anchor and returns
        // the latest 20.
        try {
            Selector selector = Selector.from(ChatBean.class);
            selector
                    .orderBy("createTime", true)
                    .limit(20)
                    .offset(0)
                    .where("uid", "=", AppContext.getStudentUserId())
                    .and("fromId", "=", bean.fromId);
            // The anchor time goes into the query as a string, so a bean with createTime 1500 adds
            // createTime < "1500".
            if(bean.createTime!=0){
                selector.and("createTime", "<", bean.createTime+"");
            }
            List<ChatBean> list = desc(imDB.findAll(selector));

            Message message = new Message();
            message.what = ChatMSG.MSG_CALLBACK_LOAD_MORE_DONE;
            message.obj = list;
            try {
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 由聊天消息生成会话列表数据
     */
    private MessageListBean mapper2Message(ChatBean bean, boolean isDiscussion){
        // Conversation row ids join the user id with the discussion id and suffix 1, or with the
        // friend id and suffix 0: user 7 and friend 42 give "7_42_0", and user 7 and group 9 give
        // "7_9_1". The avatar comes from the discussion or friend record, falling back to the
        // existing conversation row. A DbException stops the filling, and the partly filled bean
        // is still returned.
        MessageListBean messageListBean = new MessageListBean();
        messageListBean.id = AppContext.getStudentUserId()+"_"+(isDiscussion?bean.disId+"_1":bean.fromId+"_0");
        messageListBean.fid = bean.fromId;

        try {
            DiscussionBean discussionBean = null;
            if(bean.is_dis){
                discussionBean = imDB.findById(DiscussionBean.class,AppContext.getStudentUserId()+"_"+bean.disId);
                messageListBean.type = 1;
                messageListBean.dis_id = bean.disId;
                if(discussionBean != null){
                    messageListBean.imagePath = discussionBean.headerUrl;
                }else{
                    MessageListBean fatherBean = imDB.findById(MessageListBean.class,bean.uid+"_"+bean.disId+"_1");
                    if(fatherBean != null){
                        messageListBean.imagePath = fatherBean.imagePath;
                        messageListBean.gender = fatherBean.getGender();
                    }
                }
            }else{
                messageListBean.type = 0;
                FriendsBean bean1 = imDB.findById(FriendsBean.class,bean.uid+"_"+bean.fromId);
                if(bean1 != null){
                    messageListBean.imagePath = bean1.getUrl();
                    messageListBean.gender = bean1.getGender();
                }else{
                    MessageListBean fatherBean = imDB.findById(MessageListBean.class,bean.uid+"_"+bean.fromId+"_0");
                    if(fatherBean != null){
                        messageListBean.imagePath = fatherBean.imagePath;
                        messageListBean.gender = fatherBean.getGender();
                    }
                }
            }

            messageListBean.content = bean.content;
            // isRed is written as 0 for a row made from a message this user sends.
            messageListBean.isRed = 0;

            messageListBean.uid = AppContext.getStudentUserId();

            messageListBean.time = bean.createTime;
            messageListBean.name = bean.friend_name;
            // Group rows show the discussion name, or an empty string when there is no discussion
            // record; one-to-one rows show the bean's mark_name.
            String markName = isDiscussion?(discussionBean==null?"":discussionBean.dis_name):bean.mark_name;
            messageListBean.mark_name = markName;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return messageListBean;
    }

    /**
     * Sorts the list in place by ascending createTime and returns that same list; equal times keep
     * their query order because Collections.sort is stable. The comparator also copies the live
     * progress of the current upload onto the matching bean, so a reloaded list shows the upload
     * still running.
     */
    private List<ChatBean> desc(List<ChatBean> list) {

        Collections.sort(list, new Comparator<ChatBean>() {
            @Override
            public int compare(ChatBean chatBean, ChatBean t1) {
                if(currentUploadChatBean!=null&&TextUtils.equals(chatBean.id, currentUploadChatBean.id)){
                    chatBean.progress = currentUploadChatBean.progress;
                }
                return chatBean.createTime < t1.createTime ? -1 : (chatBean.createTime == t1.createTime ? 0 : 1);
            }
        });
        return list;
    }

    @Override
    public void sendMessageCallback(SendMessageResponse response, Object tag) {
        ChatBean data = messages.get(tag);
        if(response.code==0){
            data.createTime = response.data.time * 1000L;
            data.msgId = response.data.msgid;
            data.message_send_status = MessageSendStatus.SENDED;

            dealSendMessageCallback(data);
        }else if(response.code==500){
            data.message_send_status = MessageSendStatus.SEND_FAILED;
            dealSendMessageCallback(data);
            if(response.msg.contains("不是")&&response.msg.contains("好友")||response.msg.contains("非群组成员")){
                //代表不是好友
                dealIsNotFriendCallback(data);
            }
        }
        try {
            imDB.saveOrUpdate(data);
            // Same id pattern as mapper2Message, so the row found here is the one written when the
            // message was sent; its time is moved to the server time.
            String id = data.is_dis?(data.uid+"_"+data.disId+"_1"):(data.uid+"_"+data.fromId+"_0");
            MessageListBean messageListBean = imDB.findById(MessageListBean.class, id);
            messageListBean.time = data.createTime;
            imDB.saveOrUpdate(messageListBean);
            // Compared before the remove below, since the lookup returns null afterwards. When the
            // answer belongs to the uploaded image, the next queued image starts.
            if(messages.get(tag)==currentUploadChatBean){
                sendJpgOrGif();
            }
            messages.remove(tag);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMessageErrorCallback(Object tag) {
        ChatBean data = messages.get(String.valueOf(tag));
        if(data == null){
            return;
        }
        data.message_send_status = MessageSendStatus.SEND_FAILED;
        try {
            imDB.saveOrUpdate(data);
            messages.remove(tag);
        } catch (DbException e) {
            e.printStackTrace();
        }finally {
            // In finally so the failure is broadcast, and the image queue advances, even when the
            // save throws.
            dealSendMessageCallback(data);
            if(data==currentUploadChatBean){
                sendJpgOrGif();
            }
        }
    }

    /**
     * Each of these three methods broadcasts the bean as an extra under its own action; receivers
     * tell progress, send results and not-friend failures apart by that action.
     */
    private void dealProgressCallback(ChatBean data){
        if(progressIntent==null){
            progressIntent = new Intent();
            progressIntent.setAction("ACTION_PROGRESS");
        }
        progressIntent.putExtra("BC_PROGRESS", data);
        sendBroadcast(progressIntent);
    }
    private void dealSendMessageCallback(ChatBean data){
        if(chatIntent==null){
            chatIntent = new Intent();
            chatIntent.setAction("ACTION_CALLBACK_SEND_MESSAGE");
        }
        chatIntent.putExtra("BC_CALLBACK_SEND_MESSAGE", data);
        sendBroadcast(chatIntent);
    }

    private void dealIsNotFriendCallback(ChatBean data){
        if(notFriendIntent == null){
            notFriendIntent = new Intent();
            notFriendIntent.setAction("ACTION_NOT_FRIEND");
        }
        notFriendIntent.putExtra("BC_NOT_FRIEND", data);
        sendBroadcast(notFriendIntent);
    }

    @Override
    public void sendImageMessageCallback(UploadPhotoResponse response, Object tag) {
        ChatBean c = messages.get(tag);
        if(c!=null){
            MsgData msgData = MessageUtil.parseMessage(c.content);
            msgData.datas.clear();
            msgData.datas.add(new PictureData(response.img_path,currentUploadChatBean.image_height,currentUploadChatBean.image_width,currentUploadChatBean.image_size));
            c.content = MessageUtil.generateMessageContent(msgData);
            c.isUploaded = true;
            if(c.is_dis){
                String tag_uid = SendGMessageRequest.generateUniquMessageTag(c.uid, c.content_type, c.content);
                SendGMessageRequest sendGMessageRequest = new SendGMessageRequest(c.disId,tag_uid,c.content,c.id);
                iSendMessagePresenter.sendGMessage(sendGMessageRequest);
            }else{
                iSendMessagePresenter.sendMessage(new SendMessageRequest(c.uid,c.fromId,c.content,tag));
            }
        }
    }

    @Override
    public void sendImageMessageCallbackFailed(Object tag) {
        uploadImageFailed(tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLogUtil.d(TAG, "onDestroy: \n聊天服务销毁");

        // Pairs with the register call in onCreate, so bus events stop reaching the destroyed
        // service.
        BusProvider.getBusInstance().unregister(this);
    }
}
