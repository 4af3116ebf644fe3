/*
 * Shows a web-based repository page in a WebView and links it to native toolbar, share and
 * analytics features. initData reads the base URL and an optional question id. It then either
 * loads the page at once or first asks for coarse location so the page can be opened with a city
 * number, and every location outcome ends in loadUrl. The page's scripts call two JavaScript
 * bridge objects; these only act while the current page's host matches the repository host, and
 * they hand their work to the main-thread handler. WebViewClient callbacks track the current URL,
 * switch between the page and a reload panel on errors, and pick the handler code that sets the
 * share button and back behaviour.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.musicMap.bean.CityBean;
import com.zenvetia.meiyu.utils.AMapLocationUtil;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ParseCityUtil;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.Toast;

import java.util.ArrayList;
import java.util.List;

public class RepositoryActivity extends StudentBaseActivity {


	/**
	 * JavaScript bridge exposed as "showShare", through which the page passes a share link, image,
	 * title and description. It runs on a WebView background thread, so it only stores fields and
	 * signals the handler instead of touching views.
	 */
	class ShowShareObject {
		@JavascriptInterface
		public void showShare(String info,String img,String title,String explanation){
			// Ignores calls unless the page now showing is on the repository host.
			if (!isRepositoryPage(currentPageUrl)){
				return;
			}
			// An empty link means there is nothing to share, so code 0 hides the share button and
			// lets back close the activity.
			if (StringUtils.isEmpty(info)){
				handler.sendEmptyMessage(0);
			}else{
				String shareContent = "";
				// The description is trimmed and cut to its first 50 characters. An 80-character
				// text keeps characters 0 to 49, while a 30-character one is kept whole.
				if(!StringUtils.isEmpty(explanation.trim()) && explanation.trim().length() > 50){
					shareContent = explanation.trim().substring(0, 50);
				}else{
					shareContent = explanation.trim();
				}
				shareUrl = info;
				shareImg = img;
				shareTitle = title;
				// All four fields are written before code 1 is sent, so the main thread shows the
				// share button only once they hold the new values.
				RepositoryActivity.this.shareContent = shareContent;
				handler.sendEmptyMessage(1);
			}
		}
	}


	ImageView image_forward;
	RelativeLayout rel_tool_bar;
	AppBarLayout al_main;


	WebView wv_repository;

    LinearLayout reload;

	/**
	 * Set by main-frame load errors or by an error-like page title, and cleared by the reload
	 * button. onPageFinished reads it to choose between showing the page and showing the reload
	 * panel.
	 */
	private boolean  isLoadError = false;

	/**
	 * Base page URL, read from resources in initData. Both loadUrl and isRepositoryPage depend on
	 * it being set first.
	 */
	private String REPOSITORY_URL;

	/**
	 * Last URL seen by the WebViewClient. It is volatile because the JavaScript bridge methods
	 * read it from another thread.
	 */
	private volatile String currentPageUrl;

	/**
	 * Returns true only when the URL's host equals the repository host, ignoring case. A null URL,
	 * or a URL without a host, gives false.
	 */
	private boolean isRepositoryPage(String url) {
		if (url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(REPOSITORY_URL).getHost());
	}


	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	private String shareUrl;
	private String shareImg;
	private String shareTitle;
	private String shareContent;

	@Override
	protected void initEvent() {
		toolbar_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// Retries a failed load. It clears the error flag before reload so onPageFinished can show
		// the page again, and hides the panel while loading.
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isLoadError = false;
				showProgress(getResources().getString(R.string.waiting_moment));
				wv_repository.reload();
				reload.setVisibility(View.GONE);
			}
		});
		image_forward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Counts the click, then shares whatever the bridge last stored, trimming the
				// title when one is present.
				CommonUtils.getCountByUmeng(RepositoryActivity.this, UMengType.CLICK_REPOSITORY_SHARE);
				ShareUtil.shareImageAndUrl(RepositoryActivity.this,shareContent,shareTitle != null ? shareTitle.trim() : "",shareImg,shareUrl);
			}
		});

		// Handles the location answer. A city name has its 市 suffix removed and is matched against
		// the parsed city list to set country. loadUrl runs on both success and error, so the page
		// opens even when country stays -1.
		AMapLocationUtil.getInstance().setAmapListener(new AMapLocationUtil.AmapListener() {
            @Override
            public void getLocation(String cityName) {
                if(!StringUtils.isEmpty(cityName)){
                    String shortCityName = cityName.replace("市","");
                    for(CityBean temp : cityBeenList){
                        if(temp.getCity_name().equals(shortCityName)){
                            country = Integer.valueOf(temp.getCity_number());
                            break;
                        }
                    }
                }
                loadUrl();
            }

            @Override
            public void getLocationError(String error) {

                    loadUrl();

            }
        });
		// The toolbar back icon behaves like the back key: it steps back through WebView history
		// while canFinish is false, and closes the activity otherwise.
		mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
			@Override
			public void onBackNavigationIconClick() {
				if (wv_repository.canGoBack() && !canFinish) {
					wv_repository.goBack();
				} else {
					finish();
				}
			}
		});
	}

	TextView toolbar_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mToolbar.setFitsSystemWindows(false);
	}

	/**
	 * Builds the start URL. Without a question id it is the base URL alone. With id 42 it is base
	 * + "/#related/42/", or base + "/#related/42/textbook_item_id" when isFromEB is set.
	 */
	private void loadUrl() {
		if(isFromEB) {
			initalWebView(REPOSITORY_URL + (question_id != null ? ("/#related/" + question_id + "/textbook_item_id") : ""));

		}else{
			initalWebView(REPOSITORY_URL + (question_id != null ? ("/#related/" + question_id + "/") : ""));

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Passes the permission result to PermissionsManager so the callbacks registered in
		// startLocation fire.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	/**
	 * Asks for coarse location only if it is not yet granted. On grant the location utility
	 * starts, and its listener later calls loadUrl.
	 */
	private void startLocation() {
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission
				.ACCESS_COARSE_LOCATION}, new PermissionsResultAction() {
			@Override
			public void onGranted() {
				// A grant answered from the permission dialog arrives while paused; the location's
				// answer loads the page either way.
				AMapLocationUtil.getInstance().initClient(RepositoryActivity.this);
				AMapLocationUtil.getInstance().start();
			}

			@Override
			public void onDenied(String permission) {
				// When denied, loads the page right away without a city, and shows the hint only
				// while the activity is in the foreground.
				loadUrl();
				if (isPaused){
					return;
				}
				Toast.makeText(RepositoryActivity.this, "没有读取位置权限,请到设置->应用管理 添加本应用的相关权限",
				        0)
				     .show();
			}
		});

	}


	@Override
	protected void initData() {
		super.initData();
		// Order matters here: the base URL and question extras must be in place before loadUrl
		// runs, and the city list must be parsed before any location answer arrives.
		REPOSITORY_URL = BaseApplication.getInstance().getResources().getString(R.string.repository_url);
		Bundle b = getIntent().getBundleExtra("bundle");
		if(b != null){
			question_id = b.getString("qid");
			isFromEB=b.getBoolean("isFromEB",false);
		}
		cityBeenList = ParseCityUtil.parse(this);
        // On this one device model the location step is skipped and the page loads directly.
        if("SM-G3589W".equals(Build.MODEL)){
            loadUrl();
        }else{
            startLocation();

        }
	}

	@Override
	protected void initView() {
		super.initView();
		mToolbar.setBackgroundResource(0);
		rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
		al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
		// The progress dialog shown here is hidden again in onPageFinished.
		showProgress(getResources().getString(R.string.waiting_moment));


	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_repository);
	}


	@Override
	public void initPresenter() {

	}


	/**
	 * Turns on JavaScript, DOM storage and the database, disables HTTP caching, and registers the
	 * two bridge objects under the names the page's scripts call. It then starts loading url.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	void initalWebView(String url) {
		wv_repository.getSettings().setJavaScriptEnabled(true);
		wv_repository.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		wv_repository.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv_repository.getSettings().setDomStorageEnabled(true);
		//启用数据库
		wv_repository.getSettings().setDatabaseEnabled(true);

		wv_repository.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// 设置是否开启缓存
		wv_repository.getSettings().setAppCacheEnabled(true);

		wv_repository.addJavascriptInterface(new ShowShareObject(), "showShare");
		wv_repository.addJavascriptInterface(new MobclickAgent(), "onMobEvent");
		wv_repository.loadUrl(url);
		wv_repository.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}

			@Override
			public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
				return super.onJsBeforeUnload(view, url, message, result);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}


			@Override
			public void onReceivedTitle(WebView view, String title) {
				// A title containing "error" in any case, or the not-found title, marks the load
				// as failed.
				if((!StringUtils.isEmpty(title) && title.toLowerCase().contains("error")) || title.contains("找不到网页")){
					isLoadError = true;
				}
			}
		});
		wv_repository.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("web", "shouldOverrideUrlLoading:" + url);
				// Returning false lets the WebView follow each link itself.
				return false;
			}

			@Override
			@TargetApi(Build.VERSION_CODES.M)
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Only main-frame failures count. A failed image or script inside the page leaves
				// isLoadError unchanged.
				if (request.isForMainFrame()) {
					isLoadError = true;
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Stored when loading starts, so bridge calls made during loading are checked
				// against the new page's host.
				currentPageUrl = url;
			}


			@Override
			public void onPageCommitVisible(WebView view, String url) {
				super.onPageCommitVisible(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				currentPageUrl = url;
				hideProgress();
				// On error the page is hidden and the reload panel is shown; otherwise the reverse
				// happens.
				if (isLoadError) {
					wv_repository.setVisibility(View.GONE);
					reload.setVisibility(View.VISIBLE);
				} else {
					wv_repository.setVisibility(View.VISIBLE);
					reload.setVisibility(View.GONE);
					if (isRepositoryPage(url)) {
						// On repository pages only, calls the page's CDcode function with the city
						// number (-1 when unknown) and the student id.
						wv_repository.loadUrl("javascript: CDcode ("+country+"," + AppContext.getStudentUserId()+",'android','student')");
					}
					// Maps the URL path to a handler code: home or related pages send 0, search
					// pages send 2, and any other page sends 1. The first match wins, so a path
					// such as "/search/related/" gets 0.
					if(url.contains("/home/") || url.contains("/related/")){
						handler.sendEmptyMessage(0);
					}else if(url.contains("/search/")){
						handler.sendEmptyMessage(2);
					}else{
						handler.sendEmptyMessage(1);
					}
				}



			}
		});
	}
	/**
	 * JavaScript bridge exposed as "onMobEvent". It forwards an event name from the page to the
	 * handler as code 3, so counting runs on the main thread, and it ignores calls from other
	 * hosts.
	 */
	class MobclickAgent{
		@JavascriptInterface
		public void onMobEvent(String info){
				if (!isRepositoryPage(currentPageUrl)) {
					return;
				}
				Message msg = new Message();
				msg.obj = info;
				msg.what = 3;
				handler.sendMessage(msg);
		}


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps through WebView history while history exists and canFinish is false;
		// otherwise normal handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_repository.canGoBack() && !canFinish) {
			wv_repository.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Detaches the WebView from its parent and clears its children before destroy(), so the
		// destroyed view is no longer part of the layout.
		ViewGroup parent = (ViewGroup) wv_repository.getParent();
		if(parent != null){
			   parent.removeView(wv_repository);
		}
		wv_repository.removeAllViews();
		wv_repository.destroy();


	}

	/**
	 * 是否可以销毁Activity
	 */
	private boolean canFinish = true;
	/**
	 * Main-thread receiver for signals from the bridge and from onPageFinished. Code 0 hides share
	 * and allows finishing, 1 shows share and blocks finishing, 2 hides share and blocks
	 * finishing, and 3 counts the event name carried in obj. Other codes do nothing.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(msg.what == 0){
				canFinish = true;
				image_forward.setVisibility(View.GONE);
			}else if(msg.what == 1){
				canFinish = false;
				image_forward.setVisibility(View.VISIBLE);

			}else if(msg.what == 2){
				canFinish = false;
				image_forward.setVisibility(View.GONE);
			}else if(msg.what == 3){
				String str= (String) msg.obj;
				CommonUtils.getCountByUmeng(RepositoryActivity.this,str);
			}
		}
	};
	/**
	 * Parsed in initData and searched by short city name when a location arrives.
	 */
	private List<CityBean> cityBeenList = new ArrayList<>();

	/**
	 * City number sent to the page's CDcode. It stays -1 when location fails, is denied, or finds
	 * a city that is not in the list.
	 */
	int country = -1;
	private String question_id;
	private boolean isFromEB=false;

	@Subscribe
	public void subscribeShareToFriend(ShareGameToFriendEvent event){
		Intent intent = new Intent(this,ForwardToAllActivity.class);
		Bundle bundle = new Bundle();
		MsgData data = new MsgData();
		String shareContent = "";
		if(!StringUtils.isEmpty(this.shareContent)){
			if(this.shareContent.length() > 50){
				shareContent = this.shareContent.substring(0, 50);
			}else{
				shareContent = this.shareContent;
			}
		}
		data.datas.add(new GameShareData(this.shareTitle,"", shareContent,this.shareImg,this.shareUrl));
		ChatBean chatBean = new ChatBean();
		chatBean.content = MessageUtil.generateMessageContent(data);
		chatBean.uid = AppContext.getStudentUserId();
		chatBean.timeLog = System.currentTimeMillis();
		chatBean.createTime = System.currentTimeMillis();
		bundle.putParcelable("chatBean", chatBean);
		bundle.putInt("fromType", 0);
		intent.putExtra("bundle", bundle);
		startActivity(intent);
	}


}
