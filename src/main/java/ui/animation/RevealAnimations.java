package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {
    public static AnimatorSet createRevealAnimator(RevealTarget circularRevealScrimLayout, float centerX, float centerY, float radius) {
        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(circularRevealScrimLayout, RevealTarget.RevealProperty.REVEAL, RevealTarget.RevealEvaluator.INSTANCE, new RevealTarget.RevealState(centerX, centerY, radius));
        RevealTarget.RevealState revealInfo = circularRevealScrimLayout.getRevealInfo();
        if (revealInfo != null) {
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) circularRevealScrimLayout, (int) centerX, (int) centerY, revealInfo.radius, radius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(revealAnimator, createCircularReveal);
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}
