/*
 * Wraps a ProgressBar that accumulates attack increments toward a peak and mirrors the total as
 * "攻击值: n" in an external TextView. setPeakValue and setAttackTextView must be called before
 * setAttackAdd. maxPg starts at 0 and is used as a divisor, and the label is written on every
 * update.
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

public class PKAttackProgressLayout extends RelativeLayout {

   ProgressBar progress;
   private TextView attackTextView;
   private String defStr = "攻击值: ";
   /**
    * This stays 0 until setPeakValue runs, which sets PeakValue and the bar max to the same
    * number.
    */
   private int maxPg ;
   private int PeakValue = 400 ;

   public PKAttackProgressLayout(Context context, AttributeSet attrs, int defStyleAttr){
       super(context, attrs, defStyleAttr);
       initView();
   }


    public void setPeakValue(int peakValue) {
        PeakValue = peakValue;
        maxPg = peakValue;
        progress.setMax(peakValue);
    }

    public PKAttackProgressLayout(Context context) {
        this(context, null);
    }

    public PKAttackProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


   public void initView(){
       LayoutInflater inflater = LayoutInflater.from(getContext());
       final View view = inflater.inflate(R.layout.layout_pk_attack_progress, this);
       progress = (ProgressBar)view.findViewById(R.id.progress);
   }

   public void setAttackAdd(int preValue){
       int currPg = progress.getProgress();//当前的进度值
           // Scales the increment into bar units. With maxPg equal to PeakValue this is preValue
           // itself, e.g. 80 stays 80.
           int divide = (preValue*maxPg)/PeakValue;

           // From an empty bar, the increment becomes the progress directly.
           if(0 == currPg){//刚开始的时候
               progress.setProgress(divide);
               int tex = progress.getProgress() * PeakValue / maxPg;
               attackTextView.setText(defStr+tex);
           }else if(currPg < maxPg){
               int tempVal = currPg + divide;
               if (tempVal > maxPg){
                   progress.setProgress(maxPg);
               }else {
                   progress.setProgress(tempVal);
               }
               // Converts bar units back to the attack value, which equals the progress when maxPg
               // and PeakValue match.
               int tex = progress.getProgress() * PeakValue / maxPg;
               attackTextView.setText(defStr+tex);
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
               progress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress_pk_attack));
               progress.clearAnimation();
               int tex = progress.getProgress() * PeakValue / maxPg;
               attackTextView.setText(defStr+tex);
           }

           @Override
           public void onAnimationRepeat(Animation animation) {

           }
       });
       progress.startAnimation(alpha);
   }

    /**
     * The label lives outside this layout and must be supplied here before any update.
     */
    public void setAttackTextView(TextView attackTextView) {
        this.attackTextView = attackTextView;
    }
}
