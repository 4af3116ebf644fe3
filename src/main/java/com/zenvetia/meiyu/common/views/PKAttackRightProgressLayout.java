/*
 * Drives the opposing side's attack bar. Unlike PKAttackProgressLayout, setAttackAdd takes an
 * absolute attack value rather than an increment, and the label reads "n :攻击值". The same setup
 * order applies: setPeakValue supplies maxPg and the bar max, and setAttackTextView supplies the
 * label, both before any update. getProgress lets callers read the current bar value back.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;

public class PKAttackRightProgressLayout extends RelativeLayout {

   ProgressBar progress;
   private TextView attackTextView;
   private String defStr = " :攻击值";
   private int maxPg ;
   private int PeakValue = 400;

   public PKAttackRightProgressLayout(Context context, AttributeSet attrs, int defStyleAttr){
       super(context, attrs, defStyleAttr);
       initView();
   }

    public void setPeakValue(int peakValue) {
        PeakValue = peakValue;
        maxPg = peakValue;
        progress.setMax(peakValue);
    }

    public PKAttackRightProgressLayout(Context context) {
        this(context, null);
    }

    public PKAttackRightProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


   public void initView(){
       LayoutInflater inflater = LayoutInflater.from(getContext());
       final View view = inflater.inflate(R.layout.layout_pk_right_attack_progress, this);
       progress = (ProgressBar)view.findViewById(R.id.progress);
   }

   public void setAttackAdd(int preValue){
       int currPg = progress.getProgress();//当前的进度值
       // Repeating the current value returns early, leaving the bar and the label untouched.
       if(currPg == preValue){//判断是否一样
          return;
       }
       if(0 == currPg){//刚开始的时候
           // From an empty bar, the value is set as given, and ProgressBar itself clamps it to the
           // max.
           progress.setProgress(preValue);
           int tex = progress.getProgress() * PeakValue / maxPg;
           attackTextView.setText(tex+defStr);
       }else if(currPg < maxPg){
           if(preValue > maxPg){
               progress.setProgress(maxPg);
           }else {
               progress.setProgress(preValue);
           }
           // The label shows the bar converted back to attack value with the suffix after it, e.g.
           // "400 :攻击值".
           int tex = progress.getProgress() * PeakValue / maxPg;
           attackTextView.setText(tex+defStr);
       }
   }

   private void endingAnim(){
       AlphaAnimation alpha = new AlphaAnimation(1.0f , 0.8f);
       alpha.setDuration(200);
       alpha.setRepeatCount(2);
       alpha.setAnimationListener(new Animation.AnimationListener() {
           @Override
           public void onAnimationStart(Animation animation) {

           }

           @Override
           public void onAnimationEnd(Animation animation) {
               progress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress_pk_attack_right));
               progress.clearAnimation();
               int tex = progress.getProgress() * PeakValue / maxPg;
               attackTextView.setText(tex+defStr);
           }

           @Override
           public void onAnimationRepeat(Animation animation) {

           }
       });
       progress.startAnimation(alpha);
   }

    public void setAttackTextView(TextView attackTextView) {
        this.attackTextView = attackTextView;
    }

    /**
     * Returns bar units, which equal the attack value when setPeakValue has set both to the same
     * number.
     */
    public int getProgress(){
         return  progress.getProgress();
    }
}
