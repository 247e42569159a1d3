/*
 * Static helpers that create and adjust Android views and their layout. One helper overrides
 * ViewPager's page-scroll duration through two reflected fields that are looked up once when the
 * class loads; if either lookup failed, that helper does nothing. Another runs an action a single
 * time just before the next draw.
 */
package com.bravenix.pmkino3.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.ui.PMTextView;
import com.bravenix.util.PMUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.eifelkinopruem.android.R;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.lang.reflect.Field;

import timber.log.Timber;

public final class Views
{
    /**
     * mScroller is an instance field and sInterpolator a static one; both are made accessible.
     * Each stays empty if ViewPager and its superclasses declare no such field.
     */
    private static final Optional<Field>
            F_VIEWPAGER_SCROLLER     = Reflective.field(ViewPager.class, "mScroller", true),
            F_VIEWPAGER_INTERPOLATOR = Reflective.field(ViewPager.class, "sInterpolator", true);

    public static RecyclerView.ItemDecoration divider(@NonNull Context context)
    {
        final Resources res         = context.getResources();
        // A zero divider height means no divider at all: the method returns null, and callers must
        // handle that.
        if (res.getDimensionPixelSize(R.dimen.list_item_divider_height) == 0)
            return null;

        final int margin    = res.getDimensionPixelSize(R.dimen.list_item_divider_margin);
        final int height    = res.getDimensionPixelSize(R.dimen.list_item_divider_height);
        final int colorRsId = R.color.bg_divider;

        final HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context);

        builder.color(PMUtil.support23getColor(context, colorRsId));
        builder.margin(margin, margin);
        builder.size(height);

        return builder.build();
    }

    public static void setVisibleOrGoneIf(@NonNull final View view, final boolean condition)
    {
        view.setVisibility(condition ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleOrInvisibleIf(@NonNull final View view, final boolean condition)
    {
        view.setVisibility(condition ? View.VISIBLE : View.INVISIBLE);
    }

    public static void clearImage(@NonNull final ImageView view)
    {
        view.setImageResource(android.R.color.transparent);
    }

    public static TableRow.LayoutParams tableRowLayoutParams(final int width, final int weight, final int gravity)
    {
        TableRow.LayoutParams params = new TableRow.LayoutParams(width);
        params.weight  = weight;
        params.gravity = gravity;
        return params;
    }

    public static PMTextView textView(@NonNull Context ctx, @NonNull String text, int textColor, @Nullable String font)
    {
        // -1 marks "no gravity", so the view keeps its default.
        return textView(ctx, text, textColor, font, -1);
    }

    public static PMTextView textView(@NonNull Context ctx, @NonNull String text, int textColor, @Nullable String font, int gravity)
    {
        PMTextView view = new PMTextView(ctx);
        view.setText(text);
        view.setTextColor(textColor);

        if (gravity != -1)
            view.setGravity(gravity);

        if (font != null)
            CalligraphyUtils.applyFontToTextView(ctx, view, font);

        return view;
    }

    /**
     * Replaces the pager's scroller with one whose every scroll lasts durationMs.
     */
    public static void setViewPagerAnimationDuration(@NonNull final ViewPager pager, final int durationMs)
    {
        if (F_VIEWPAGER_SCROLLER.isPresent()
            &&
            F_VIEWPAGER_INTERPOLATOR.isPresent())
        {
            final Field fScroller     = F_VIEWPAGER_SCROLLER.get();
            final Field fInterpolator = F_VIEWPAGER_INTERPOLATOR.get();

            try {
                // The static interpolator is read with a null receiver, so the new Scroller keeps
                // ViewPager's own easing curve.
                final Interpolator interpolator = ((Interpolator)fInterpolator.get(null));
                fScroller.set(pager, new Scroller(pager.getContext(), interpolator) {
                    @Override
                    public void startScroll(final int startX, final int startY, final int dx, final int dy, final int duration)
                    {
                        // The duration ViewPager computes is discarded, so every page scroll takes
                        // durationMs regardless of distance.
                        super.startScroll(startX, startY, dx, dy, durationMs);
                    }
                });
            }
            catch (Exception e) {
                // Reflection failures are only logged, and the pager keeps whichever scroller it
                // had.
                Timber.w(e, "couldnt");
            }
        }
    }

    public static void doOnceBeforeDraw(@NonNull final View view, @NonNull final Action0 action)
    {
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw()
                    {
                        // The listener removes itself first, so the action runs on the first
                        // pre-draw only.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        action.call();
                        // Returning false cancels this drawing pass, so the next frame shows
                        // whatever the action changed.
                        return false;
                    }
                }
        );
    }
}
