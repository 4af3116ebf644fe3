/*
 * Replaces the app's copy of numberprogressbar's listener (the served 1.4 has onProgressChange(int,int)).
 */
package com.daimajia.numberprogressbar;

public interface OnProgressBarListener {
    void onProgressChange(long current, long max);
}
