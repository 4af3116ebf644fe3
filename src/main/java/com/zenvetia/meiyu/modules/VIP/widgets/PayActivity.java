/*
 * Runs the checkout for one VIP package, paid through Alipay or WeChat. The package comes from the
 * intent and is shown with its price; tapping pay asks the presenter to create an order.
 * buyPackageCallback then acts on whichever box is checked. Alipay starts at once with the order
 * number and reports back through mHandler. WeChat needs a second presenter call, whose reply
 * buyVipCallback turns into a PayReq sent through the api registered in the first step.
 */
package com.zenvetia.meiyu.modules.VIP.widgets;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.AlipayUtils;
import com.alipay.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.event.BuyPackageEvent;
import com.zenvetia.meiyu.modules.VIP.beans.VipPackageBean;
import com.zenvetia.meiyu.modules.VIP.presenter.IPayPresenter;
import com.zenvetia.meiyu.modules.VIP.presenter.PayPresenterImpl;
import com.zenvetia.meiyu.modules.VIP.view.IPayView;
import com.zenvetia.meiyu.modules.VIP.vo.request.BuyPackageRequest;
import com.zenvetia.meiyu.modules.VIP.vo.request.BuyVipRequest;
import com.zenvetia.meiyu.modules.VIP.vo.response.BuyPackageResponse;
import com.zenvetia.meiyu.modules.VIP.vo.response.BuyVipResponse;
import com.fenbevel.animationutils.AnimatorHelper;
import com.fenbevel.utils.MyLogUtil;

public class PayActivity extends StudentBaseActivity implements IPayView {

    IPayPresenter iPayPresenter;
    CheckBox cb_wechat;
    CheckBox cb_alipay;
    TextView tv_package;
    TextView tv_price;
    /**
     * Holds the package being bought: its id goes into the order request, its name into labels and
     * payment subjects, and its price into the display and the amounts.
     */
    VipPackageBean vipPackageBean;
    /**
     * Created only when WeChat is chosen in buyPackageCallback; buyVipCallback and onDestroy both
     * use it later.
     */
    private IWXAPI api;

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {
        // Checking either box clears the other, so the two act as a radio pair; unchecking does
        // nothing, so both can be clear, and then buyPackageCallback starts no payment.
        cb_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The scale animation plays only on the box being checked, not on the one
                    // being cleared.
                    AnimatorHelper.scaleXYTogether(cb_alipay).start();
                    cb_wechat.setChecked(false);
                }
            }
        });
        cb_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    AnimatorHelper.scaleXYTogether(cb_wechat).start();
                    cb_alipay.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects an extra named bundle that holds a packageInfo parcelable; initView and click
        // both read vipPackageBean, so it must be filled here first.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        vipPackageBean = bundle.getParcelable("packageInfo");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    public void initPresenter() {
        // Passes this activity as the view, so the presenter's replies come back to
        // buyPackageCallback and buyVipCallback.
        iPayPresenter = new PayPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_package.setText(vipPackageBean.name + "资源包套餐");
        // A price of exactly 0 shows the free label; any other price gets the yuan sign in front
        // of Java's default text form of the number.
        tv_price.setText(vipPackageBean.price == 0 ? "免费" : "￥" + vipPackageBean.price);
    }

    /**
     * The Handler is built while the activity is constructed on the main thread, so handleMessage
     * runs there and can show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Alipay SDK result
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        sendEvent(new BuyPackageEvent(true));
                        // On success a BuyPackageEvent goes out, VipActivity opens with
                        // isSuccessful set to true, and this screen finishes.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSuccessful", true);
                        toActivity(VipActivity.class, bundle);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        //支付结果确认中
                        Toast.makeText(PayActivity.this,
                                "支付结果确认中",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        //支付失败
                        Toast.makeText(PayActivity.this,
                                payResult.getMemo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Any other message code is only logged.
                default:
                    MyLogUtil.e(TAG, "handleMessage: \n默认处理");
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // api stays null unless WeChat was chosen, hence the check before unregistering.
        if (api != null) {
            api.unregisterApp();
        }
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // This only creates the order; the payment method is read from the checkboxes when
                // the reply arrives, so the user can still change it until then.
                iPayPresenter.buyPackage(new BuyPackageRequest(vipPackageBean.id));
                break;
        }
    }

    @Override
    public void buyPackageCallback(BuyPackageResponse buyPackageResponse) {
        // Any nonzero code means the order was not created, and the server's message is shown
        // instead.
        if (buyPackageResponse.code == 0) {
            if (cb_alipay.isChecked()) {
                // Alipay gets the label, the raw price and the server's order number; its result
                // comes back later through mHandler.
                AlipayUtils.aliPay(this, mHandler, vipPackageBean.name + "资源包套餐", vipPackageBean.price, buyPackageResponse.data.out_trade_no);
            } else if (cb_wechat.isChecked()) {
                // The api is created and registered before bugVip because buyVipCallback sends the
                // PayReq through this same instance.
                api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
                // 将该app注册到微信
                api.registerApp("WECHAT_APP_ID");
                // total_fee is the price times 100, cut to an int by the cast and sent as text;
                // for example, a price of 30 gives "3000". The type is fixed at 2.
                BuyVipRequest buyVipRequest = new BuyVipRequest(2, buyPackageResponse.data.out_trade_no, vipPackageBean.name + "资源包套餐", String.valueOf((int) (vipPackageBean.price * 100)), "该商品的详细描述");
                iPayPresenter.bugVip(buyVipRequest);
            }
        } else {
            showToast(buyPackageResponse.msg);
        }
    }

    /**
     * 购买资源包
     *
     * @param buyVipResponse
     */
    @Override
    public void buyVipCallback(BuyVipResponse buyVipResponse) {
        // Combines fixed app identifiers with the server's prepayid, nonceStr, timestamp and sign;
        // packageValue is the literal Sign=WXPay.
        PayReq request = new PayReq();
        request.appId = "WECHAT_APP_ID";
        request.partnerId = "WECHAT_PARTNER_ID";
        request.prepayId = buyVipResponse.data.prepayid;
        request.nonceStr = buyVipResponse.data.nonceStr;
        request.timeStamp = String.valueOf(buyVipResponse.data.timestamp);
        request.packageValue = "Sign=WXPay";
        request.sign = buyVipResponse.data.sign;
        // The flag sendReq returns is only logged; this class handles no WeChat payment outcome.
        boolean b = api.sendReq(request);
        MyLogUtil.e(TAG, "buyVipCallback: \n" + b);
    }
}
