/*
 * Builds an animator set that plays two animations together toward the same target circle: one
 * animates the widget's reveal-info property, the other is the platform circular-reveal clip.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimations {
    public static AnimatorSet createRevealAnimator(CircularRevealWidget circularRevealScrimLayout, float centerX, float centerY, float radius) {
        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(circularRevealScrimLayout, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo(centerX, centerY, radius));
        CircularRevealWidget.RevealInfo revealInfo = circularRevealScrimLayout.getRevealInfo();
        // The platform reveal starts from the current reveal radius, so the widget must already
        // hold reveal info, or IllegalStateException is thrown. The center is truncated to int, so
        // 10.7 becomes 10.
        if (revealInfo != null) {
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) circularRevealScrimLayout, (int) centerX, (int) centerY, revealInfo.radius, radius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(revealAnimator, createCircularReveal);
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}
