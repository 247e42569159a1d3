/*
 * Wraps a scale-and-fade of a view in an RxJava Completable, so one view can collapse and another
 * expand strictly one after the other. Nothing runs until subscription. Subscribing jumps the view
 * to the start scale and alpha, starts a ViewPropertyAnimator toward the end value and completes
 * the Completable from the end callback. Collapse runs from 1 to 0 with an anticipating curve and
 * expand runs from 0 to 1 with an overshooting one, each over 250 ms.
 */
package com.bravenix.pmkino3.views.stats.tickets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

final class GraphAnimations {

    private static final Interpolator COLLAPSE_INTERPOLATOR = new AnticipateInterpolator();
    private static final Interpolator EXPAND_INTERPOLATOR = new OvershootInterpolator();

    static Completable collapseView(View view) {
        return Completable.create(
                new ScaleViewOnSubscribe(
                        view, 1.0f, 0.0f, 250L, COLLAPSE_INTERPOLATOR));
    }

    static Completable expandView(View view) {
        return Completable.create(
                new ScaleViewOnSubscribe(
                        view, 0.0f, 1.0f, 250L, EXPAND_INTERPOLATOR));
    }

    private static final class ScaleViewOnSubscribe implements CompletableOnSubscribe {
        final View target;
        private final float fromValue;
        private final float toValue;
        private final long duration;
        private final Interpolator interpolator;

        public ScaleViewOnSubscribe(View target, float fromValue, float toValue, long duration, Interpolator interpolator) {
            this.target = target;
            this.fromValue = fromValue;
            this.toValue = toValue;
            this.duration = duration;
            this.interpolator = interpolator;
        }

        @Override
        public void subscribe(final CompletableEmitter completableEmitter) throws Exception {
            // Scale and alpha share the same from and to values, so a collapsed view is also fully
            // transparent.
            target.setScaleX(fromValue);
            target.setScaleY(fromValue);
            target.setAlpha(fromValue);
            // A positive target marks an expand; this flag decides which end of the animation
            // changes visibility.
            final boolean isMadeVisible = toValue > 0;

            target.animate()
                    .scaleX(toValue)
                    .scaleY(toValue)
                    .alpha(toValue)
                    .setDuration(duration)
                    .setInterpolator(interpolator)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationStart(Animator animation) {
                            if (isMadeVisible) {
                                // Made visible at the start, so the view is on screen while it
                                // grows from zero.
                                target.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override public void onAnimationEnd(Animator animation) {
                            if (!isMadeVisible) {
                                // Hidden only once the shrink has finished, so the view gives up
                                // its space after it has vanished.
                                target.setVisibility(View.GONE);
                            }
                            // After disposal the animation still plays to its end, but no
                            // completion is signalled downstream.
                            if (!completableEmitter.isDisposed()) {
                                completableEmitter.onComplete();
                            }
                        }
                    })
                    .start();
        }
    }

}
