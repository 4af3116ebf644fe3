/*
 * Shows a power value and a gold value side by side, each in its own tappable panel inflated from
 * a layout resource. Each panel shrinks to 95% while pressed and springs back on release or
 * cancel. On release, the click goes to the OnGoldAndPowerClick listener when one is set.
 * Otherwise it opens a dialog fragment through the FragmentManager handed in by
 * setFragmentManager. The remaining setters only change the text, background or colour of the two
 * labels.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;

public class NewGoldAndPowerLayout extends RelativeLayout{


    TextView text_power,text_gold;

    RelativeLayout ll_power,ll_gold;


    /**
     * The dialog fragments are built on the first tap that needs them and then kept, so later taps
     * show the same instance again.
     */
    private DialogByPowerFragment dialogByPowerFragment;
    private DialogByGoldFragment dialogByGoldFragment;
    /**
     * This is only read when no listener is set, and it is passed straight to DialogHelp, so
     * setFragmentManager must be called before such a tap.
     */
    FragmentManager fragmentManager;

    public NewGoldAndPowerLayout(Context context) {
        this(context, null);
    }

    public NewGoldAndPowerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewGoldAndPowerLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById lookups below search the inflated tree.
        final View view = inflater.inflate(R.layout.new_layout_gold_power, this);
        text_power=(TextView)view.findViewById(R.id.text_power);
        text_gold=(TextView)view.findViewById(R.id.text_gold);
        ll_power=(RelativeLayout) view.findViewById(R.id.ll_power);
        ll_gold=(RelativeLayout)view.findViewById(R.id.ll_gold);

        ll_power.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ll_power.setScaleX(0.95f);
                        ll_power.setScaleY(0.95f);
                        break;
                    // Release both restores the scale and counts as the click, so a click fires on
                    // ACTION_UP only and never on ACTION_CANCEL.
                    case MotionEvent.ACTION_UP:
                        //恢复原状
                        ll_power.setScaleX(1f);
                        ll_power.setScaleY(1f);
                        if (listener!=null){
                            listener.OnPowerClick();
                        }else {
                            if (dialogByPowerFragment == null) {
                                dialogByPowerFragment = DialogByPowerFragment.newInstance(getResources().getString(R.string.power_alert));
                            }
                            // Only the power panel reports a UMeng click count before showing its
                            // dialog; the gold panel shows its dialog without one.
                            CommonUtils.getCountByUmeng(getContext(),UMengType.CLICK_POWER);
                            DialogHelp.showSpecifiedFragmentDialog(dialogByPowerFragment,fragmentManager,"power");
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ll_power.setScaleX(1f);
                        ll_power.setScaleY(1f);
                        break;
                    default:
                        break;
                }
                // Returning true for every action, including ACTION_DOWN, makes the panel receive
                // the rest of the gesture, which is how the UP and CANCEL branches are reached.
                return true;
            }
        });

        ll_gold.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ll_gold.setScaleX(0.95f);
                        ll_gold.setScaleY(0.95f);
                        break;
                    case MotionEvent.ACTION_UP:
                        //恢复原状
                        ll_gold.setScaleX(1f);
                        ll_gold.setScaleY(1f);
                        if (listener!=null){
                            listener.OnGoldClick();
                        }else {
                            if (dialogByGoldFragment == null) {
                                dialogByGoldFragment = DialogByGoldFragment.newInstance(getResources().getString(R.string.gold_alert));
                            }
                            DialogHelp.showSpecifiedFragmentDialog(dialogByGoldFragment,fragmentManager,"gold");
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ll_gold.setScaleX(1f);
                        ll_gold.setScaleY(1f);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Writes current over total, e.g. power 30 with total_physical 100 gives "30/100". When the
     * config bean is null, the label keeps its previous text.
     */
    public void setText_power(int power) {
        if(AppContext.goldPowerConfBean!=null)
            text_power.setText(power+"/"+AppContext.goldPowerConfBean.data.conf.power_conf.total_physical);
    }

    /**
     * Concatenating with an empty string turns the number into text. Passing the int to setText
     * directly would be read as a string resource id.
     */
    public void setText_gold(int gold) {
        text_gold.setText(""+gold);
    }


    public void setText_power_Bg_Blue(){
        text_power.setBackgroundResource(R.drawable.xuxian_power_blue);
        text_gold.setBackgroundResource(R.drawable.xuxian_power_blue);
    }

    public void setTextColorBlack(){
        text_power.setTextColor(Color.parseColor("#000000"));
        text_gold.setTextColor(Color.parseColor("#000000"));
    }
    public void setTextColorWhite(){
        text_power.setTextColor(Color.parseColor("#ffffff"));
        text_gold.setTextColor(Color.parseColor("#ffffff"));
    }


    public void setFragmentManager(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Setting a listener replaces the built-in dialogs for both panels, and passing null brings
     * the dialogs back.
     */
    public void setOnColdAndPowerClick(OnGoldAndPowerClick listener){
        this.listener = listener;
    }

    private OnGoldAndPowerClick listener;

    /**
     * OnGoldClick and OnPowerClick run on release of the matching panel, after its scale has been
     * restored.
     */
    public interface OnGoldAndPowerClick{
        void OnGoldClick();
        void OnPowerClick();
    }
}
