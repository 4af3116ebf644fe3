/*
 * Builds property animators that scale a view between 0 and 1 along X or Y. scaleXYTogether
 * combines the X and Y animators into one AnimatorSet that runs both at once for 200 ms.
 */
package com.fenbevel.animationutils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorHelper {
    public static ObjectAnimator scaleX(View mFinishButton){
        return ObjectAnimator.ofFloat(mFinishButton, "scaleX", new float[]{0, 1});
    }

    public static ObjectAnimator scaleY(View mFinishButton){
        return ObjectAnimator.ofFloat(mFinishButton, "scaleY", new float[]{0, 1});
    }

    /**
     * When isReverse is true the values run 1 to 0 and shrink the view; otherwise 0 to 1, the same
     * as the one-argument scaleY.
     */
    public static ObjectAnimator scaleY(View mFinishButton,boolean isReverse){
        ObjectAnimator animatorY;
        if (isReverse) {
            animatorY = ObjectAnimator.ofFloat(mFinishButton, "scaleY", new float[]{ 1, 0});
        } else {
            animatorY = ObjectAnimator.ofFloat(mFinishButton, "scaleY", new float[]{0, 1});
        }
        return animatorY;
    }

    /**
     * The set's 200 ms duration overrides the duration of both child animators.
     */
    public static AnimatorSet scaleXYTogether(View mFinishButton){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = scaleX(mFinishButton);
        ObjectAnimator animatorY = scaleY(mFinishButton);
        animatorSet.playTogether(animatorX,animatorY);
        animatorSet.setDuration(200);
        return animatorSet;
    }

}
