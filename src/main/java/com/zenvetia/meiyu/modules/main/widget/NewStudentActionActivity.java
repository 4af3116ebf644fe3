/*
 * Shows a web page to a student user in a WebView and links the page to the app's login data and
 * sharing. initData reads the page url and share defaults from the launching intent, initView
 * loads the page, and the WebViewClient chooses between showing the page and showing a reload
 * panel. Three JavaScript bridge objects pass page calls to a main-thread Handler. The Handler
 * calls page functions back through javascript: URLs and updates the share fields that the share
 * icon and the share-to-friend event read. A custom WebChromeClient opens a system file picker,
 * and onActivityResult delivers the picked file back to the page.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;
import com.zenvetia.meiyu.event.ShareNeedInfoEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.utils.MediaUtility;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class NewStudentActionActivity extends StudentBaseActivity {
    /**
     * The four views below are assigned by NewStudentActionActivity$$ViewBinder and set back to
     * null by its unbind.
     */
    AppBarLayout al_main;
    WebView wv_adDetail;
    LinearLayout reload;
    ImageView image_forward;
    /**
     * Set by a main-frame load error or by an error page title, and read in onPageFinished to
     * choose between the page and the reload panel. Only the reload button clears it.
     */
    private boolean isLoadError = false;

    /**
     * url is the launch page and is not changed later. shareUrl and shareImg start as copies of
     * url and image, and showShare or forwardMessage data overwrites them.
     */
    private String url;
    private int id;
    private String image;
    private String shareImg;
    private String shareUrl;
    private int uid;
    /**
     * Saved password from shared preferences, an empty string if none is stored. getUserInfo
     * passes it to the page.
     */
    private String mPassword;

    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Kept so that onActivityResult can reach the file-path callbacks that the chooser stored.
     */
    private OpenFileWebChromeClient mOpenFileWebChromeClient;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Without the nested bundle extra, url and image stay null and id stays 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            url = bundle.getString("url");
            shareUrl = url;
            id = bundle.getInt("id",0);
            image = bundle.getString("image");
            shareImg = image;
        }
        // The stored login uid must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException here.
        uid = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        mPassword = (String) SharedPreferencesUtils.getParam(NewStudentActionActivity.this, "password", "");
    }


    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // onPageFinished hides this progress whether or not the load succeeded.
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before reloading, so the next onPageFinished shows the page
                // unless a new error is reported.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_adDetail.reload();
                reload.setVisibility(View.GONE);
            }
        });
        image_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//分享
                // Bus subscribers receive the page id, the user id and the constant 6. The share
                // dialog then opens with the title and content trimmed (null becomes an empty
                // string) and with the latest shareImg and shareUrl.
                BusProvider.getBusInstance().post(new ShareNeedInfoEvent(id,uid,6));
                ShareUtil.shareImageAndUrl(NewStudentActionActivity.this, shareContent == null ? "" : shareContent.trim(), shareTitle == null ? "" : shareTitle.trim(), shareImg, shareUrl);

            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_ad_detail);
    }

    private void loadUrl() {
        initalWebView(url);
    }


    void initalWebView(final String url) {
        // JavaScript must be on for the bridge objects and the javascript: URLs used in this class
        // to work. LOAD_NO_CACHE sends every load to the network instead of the cache.
        wv_adDetail.getSettings().setJavaScriptEnabled(true);
        wv_adDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_adDetail.getSettings().setDomStorageEnabled(true);
        wv_adDetail.getSettings().setDatabaseEnabled(true);
        wv_adDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//android端在JS中执行window.open()创建的子窗口会打开一个webview窗口
        wv_adDetail.getSettings().setAppCacheEnabled(true);//启用H5应用缓存

        // The page reaches these objects as window.getUserInfo, window.forwardMessage and
        // window.showShare. They are added before loadUrl so that this first load already sees
        // them.
        wv_adDetail.addJavascriptInterface(new GerUserInfo(), "getUserInfo");
        wv_adDetail.addJavascriptInterface(new Getstudent_Share(), "forwardMessage");
        wv_adDetail.addJavascriptInterface(new ShowShareObject(), "showShare");
        wv_adDetail.loadUrl(url);

        mOpenFileWebChromeClient = new OpenFileWebChromeClient(this);
        wv_adDetail.setWebChromeClient(mOpenFileWebChromeClient);
        wv_adDetail.setWebViewClient(new WebViewClient() {

            // Each link opens in this same WebView, and returning true tells WebView the app has
            // handled it. shareTitle takes whatever title the view reports right after the new
            // load starts.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                shareTitle = view.getTitle();
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count, so a failed image or script inside a working
                // page does not switch to the reload panel.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded for isOwnPage, which compares this url's host with the host of the
                // launch url.
                mPageUrl = url;
            }

            @Override
            public void onPageCommitVisible(WebView webView, String s) {
                super.onPageCommitVisible(webView, s);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                // On a main-frame error the WebView is hidden and the reload panel is shown.
                // Otherwise the page is shown and its CDcode function is called with -1, the
                // student id and two fixed strings, once for every finished load, link navigations
                // included.
                if (isLoadError) {
                    wv_adDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);

                } else {
                    wv_adDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                    wv_adDetail.loadUrl("javascript: CDcode (-1," + AppContext.getStudentUserId() + ",'android','student')");

                }
            }


        });

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // This listener only logs focus changes. It is the same listener that onPause passes to
        // requestAudioFocus and that onDestroy passes to abandonAudioFocus.
        listener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.d(TAG, "onAudioFocusChange: " + focusChange);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // requestAudioFocus exists only from API level 8, so devices at level 7 or lower return
        // here.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }
        // count tracks refused requests. The loop asks again for transient music focus after each
        // refusal and gives up at the tenth, so it makes at most ten requests, and the log line
        // runs only when a request is granted.
        int count = 0;
        // Request audio focus for playback, at most 10 attempts
        while (audioManager.requestAudioFocus(listener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (++count >= 10) {
                return;
            }
        }
        Log.d(TAG, "I get Audio right: ");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives back the audio focus requested in onPause.
        audioManager.abandonAudioFocus(listener);
        // The WebView is removed from its parent and emptied before destroy, so destroy runs on a
        // view that is no longer in the window hierarchy.
        ViewGroup parent = (ViewGroup) wv_adDetail.getParent();
        if (parent != null) {
            parent.removeView(wv_adDetail);
        }
        wv_adDetail.removeAllViews();
        wv_adDetail.destroy();
    }

    /**
     * onPageStarted writes this on the main thread and the bridge reads it on the WebView's
     * JavaScript thread, hence volatile.
     */
    private volatile String mPageUrl;

    /**
     * True only when both urls are set and their hosts match ignoring case. For example, hosts
     * "Ab" and "aB" match, while a null launch url or a page on another host gives false.
     */
    private boolean isOwnPage() {
        String host = url == null ? null : Uri.parse(url).getHost();
        String current = mPageUrl;
        return host != null && current != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    /**
     * 获取用户信息
     */
    class GerUserInfo {
        @JavascriptInterface
        public String getUserInfo() {
            // A page on another host gets an empty string, and nothing is sent to the handler.
            if (!isOwnPage()) {
                return "";
            }
            // The JSON holds the login fields, the saved password and the fixed apptype value
            // student.
            JsonObject user_info = new JsonObject();
            user_info.addProperty("uid", getLoginInfo().uid);
            user_info.addProperty("student_id", getLoginInfo().student_id);
            user_info.addProperty("account", getLoginInfo().account);
            user_info.addProperty("mobilePhone", getLoginInfo().mobile);
            user_info.addProperty("userName", getLoginInfo().name);
            user_info.addProperty("head_img", getLoginInfo().head_img);
            user_info.addProperty("gender", getLoginInfo().sex);
            user_info.addProperty("grade", getLoginInfo().grade);
            user_info.addProperty("school_id", getLoginInfo().school_id);
            user_info.addProperty("semester", getLoginInfo().semester);
            user_info.addProperty("password", mPassword);
            user_info.addProperty("apptype", "student");
            String info;
            info = user_info.toString();
            // The same JSON is also posted to the handler, because bridge methods run off the main
            // thread and WebView.loadUrl must be called on it. The page therefore receives the
            // data both as the return value and through its Getuser_Info function.
            Message message = new Message();
            message.what = GET_USER_INFO;
            message.obj = info;
            handler.sendMessage(message);
            return info;
        }
    }

    /**
     * 分享到好友
     */
    class Getstudent_Share {
        @JavascriptInterface
        public void forwardMessage(String json_object) {
            // The raw JSON string is passed on unparsed. Parsing, storing and the share call all
            // happen on the main thread in handleMessage.
            Message message = new Message();
            message.what = SHARE_TO_FRIEND;
            message.obj = json_object;
            handler.sendMessage(message);
        }
    }

    private String shareTitle = "";
    private String shareContent = "";

    class ShowShareObject {
        @JavascriptInterface
        public void showShare(String url, String img, String title, String content) {
            // An empty url hides the share icon through message 3. Otherwise the four share fields
            // are replaced and message 4 shows the icon.
            if (StringUtils.isEmpty(url)) {
                handler.sendEmptyMessage(3);
            } else {
                shareUrl = url;
                shareImg = img;
                shareTitle = title;
                shareContent = content;
                handler.sendEmptyMessage(4);
            }
        }

    }

    /**
     * Holds the last forwardMessage JSON that parsed with all four keys, and stays null until that
     * happens.
     */
    private String js_json;

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        Intent intent = new Intent(this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
        try {
            // 页面的“转发给好友”没有运行过时（顶部分享图标的“好友”），卡片用 showShare 给的标题和图片
            JSONObject js = js_json == null ? null : new JSONObject(js_json);
            // Each key falls back on its own: JSON without name gives js_name equal to shareTitle,
            // while img can still come from the JSON. The card link is always the launch url, not
            // shareUrl.
            String js_name = js == null ? shareTitle : js.optString("name", shareTitle);
            String js_img = js == null ? shareImg : js.optString("img", shareImg);
            msgData.datas.add(new GameShareData("测测我的艺术天分", "", js_name, js_img, url));
            // The card is serialized into chatBean.content and stamped with the student id and
            // with two readings of the current time.
            ChatBean chatBean = new ChatBean();
            chatBean.content = MessageUtil.generateMessageContent(msgData);
            chatBean.uid = AppContext.getStudentUserId();
            chatBean.timeLog = System.currentTimeMillis();
            chatBean.createTime = System.currentTimeMillis();
            bundle.putParcelable("chatBean", chatBean);
            bundle.putInt("fromType", 0);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Created on the main thread together with the activity, so every message posted from the
     * bridge objects is handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_USER_INFO) {//获取用户信息
                String info = (String) msg.obj;
                // info is JSON text placed as the argument of a javascript: call, so the page
                // receives it as an object literal.
                wv_adDetail.loadUrl("javascript:Getuser_Info(" + info + ")");
            } else if (msg.what == SHARE_TO_FRIEND) {//分享
                try {
                    // getString throws if any of title, content, img or url is missing. In that
                    // case no field is stored, no share dialog opens and the page is not called
                    // back.
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    String title = jsonObject.getString("title");
                    String content = jsonObject.getString("content");
                    String img = jsonObject.getString("img");
                    String link = jsonObject.getString("url");
                    js_json = (String) msg.obj;
                    shareTitle = title;
                    shareContent = content;
                    shareImg = img;
                    shareUrl = link;
                    ShareUtil.shareHomeAction(NewStudentActionActivity.this, shareContent, shareTitle, shareImg, shareUrl);
                    // After the share dialog opens, the page's Getstudent_Share function is called
                    // with 1.
                    wv_adDetail.loadUrl("javascript:Getstudent_Share(" + 1 + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == 3) {
                image_forward.setVisibility(View.GONE);
                return;
            } else if (msg.what == 4) {
                image_forward.setVisibility(View.VISIBLE);
                return;
            }
        }
    };
    /**
     * Message codes for the bridge. handleMessage uses 3 and 4 as literals.
     */
    private int GET_USER_INFO = 1;
    private int SHARE_TO_FRIEND = 2;


    /**
     * Sends file inputs on the page to a system picker. The callback is stored here, and the
     * activity's onActivityResult completes it for request code REQUEST_FILE_PICKER.
     */
    class OpenFileWebChromeClient extends WebChromeClient {
        public static final int REQUEST_FILE_PICKER = 1;
        private Activity mContext;
        public String TAG = "OpenFileWebChromeClient";
        public ValueCallback<Uri> mFilePathCallback;
        public ValueCallback<Uri[]> mFilePathCallbacks;
        private TextView textView;

        public OpenFileWebChromeClient(Activity context) {
            this.mContext = context;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mFilePathCallback = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(intent,
                    "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mFilePathCallback = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(intent,
                    "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mFilePathCallback = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(intent,
                    "File Chooser"), REQUEST_FILE_PICKER);
        }

        /**
         * Returning true promises that the callback will be answered. onActivityResult answers it
         * with one Uri or null.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathCallbacks = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(intent,
                    "File Chooser"), REQUEST_FILE_PICKER);
            return true;
        }


        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // Any non-empty title that contains "error" in any letter case marks the load as
            // failed, even if onReceivedError saw no error.
            if (!StringUtils.isEmpty(s) && s.toLowerCase().contains("error")) {
                isLoadError = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both callback kinds are checked because either chooser path may have opened the picker.
        // A cancel or an empty result passes null, so the page's file request is always answered.
        if (requestCode == OpenFileWebChromeClient.REQUEST_FILE_PICKER) {
            if (mOpenFileWebChromeClient.mFilePathCallback != null) {
                Uri result = null;
                if (intent != null && resultCode == RESULT_OK)
                    result = intent.getData();

                if (result != null) {
                    // MediaUtility turns the picked content Uri into a file path, which is handed
                    // back as a file Uri.
                    String path = MediaUtility.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(uri);
                } else {
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null);
                }
            }
            if (mOpenFileWebChromeClient.mFilePathCallbacks != null) {
                Uri result = null;
                if (intent != null && resultCode == RESULT_OK)
                    result = intent.getData();

                if (result != null) {
                    String path = MediaUtility.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                } else {
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                }
            }
            // Both callbacks are cleared so that a later result cannot answer an old request a
            // second time.
            mOpenFileWebChromeClient.mFilePathCallback = null;
            mOpenFileWebChromeClient.mFilePathCallbacks = null;

        }
    }
}
