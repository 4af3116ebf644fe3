/*
 * Starts an app payment through the WeChat SDK. Tapping the pay button disables it and sends a GET
 * through OkHttpNetCenter. The OkHttp callbacks post their work to handler, so parsing, toasts and
 * button changes run on the thread that created the activity. A JSON reply without "retcode" is
 * copied into a PayReq and sent with api; otherwise "retmsg" is shown. A second button checks the
 * installed WeChat's supported API level.
 */
package com.belrivan;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;

import java.io.IOException;

import org.json.JSONObject;

public class PayActivity extends BaseActivity {



	/**
	 * Created during construction on the main thread, so Runnables posted to it run there, where
	 * views and toasts may be touched.
	 */
	private Handler handler = new Handler();
	private Button appayBtn;
	private IWXAPI api;
	private OkHttpNetCenter okHttpNetCenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);

		appayBtn = (Button) findViewById(R.id.appay_btn);

		okHttpNetCenter = OkHttpNetCenter.getInstance();

		// The api is created and registered here in onCreate, before either click handler can call
		// sendReq or getWXAppSupportAPI.
		api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		appayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stays disabled until the request finishes, so a second tap cannot start a
				// parallel request; each path through the callbacks re-enables it.
				appayBtn.setEnabled(false);
				okHttpNetCenter.get("https://wxpay.weixin.qq.com/pub_v2/app/app_pay.php?plat=android", new Callback() {
					@Override
					public void onFailure(Request request, IOException e) {
						// Copied into a final local because the anonymous Runnable can only
						// capture final variables.
						final String msg = e.getMessage();
						handler.post(new Runnable() {
							@Override
							public void run() {
								Log.e("PAY_GET", "异常："+msg);
								Toast.makeText(PayActivity.this, "异常："+msg, Toast.LENGTH_SHORT).show();
								appayBtn.setEnabled(true);
							}
						});
					}

					@Override
					public void onResponse(final Response response) throws IOException {
						byte[] body = null;
						// The body is read here, off the main thread; if reading fails, bytes
						// stays null and the posted code reports a server error.
						try {
							body = response.body().bytes();
						} catch (IOException e) {
							Log.e("PAY_GET", "异常："+e.getMessage());
						}
						final byte[] bytes = body;
						handler.post(new Runnable() {
							@Override
							public void run() {
								try {
									if (null != bytes && bytes.length > 0) {
										String content = new String(bytes);
										Log.e("get server pay params:",content);
										JSONObject json = new JSONObject(content);
										// A "retcode" key marks an error reply, whose "retmsg" is
										// shown instead of starting payment.
										if(null != json && !json.has("retcode") ){
											PayReq req = new PayReq();
											req.appId			= json.getString("appid");
											req.partnerId		= json.getString("partnerid");
											req.prepayId		= json.getString("prepayid");
											req.nonceStr		= json.getString("noncestr");
											req.timeStamp		= json.getString("timestamp");
											req.packageValue	= json.getString("package");
											req.sign			= json.getString("sign");
											req.extData			= "app data"; // optional
											// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
											api.sendReq(req);
										}else{
											Log.d("PAY_GET", "返回错误"+json.getString("retmsg"));
											Toast.makeText(PayActivity.this, "返回错误"+json.getString("retmsg"), Toast.LENGTH_SHORT).show();
										}
									}else{
										Log.d("PAY_GET", "服务器请求错误");
										Toast.makeText(PayActivity.this, "服务器请求错误", Toast.LENGTH_SHORT).show();
									}
								}catch (Exception e){
									Log.e("PAY_GET", "异常："+e.getMessage());
									Toast.makeText(PayActivity.this, "异常："+e.getMessage(), Toast.LENGTH_SHORT).show();
								}
								// Reached after a success, an error reply or any exception from
								// parsing, since the catch above swallows it.
								appayBtn.setEnabled(true);
							}
						});
					}

				});

			}
		});

		Button checkPayBtn = (Button) findViewById(R.id.check_pay_btn);
		checkPayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final int wxSupportedAPI = api.getWXAppSupportAPI();
				// isSupport is true only when the reported level is at least this fixed value; the
				// toast shows "true" or "false".
				boolean isSupport = wxSupportedAPI >= 570425345;
				Toast.makeText(PayActivity.this, String.valueOf(isSupport), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void initPresenter(){

	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initContentView() {

	}

}
