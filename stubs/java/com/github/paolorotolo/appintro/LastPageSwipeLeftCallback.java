/*
 * Replaces the app's modified AppIntro's callback (its copy of com.github.paolorotolo.appintro; the served one has
 * none): a swipe to the left on the last slide.
 */
package com.github.paolorotolo.appintro;

public interface LastPageSwipeLeftCallback {
    void swipeLeftCallback();
}
