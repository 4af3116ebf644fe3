/*
 * Shows a dialog-style fragment with a message, a hint and a confirm text taken from its
 * arguments, followed by one row for each power package in the app-wide gold/power config.
 * initData reads the arguments and the config and creates the presenter and the shared request.
 * initView relies on those fields, so initData must run first. A row click checks the user's gold,
 * fills the request and calls the presenter. The presenter reports back through
 * exchangePowerCallBack or exchangePowerError, which close the progress shown on click and, on
 * success, update the user's power and gold in AppContext.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.pk.presenter.ExchangePowerPresenterImp;
import com.zenvetia.meiyu.modules.pk.view.ExchangePowerView;
import com.zenvetia.meiyu.modules.pk.vo.request.ExchangePowerRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.UnlockLevelResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

/**
 * 自定义AlertDialog
 */
public class DialogByPowerFragment extends BaseFragment implements ExchangePowerView {

    TextView tv_confirm;
    TextView tv_message;
    TextView tv_hint;
	LinearLayout ll_buy_tili;
	
	private String message;

    private String hint;

    private String confirm;
    
    /**
     * Set from outside with setOnSingleConfirmClickListener and invoked only by the confirm
     * button.
     */
    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    //体力套餐
    List<GoldPowerConfBean.DataBean.ConfBean.PowerConfBean.PackageBean> packageBeanList;
    /**
     * Created in initData with this fragment as its view, so its results come back to
     * exchangePowerCallBack and exchangePowerError.
     */
    ExchangePowerPresenterImp powerPresenterImp;
    /**
     * A single request object is reused for every purchase. Each click overwrites physical, and
     * the success callback reads that same value.
     */
    ExchangePowerRequest request;

    Toast toast;

    /**
     * params[0] is always read, so calling with no arguments throws
     * ArrayIndexOutOfBoundsException. For example, newInstance("m", "h") stores message and hint
     * only, and confirm stays null.
     */
    public static DialogByPowerFragment newInstance(String... params) {
        Bundle args = new Bundle();
        args.putString("message", params[0]);

        if (params.length > 1) {
            args.putString("hint", params[1]);
        }
        if (params.length > 2) {
            args.putString("confirm", params[2]);
        }
        DialogByPowerFragment fragment = new DialogByPowerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_power;
    }


    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The window is set up before super inflates the layout, because requestWindowFeature only
		// takes effect before the dialog's content is set.
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

        Window window = getDialog().getWindow();

        // The same dimension is applied as left and right decor padding, which keeps the dialog
        // that far from the screen edges.
        int paddingWidth = (int) getResources().getDimension(R.dimen.space_30);    //与窗口距离
        window.getDecorView().setPadding(paddingWidth, 0, paddingWidth, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        new DisplayUtil(getContext());
        // On screens at least 800dp wide the dialog is fixed at 540dp. Otherwise it fills the
        // width, less the decor padding set above.
        if (DisplayUtil.getWidthInDp(getContext()) >= 800) //大屏兼容
            lp.width = DisplayUtil.dp2px(getContext(), 540);
        else
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height follows the content, and setAttributes is what applies the changed width and
        // height to the window.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
		return super.onCreateView(inflater, container, savedInstanceState);
	}


    @Override
    public void initEvent() {
        // The dialog is dismissed first, and then the listener gets the fragment's tag, which is
        // null if the dialog was shown without one.
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (onSingleConfirmClickListener != null) {
                    onSingleConfirmClickListener.onConfirmClick(getTag());
                }
            }
        });
    }

    @Override
    public void initData() {
        message = getArguments().getString("message");
        hint = getArguments().getString("hint");
        confirm = getArguments().getString("confirm");

        powerPresenterImp = new ExchangePowerPresenterImp(this);
        request = new ExchangePowerRequest();
        // With no config loaded, packageBeanList stays null, and initView then adds no packages.
        if (AppContext.getInstance().getGoldPowerConfBean() != null) {
            packageBeanList = AppContext.getInstance().getGoldPowerConfBean()
                    .data.conf.power_conf.getPackageX();
        }
    }

    @Override
    public void initView() {
        // A null or empty argument leaves the text from the layout in place.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        //体力套餐
        toast = CustomToast.getToast(getContext(), "您的金币不足，请先获取金币");
        // The for loop below is the body of this braceless if, so no rows are added when the
        // config was missing.
        if (packageBeanList != null)
        for (final GoldPowerConfBean.DataBean.ConfBean.PowerConfBean.PackageBean packageBean : packageBeanList) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_buy_tili, null);
            TextView text_tili = (TextView) itemView.findViewById(R.id.text_tili);
            // For example, physical "5" is shown as "X5".
            text_tili.setText("X" + packageBean.physical);
            TextView text_gold = (TextView) itemView.findViewById(R.id.text_gold);
            text_gold.setText(packageBean.gold);
            final LinearLayout buy_power = (LinearLayout) itemView.findViewById(R.id.ll_buy_500_gold);
            buy_power.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user's current gold is compared with the package price. For example,
                    // user_gold 300 against gold "500" shows the toast and sends no request.
                    int canBuy = AppContext.getInstance().getGameBean().user_gold;
                    int needGold = StringUtils.parseInt(packageBean.gold);
                    if (canBuy < needGold) {
                        toast.show();
                    } else {
                        // This progress stays up until hideProgressSuccess or hideProgressFailure
                        // runs in a callback.
                        showProgress("正在购买");
                        // The amount is stored on the shared request so that the success callback
                        // can add this same number to the user's power.
                        request.physical = StringUtils.parseInt(packageBean.physical);
                        powerPresenterImp.exchangePower(request);
                    }
                }
            });
            // Rows are appended in config order below any children already in the container.
            ll_buy_tili.addView(itemView);
        }
    }

    @Override
    public void exchangePowerCallBack(UnlockLevelResponse response) {
        // Code 0 means success. The dialog closes, the purchase event is counted, and local power
        // grows by request.physical. Gold is then set to the remaining amount reported by the
        // server rather than being calculated locally.
        if (response.code == 0) {
            dismiss();
            CommonUtils.getCountByUmeng(getContext(), UMengType.CLICK_BUY_POWER);
            hideProgressSuccess("购买成功");
            AppContext.getInstance().addUserPawer(request.physical);
            AppContext.getInstance().updateGameGold(response.getData().getMine_gold_num());
        } else {
            // Any non-zero code counts as failure, and the dialog stays open so another package
            // can be tried.
            hideProgressFailure("购买失败");
        }
    }

    @Override
    public void exchangePowerError() {
        // The error path gives the same failure message as a non-zero code and also leaves the
        // dialog open.
        hideProgressFailure("购买失败");
    }

    /**
     * The tag passed in lets one host tell apart several dialogs that share a listener.
     */
    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }

    public void setOnSingleConfirmClickListener(
            OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

}
