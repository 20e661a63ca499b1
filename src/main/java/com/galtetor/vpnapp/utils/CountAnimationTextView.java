/*
 * Text view that shows each value its public countAnimator produces as text, and tracks in
 * isAnimating whether that animator is running. Callers set the animator's values and start it
 * themselves, since the view never starts it.
 */
package com.galtetor.vpnapp.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a number that counts from one value to another while countAnimator runs.
 */
public class CountAnimationTextView extends AppCompatTextView {
    public final ValueAnimator countAnimator = new ValueAnimator();
    public boolean isAnimating;

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // String.valueOf shows whatever type the animator yields, so int values appear without
        // decimals.
        countAnimator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also follows a cancel, so isAnimating returns to false either
                // way.
                isAnimating = false;
            }
        });
    }
}
