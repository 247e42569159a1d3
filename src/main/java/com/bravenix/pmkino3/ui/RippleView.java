package com.bravenix.pmkino3.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that draws a ripple spreading from where it is tapped, over its children, and
 * tells its {@link OnRippleCompleteListener} when the ripple is over.
 */
public class RippleView extends RelativeLayout {

    /** Told when a ripple is over. */
    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    /**
     * Length of a ripple in milliseconds.
     */
    private static final int DURATION = 400;
    /**
     * Starting alpha out of 255. It fades to 0 as the ripple grows.
     */
    private static final int RIPPLE_ALPHA = 90;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector gestureDetector;
    private ValueAnimator animator;
    private float rippleX;
    private float rippleY;
    private float rippleRadius;
    private OnRippleCompleteListener onRippleCompleteListener;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setAlpha(RIPPLE_ALPHA);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ripple(e.getX(), e.getY());
                return true;
            }
        });
        // receives the whole gesture even when no child takes it
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        onRippleCompleteListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            // Runs before the children get the event, so taps over a child also ripple. The event
            // is still dispatched as usual, and a disabled view shows no ripple.
            gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Starts a ripple at the point; the listener is told when it is over, or at once if there is
     * nothing to animate (not laid out). A tap during a ripple is ignored.
     */
    private void ripple(float x, float y) {
        if (animator != null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            complete();
            return;
        }
        rippleX = x;
        rippleY = y;
        // Distance to the farthest corner, so the full circle covers the view. A tap at (10, 20)
        // in a 100x60 view gives hypot(90, 40), about 98.5.
        final float maxRadius = (float) Math.hypot(
                Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            final float fraction = (float) a.getAnimatedValue();
            rippleRadius = maxRadius * fraction;
            // Fades as it grows. At fraction 0.5 the alpha is 45.
            paint.setAlpha((int) (RIPPLE_ALPHA * (1f - fraction)));
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared first, so dispatchDraw stops drawing and the next tap can start a new
                // ripple.
                animator = null;
                rippleRadius = 0;
                invalidate();
                complete();
            }
        });
        animator.start();
    }

    private void complete() {
        if (onRippleCompleteListener != null) {
            onRippleCompleteListener.onComplete(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the ripple lies on top of them.
        if (animator != null && rippleRadius > 0) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // the view is gone: drop the ripple without telling the listener
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
