/*
 * Swaps a large poster for a small one as the app bar it is anchored to scrolls away, and swaps
 * back when the bar returns. CoordinatorLayout calls onDependentViewChanged for AppBarLayout
 * changes, and the first matching call caches the app bar, both posters and the slide distance.
 * Each later call compares the scrolled fraction with THRESHOLD. When the side changes, it runs a
 * set built by animateWithTranslate and newAnimator that fades and slides one poster out, then the
 * other in. isBig and currentAnimator carry state between calls.
 */
package com.bravenix.pmkino3.views.main.info.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.eifelkinopruem.android.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Behavior for our custom imageview, which will on collapse of the toolbar tranform from a big display
 * image to a small round one (which is displayed next to the regular appbar layout).
 */
@Keep
public class InfoPosterImageViewBehavior extends CoordinatorLayout.Behavior<InfoPosterImageView> {

    /**
     * Set on the first matching callback: the big one is the child itself, and the small one is
     * found by tag in the parent.
     */
    ImageView bigPoster;
    ImageView smallPoster;

    /**
     * Starts true because the poster is shown large before any scrolling.
     */
    private final AtomicBoolean isBig = new AtomicBoolean(true);
    private AppBarLayout abl;
    /**
     * Slide distance in pixels, read from a dimension resource.
     */
    private float translationOffsetDp;

    private Animator currentAnimator;

    /**
     * Fraction of the app bar height that must scroll out before the poster shrinks.
     */
    public final static float THRESHOLD = .3f;
    public final static long DURATION = 300;
    public final static Interpolator INTERPOLATOR = new DecelerateInterpolator();

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, InfoPosterImageView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, InfoPosterImageView child, View dependency) {

        if (dependency instanceof AppBarLayout) {

            AppBarLayout dependentABL = (AppBarLayout) dependency;

            // check if this appbarlayout is the one to which we have anchored
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Only the app bar named as the child's anchor drives the swap; other app bars are
            // ignored.
            if (lp.getAnchorId() != dependentABL.getId()) {
                return false;
            }

            // Lookups happen once, and later calls reuse the cached views and offset.
            if (abl == null) {
                Context context = child.getContext();
                abl = dependentABL;
                bigPoster = child;
                //noinspection ConstantConditions
                smallPoster = parent.findViewWithTag(context.getString(R.string.tag_posterimage_small));

                Resources res = context.getResources();
                translationOffsetDp = res.getDimensionPixelSize(R.dimen.info_anim_translation_offset);
            }

            // Without a drawable no swap starts and isBig stays unchanged, so the first scroll
            // after an image arrives picks the right side.
            if (!child.hasImage()) {
                return false;
            }

            // Example: top -90 with height 300 gives 0.3, which reaches THRESHOLD and shrinks a
            // big poster; top -60 gives 0.2 and grows a small one. Only crossing the threshold
            // starts an animation, because isBig must disagree with the ratio.
            float scrimScrollRatio = Math.abs(abl.getTop()) * 1f / abl.getHeight();

            // SHRINK
            if (scrimScrollRatio >= THRESHOLD && isBig.get()) {

                // The flag flips before animating, so further scroll events on the same side start
                // nothing.
                isBig.set(false);

                if (currentAnimator != null) {
                    // Stopping the running swap keeps two opposite swaps from moving the same
                    // views at once.
                    currentAnimator.cancel();
                }

                AnimatorSet animSet = new AnimatorSet();

                // In sequence, the small poster only starts appearing after the big one has faded
                // out.
                animSet.playSequentially(
                        animateWithTranslate(bigPoster, false),
                        animateWithTranslate(smallPoster, true)
                );

                animSet.start();
                currentAnimator = animSet;

                // GROW
            } else if (scrimScrollRatio < THRESHOLD && !isBig.get()) {

                isBig.set(true);

                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }

                AnimatorSet animSet = new AnimatorSet();

                animSet.playSequentially(
                        animateWithTranslate(smallPoster, false),
                        animateWithTranslate(bigPoster, true)
                );

                animSet.start();
                currentAnimator = animSet;
            }

            return true;
        }

        return false;
    }

    // ANIMATION MAGIC
    // ----------------------------------------------------

    private Animator animateWithTranslate(final ImageView view, final boolean grow) {

        // Growing slides from the offset to 0 while fading from 0 to 1; shrinking does the
        // reverse.
        final float start = grow ? translationOffsetDp : 0;
        final float end = grow ? 0 : translationOffsetDp;
        final float startAlpha = grow ? 0 : 1;
        final float endAlpha = grow ? 1 : 0;

        // Start values are applied at once, when the set is built. Each ObjectAnimator below has
        // only an end value, so it animates from whatever the view holds when it starts.
        view.setTranslationY(start);
        view.setAlpha(startAlpha);

        final AnimatorSet animSet = newAnimator(view, grow);

        animSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", end),
                ObjectAnimator.ofFloat(view, "alpha", endAlpha)
        );

        return animSet;
    }

    private AnimatorSet newAnimator(final ImageView target, final boolean grow) {
        AnimatorSet animSet = new AnimatorSet();
        animSet.setInterpolator(INTERPOLATOR);
        animSet.setDuration(DURATION);
        // A growing view becomes visible as its fade-in starts. A shrinking one becomes INVISIBLE
        // only after it has faded out, which keeps its layout space.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (grow) {
                    target.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!grow) {
                    target.setVisibility(View.INVISIBLE);
                }
            }
        });
        return animSet;
    }
}
