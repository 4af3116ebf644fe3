/*
 * Shows the same kind of power-purchase dialog, but lists the packages through an adapter and does
 * no purchasing itself. initData reads the arguments and the power packages from AppContext.
 * initView fills the texts and attaches the adapter, which reads packageBeanList, the toast and
 * the listener from this fragment. A row click checks the user's gold and, when it is enough,
 * passes the package's power amount to the host through onBuyItemClick. The close button dismisses
 * the dialog and calls onCloseItemClick.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

/**
 * 自定义AlertDialog
 */
public class DialogByPowerFragmentForPanioMaster extends BaseFragment {

    TextView tv_confirm;
    TextView tv_message;
    TextView tv_hint;
    MyListView list_buy_tili;

    private String message;
    private String hint;
    private String confirm;

    /**
     * The field has the same name as its interface. In expressions such as
     * OnPanioMasterItemClickListener.onBuyItemClick, Java resolves that name to this field, not to
     * the type.
     */
    private OnPanioMasterItemClickListener OnPanioMasterItemClickListener;

    //体力套餐
    List<GoldPowerConfBean.DataBean.ConfBean.PowerConfBean.PackageBean> packageBeanList;

    Toast toast;

    /**
     * params[0] must be present. hint and confirm are stored only when a second and third value
     * are passed.
     */
    public static DialogByPowerFragmentForPanioMaster newInstance(String... params) {
        Bundle args = new Bundle();
        args.putString("message", params[0]);

        if (params.length > 1) {
            args.putString("hint", params[1]);
        }
        if (params.length > 2) {
            args.putString("confirm", params[2]);
        }
        DialogByPowerFragmentForPanioMaster fragment = new DialogByPowerFragmentForPanioMaster();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_power_for_panio_master;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

        Window window = getDialog().getWindow();

        // Uses a smaller side padding than the sibling dialog.
        int paddingWidth = (int) getResources().getDimension(R.dimen.space_5);    //与窗口距离
        window.getDecorView().setPadding(paddingWidth, 0, paddingWidth, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        // The width is set from DisplayUtil.getHeightInPx, with no large-screen branch.
        lp.width = DisplayUtil.getHeightInPx(getContext());
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the host is told, so onCloseItemClick runs with
                // the dialog already closing.
                dismiss();
                if (OnPanioMasterItemClickListener != null) {
                    OnPanioMasterItemClickListener.onCloseItemClick();
                }
            }
        });
    }

    @Override
    public void initData() {
        message = getArguments().getString("message");
        hint = getArguments().getString("hint");
        confirm = getArguments().getString("confirm");

        // With no config loaded, packageBeanList stays null. The adapter's getCount treats that
        // as an empty list.
        if (AppContext.getInstance().getGoldPowerConfBean() != null) {
            packageBeanList = AppContext.getInstance().getGoldPowerConfBean()
                    .data.conf.power_conf.getPackageX();     //体力套餐
        }
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        // A null or empty confirm value keeps the button label from the layout.
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        //体力套餐
        toast = CustomToast.getToast(getContext(), "您的金币不足，请先获取金币");

        // The adapter reads packageBeanList through the fragment on every call, so it needs no
        // list of its own.
        list_buy_tili.setAdapter(new PanioMasterBuyPowerAdapter());
    }

    public void setOnPanioMasterItemClickListener(OnPanioMasterItemClickListener onPanioMasterItemClickListener) {
        this.OnPanioMasterItemClickListener = onPanioMasterItemClickListener;
    }

    /**
     * onBuyItemClick receives the package's power amount, and the host performs the purchase.
     * onCloseItemClick is fired only by the confirm button.
     */
    public interface OnPanioMasterItemClickListener {
        void onBuyItemClick(int num);
        void onCloseItemClick();
    }

    /**
     * It is an inner class so that it can reach the fragment's package list, toast and listener.
     */
    public class PanioMasterBuyPowerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return packageBeanList == null ? 0 : packageBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            // The list adapter requests only positions from 0 to getCount() - 1, so this is only
            // reached when the list is non-null.
            return packageBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, because packages carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            // A new row is inflated and its holder is stored in the row's tag. A recycled row
            // skips this block, and the next line reads the holder back in both cases.
            if (convertView == null) {
                // Inflating with the parent but not attaching applies the parent's layout params,
                // while ListView adds the row itself.
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_panio_master_buy_tili, parent, false);
                holder = new MyHolder();
                holder.text_tili = (TextView) convertView.findViewById(R.id.text_tili);
                holder.text_gold = (TextView) convertView.findViewById(R.id.text_gold);
                holder.buy_power = (LinearLayout) convertView.findViewById(R.id.ll_buy_500_gold);
                convertView.setTag(holder);
            }
            holder = (MyHolder) convertView.getTag();

            final GoldPowerConfBean.DataBean.ConfBean.PowerConfBean.PackageBean packageBean = packageBeanList.get(position);

            holder.text_tili.setText("X" + packageBean.physical);
            holder.text_gold.setText(packageBean.gold);

            // The click listener is replaced on every bind, so a recycled row always buys the
            // package at its current position.
            holder.buy_power.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a click does nothing, not even the gold check.
                    if (OnPanioMasterItemClickListener != null) {
                        int canBuy = AppContext.getInstance().getGameBean().user_gold;
                        int needGold = StringUtils.parseInt(packageBean.gold);
                        // For example, user_gold 1000 against gold "500" passes, and physical "10"
                        // then calls onBuyItemClick(10).
                        if (canBuy < needGold) {
                            toast.show();
                        } else {
                            // Integer.parseInt throws NumberFormatException unless physical is a
                            // plain decimal integer.
                            OnPanioMasterItemClickListener.onBuyItemClick(Integer.parseInt(packageBean.physical));
                        }
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the three child views of a row so that rebinding a recycled row avoids
         * findViewById.
         */
        public class MyHolder {
            TextView text_tili;
            TextView text_gold;
            LinearLayout buy_power;
        }
    }
}
