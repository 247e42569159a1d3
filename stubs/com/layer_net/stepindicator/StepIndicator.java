/*
 * Stand-in for layerlre's StepIndicator (com.layer-net:step-indicator, package com.layer_net.stepindicator, is not
 * served), written from its callers and its in-tree R$styleable and R$color.
 */
package com.layer_net.stepindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of numbered step circles joined by a line. The steps before the current one and the
 * line up to it are drawn in the step colour, the current step as a circle of the current-step
 * colour ringed in the step colour, the steps after it and the rest of the line in the
 * background colour. {@link #setupWithViewPager(ViewPager)} makes it follow the pages.
 */
public class StepIndicator extends View {

    /** Told when a step is tapped. */
    public interface OnClickListener {
        void onClick(int step);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int stepCount;
    private int currentStep;
    private float radius;
    private float strokeWidth;
    private float lineWidth;
    private int backgroundColor;
    private int stepColor;
    private int currentStepColor;
    private int textColor;
    private int secondaryTextColor;

    private OnClickListener onClickListener;
    private ViewPager viewPager;

    public StepIndicator(Context context) {
        this(context, null);
    }

    public StepIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepIndicator, defStyleAttr, 0);
        stepCount = a.getInt(R.styleable.StepIndicator_siStepCount, 2);
        radius = a.getDimension(R.styleable.StepIndicator_siRadius, dp(10));
        strokeWidth = a.getDimension(R.styleable.StepIndicator_siStrokeWidth, dp(2));
        lineWidth = a.getDimension(R.styleable.StepIndicator_siLineWidth, dp(2));
        backgroundColor = a.getColor(R.styleable.StepIndicator_siBackgroundColor,
                ContextCompat.getColor(context, R.color.background_default));
        stepColor = a.getColor(R.styleable.StepIndicator_siStepColor,
                ContextCompat.getColor(context, R.color.step_default));
        currentStepColor = a.getColor(R.styleable.StepIndicator_siCurrentStepColor,
                ContextCompat.getColor(context, R.color.current_step_default));
        textColor = a.getColor(R.styleable.StepIndicator_siTextColor,
                ContextCompat.getColor(context, R.color.text_default));
        secondaryTextColor = a.getColor(R.styleable.StepIndicator_siSecondaryTextColor,
                ContextCompat.getColor(context, R.color.secondary_text_default));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Takes the step count from the pager's adapter and follows the selected page. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        if (pager.getAdapter() != null) {
            setStepCount(pager.getAdapter().getCount());
        }
        setCurrentStep(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentStep(position);
            }
        });
    }

    public void setStepCount(int count) {
        stepCount = count;
        requestLayout();
        invalidate();
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setCurrentStep(int step) {
        currentStep = step;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    // region drawing

    private float stepCenterX(int step) {
        final float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / stepCount;
        return getPaddingLeft() + cell * (step + 0.5f);
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float diameter = 2 * radius + strokeWidth;
        final int width = (int) Math.ceil(stepCount * 2 * diameter) + getPaddingLeft() + getPaddingRight();
        final int height = (int) Math.ceil(diameter) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepCount <= 0) {
            return;
        }
        final float y = centerY();

        // line: done part up to the current step, the rest in the background colour
        paint.setStyle(Paint.Style.FILL);
        final float first = stepCenterX(0);
        final float last = stepCenterX(stepCount - 1);
        final float current = stepCenterX(Math.max(0, Math.min(currentStep, stepCount - 1)));
        paint.setColor(backgroundColor);
        canvas.drawRect(current, y - lineWidth / 2, last, y + lineWidth / 2, paint);
        paint.setColor(stepColor);
        canvas.drawRect(first, y - lineWidth / 2, current, y + lineWidth / 2, paint);

        paint.setTextSize(radius);
        final float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int step = 0; step < stepCount; step++) {
            final float x = stepCenterX(step);
            paint.setStyle(Paint.Style.FILL);
            if (step == currentStep) {
                paint.setColor(currentStepColor);
                canvas.drawCircle(x, y, radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(stepColor);
                canvas.drawCircle(x, y, radius, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(textColor);
            } else {
                paint.setColor(step < currentStep ? stepColor : backgroundColor);
                canvas.drawCircle(x, y, radius, paint);
                paint.setColor(secondaryTextColor);
            }
            canvas.drawText(Integer.toString(step + 1), x, y - textOffset, paint);
        }
    }

    // endregion

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || stepCount <= 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            final float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / stepCount;
            final int step = (int) ((event.getX() - getPaddingLeft()) / cell);
            if (step >= 0 && step < stepCount && Math.abs(event.getX() - stepCenterX(step)) <= radius + strokeWidth) {
                if (onClickListener != null) {
                    onClickListener.onClick(step);
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(step);
                } else {
                    setCurrentStep(step);
                }
            }
        }
        return true;
    }
}
