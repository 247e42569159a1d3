package antistatic.spinnerwheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel: shows the item views of its adapter in a row or column with the current item in the
 * middle, scrolls them by touch, fling or {@link #setCurrentItem(int, boolean)}, and tells its
 * listeners when the current item changes or an item is tapped.
 * <p>
 * Item views are made by the adapter for the visible items only (an adapter may have millions);
 * an item is as long as its layout says (a wrap_content one as its content), centred in a slot as long
 * as the current item's layout says or a {@link #setVisibleItems(int) visible-items} share of the
 * wheel, or as the longest visible item, and as wide as the wheel across.
 */
public abstract class AbstractWheel extends ViewGroup {

    private static final int DEFAULT_VISIBLE_ITEMS = 4;
    /**
     * Settle animation length in milliseconds, as ValueAnimator takes it.
     */
    private static final int SETTLE_DURATION = 300;

    private final boolean horizontal;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    /**
     * Both a data change and an invalidation make the item views anew at the next layout.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateItems();
        }

        @Override
        public void onInvalidated() {
            invalidateItems();
        }
    };
    private final OverScroller flingScroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private AbstractWheelTextAdapter adapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    private int currentItem;

    /** Shift of the items along the axis in pixels; 0 when the current item is centred. */
    private float offset;
    /** Length of an item along the axis in pixels; 0 until the wheel is laid out. */
    private int itemSize;
    /** Position relative to the current item of the first child; the other children follow it. */
    private int firstRelative;
    /**
     * Starts dirty so the first layout builds the item views.
     */
    private boolean itemsDirty = true;

    private ValueAnimator settleAnimator;
    private int lastFlingPosition;
    private VelocityTracker velocityTracker;
    private float downPosition;
    private float lastPosition;
    private boolean dragging;

    /**
     * Runs once per animation frame. It feeds the pixels the scroller moved since the last frame
     * into scrollBy. The fling runs on the scroller's x axis whatever the wheel's orientation.
     */
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            final boolean more = flingScroller.computeScrollOffset();
            final int position = flingScroller.getCurrX();
            final boolean hitEnd = scrollBy(position - lastFlingPosition);
            lastFlingPosition = position;
            // The fling stops when the scroller is done or a non-cyclic end is reached, and the
            // wheel then settles on an item.
            if (more && !hitEnd && !flingScroller.isFinished()) {
                postOnAnimation(this);
            } else {
                flingScroller.forceFinished(true);
                settle();
            }
        }
    };

    protected AbstractWheel(Context context, AttributeSet attrs, int defStyle, boolean horizontal) {
        super(context, attrs, defStyle);
        this.horizontal = horizontal;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        flingScroller = new OverScroller(context);
    }

    // region public API

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        // Unregistering means the old adapter's notifications no longer reach this wheel.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        invalidateItems();
    }

    /** Sets how many items share the wheel's length when their layout gives them no length. */
    public void setVisibleItems(int count) {
        // At least 1, since the item length falls back to baseSize() / visibleItems.
        visibleItems = Math.max(1, count);
        invalidateItems();
    }

    /** A cyclic wheel goes on from the last item to the first and back. */
    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidateItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes the item at the index the current one, telling the changing listeners.
     * An index out of range is ignored, unless the wheel is cyclic.
     *
     * @param animated whether the items scroll to it (else they jump)
     */
    public void setCurrentItem(int index, boolean animated) {
        final int count = itemsCount();
        // An empty wheel ignores every index. A cyclic wheel wraps any index, e.g. -1 of 10 items
        // becomes 9.
        if (count == 0 || (!cyclic && (index < 0 || index >= count))) {
            return;
        }
        int step = wrap(index) - currentItem;
        if (cyclic && animated) {
            // the shorter way round
            if (step > count / 2) {
                step -= count;
            } else if (step < -count / 2) {
                step += count;
            }
        }
        cancelAnimations();
        if (animated) {
            // Adding step item lengths keeps the items where they are on screen. Settling then
            // scrolls them to the new current item.
            offset += step * itemSize;
            moveCurrentBy(step);
            settle();
        } else {
            offset = 0;
            moveCurrentBy(step);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    /** Stops a fling or scroll animation; the items then settle on the current item. */
    public void stopScrolling() {
        cancelAnimations();
        if (!dragging) {
            settle();
        }
    }

    // endregion

    // region scrolling

    private int itemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    private int wrap(int index) {
        final int count = itemsCount();
        // The double modulo wraps negatives too, e.g. -1 of 10 gives 9. A non-cyclic wheel returns
        // the index unchanged, possibly out of range.
        return cyclic && count > 0 ? ((index % count) + count) % count : index;
    }

    private void moveCurrentBy(int step) {
        if (step == 0) {
            updateItems();
            return;
        }
        final int oldItem = currentItem;
        currentItem = wrap(currentItem + step);
        // The children keep their items: child k shows currentItem + firstRelative + k before and
        // after the move.
        firstRelative -= step;
        updateItems();
        // Listeners are called on a copy, so a listener may add listeners without breaking the
        // loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldItem, currentItem);
        }
    }

    /**
     * Moves the items by delta pixels; the item that passes the middle becomes the current one.
     *
     * @return whether the first or last item of a non-cyclic wheel stopped the move
     */
    private boolean scrollBy(float delta) {
        // Before layout nothing can scroll. Returning true ends a fling at once.
        if (itemSize == 0) {
            return true;
        }
        offset += delta;
        final float half = itemSize / 2f;
        // Keeps the offset within half an item; each item that passes the middle becomes current.
        // Example: itemSize 100, offset 0, delta 260 gives offsets 160 then 60, and the current
        // item moves back by 2.
        while (offset > half && (cyclic || currentItem > 0)) {
            offset -= itemSize;
            moveCurrentBy(-1);
        }
        while (offset < -half && (cyclic || currentItem < itemsCount() - 1)) {
            offset += itemSize;
            moveCurrentBy(1);
        }
        // Past either end of a non-cyclic wheel the offset stops at half an item. The lost part of
        // the move is reported as hitEnd.
        final float clamped = Math.max(-half, Math.min(half, offset));
        final boolean hitEnd = clamped != offset;
        offset = clamped;
        updateItems();
        return hitEnd;
    }

    private void fling(float velocity) {
        cancelAnimations();
        lastFlingPosition = 0;
        // The fling starts at 0 with very wide bounds, so only the scroller's deceleration ends
        // it.
        flingScroller.fling(0, 0, (int) velocity, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
        postOnAnimation(flingStep);
    }

    /** Scrolls the items back so that the current item is centred. */
    private void settle() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        // Any running settle was cancelled above; with the item already centred nothing new
        // starts.
        if (offset == 0) {
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(offset, 0f);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            updateItems();
        });
        settleAnimator.start();
    }

    private void cancelAnimations() {
        flingScroller.forceFinished(true);
        removeCallbacks(flingStep);
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimations();
        // A reattached wheel shows its current item centred.
        offset = 0;
        super.onDetachedFromWindow();
    }

    // endregion

    // region touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // the items never get touches: the wheel handles them all
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled, empty or not yet laid out wheel lets the parent handle
        // the touch.
        if (!isEnabled() || itemsCount() == 0 || itemSize == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        final float position = horizontal ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimations();
                downPosition = lastPosition = position;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only past the touch slop. The parent is then asked not to
                // intercept, so a scrolling parent does not take the gesture.
                if (!dragging && Math.abs(position - downPosition) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // Items follow the finger from the down position, slop distance included.
                    scrollBy(position - lastPosition);
                    lastPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    final float velocity = horizontal ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling(velocity);
                    } else {
                        settle();
                    }
                } else {
                    // A tap without a drag settles the items and reports the tapped item.
                    settle();
                    notifyClicked(itemIndexAt(position));
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                endTouch();
                break;
            default:
                break;
        }
        return true;
    }

    private void endTouch() {
        dragging = false;
        // The tracker is released after each gesture; the next event obtains a new one.
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /** @return the index of the item at a position along the axis, or -1 if there is none */
    private int itemIndexAt(float position) {
        // Rounds to the nearest slot. Example: padding 0, baseSize 400, itemSize 100, offset 0,
        // touch at 320 gives 1.2, so relative 1.
        final int relative = Math.round((position - axisStart() - baseSize() / 2f - offset) / itemSize);
        final int index = wrap(currentItem + relative);
        return index >= 0 && index < itemsCount() ? index : -1;
    }

    private void notifyClicked(int index) {
        if (index < 0) {
            return;
        }
        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
            listener.onItemClicked(this, index);
        }
    }

    // endregion

    // region measure and layout

    private int axisStart() {
        return horizontal ? getPaddingLeft() : getPaddingTop();
    }

    private int baseSize() {
        return horizontal
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int crossSize() {
        return horizontal
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** The item views must be made anew at the next layout. */
    private void invalidateItems() {
        final int count = itemsCount();
        // When a non-cyclic item list shrinks, the current item moves to the last item without
        // telling the listeners.
        if (!cyclic && count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    /** Places the item views after a scroll, asking for new ones if the visible items changed. */
    private void updateItems() {
        // Before layout, any update means a rebuild.
        if (itemSize == 0) {
            itemsDirty = true;
        } else if (!itemsDirty) {
            final int[] range = visibleRange();
            // The children cover firstRelative to firstRelative + childCount - 1. A visible item
            // outside that range needs new views.
            itemsDirty = range[0] < firstRelative || range[1] > firstRelative + getChildCount() - 1;
        }
        if (itemsDirty) {
            requestLayout();
        }
        // The existing children are placed now; any new ones come with the requested layout.
        positionItems();
        invalidate();
    }

    /** @return the first and last visible item positions, relative to the current item */
    private int[] visibleRange() {
        final float half = baseSize() / 2f;
        // Half an item extra on each side includes partly visible items. Example: baseSize 400,
        // itemSize 100, offset 0 gives -3 to 3.
        int first = (int) Math.floor((-half - offset) / itemSize - 0.5f);
        int last = (int) Math.ceil((half - offset) / itemSize + 0.5f);
        // A non-cyclic wheel keeps to items 0 through count - 1.
        if (!cyclic) {
            first = Math.max(first, -currentItem);
            last = Math.min(last, itemsCount() - 1 - currentItem);
        }
        return new int[]{first, last};
    }

    private int axisLength(View view, int fallback) {
        final LayoutParams lp = view.getLayoutParams();
        final int length = lp == null ? 0 : horizontal ? lp.width : lp.height;
        // Only an exact positive size counts. MATCH_PARENT and WRAP_CONTENT are negative and get
        // the fallback.
        return length > 0 ? length : fallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        int height = getSuggestedMinimumHeight();
        final boolean exact = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        final int count = itemsCount();
        // With both sizes exact no item is made. Otherwise the wheel is visibleItems sample
        // lengths along the axis, plus padding.
        if (!exact && count > 0) {
            // size the wheel after an item: visibleItems of them along the axis
            final View sample = adapter.getItem(Math.max(0, Math.min(currentItem, count - 1)), null, this);
            if (sample != null) {
                final LayoutParams lp = sample.getLayoutParams() != null
                        ? sample.getLayoutParams() : generateDefaultLayoutParams();
                final int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                final int paddingH = getPaddingLeft() + getPaddingRight();
                final int paddingV = getPaddingTop() + getPaddingBottom();
                // The sample gets unbounded space along the axis and the parent's limit across it.
                // It is not added as a child.
                sample.measure(
                        getChildMeasureSpec(horizontal ? unspecified : widthMeasureSpec, paddingH, lp.width),
                        getChildMeasureSpec(horizontal ? heightMeasureSpec : unspecified, paddingV, lp.height));
                width = Math.max(width, sample.getMeasuredWidth() * (horizontal ? visibleItems : 1) + paddingH);
                height = Math.max(height, sample.getMeasuredHeight() * (horizontal ? 1 : visibleItems) + paddingV);
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Views are remade only on a size change or after invalidation; placing happens on every
        // layout.
        if (changed || itemsDirty) {
            rebuildItems();
        }
        positionItems();
    }

    /** Makes the views of the visible items. */
    private void rebuildItems() {
        // The in-layout variants remove and add children without asking for another layout pass.
        removeAllViewsInLayout();
        itemsDirty = false;
        final int count = itemsCount();
        // With no items or no room there are no children. itemSize 0 then blocks scrolling and
        // touches.
        if (count == 0 || baseSize() <= 0) {
            itemSize = 0;
            return;
        }
        // the item length comes from the view of the current item
        final int anchor = cyclic ? currentItem : Math.max(0, Math.min(currentItem, count - 1));
        View anchorView = adapter.getItem(anchor, null, this);
        // Example: baseSize 400 and 4 visible items give 100 unless the anchor's layout sets an
        // exact length.
        itemSize = Math.max(1, anchorView != null
                ? axisLength(anchorView, baseSize() / visibleItems) : baseSize() / visibleItems);

        final int[] range = visibleRange();
        firstRelative = range[0];
        final int crossSpec = MeasureSpec.makeMeasureSpec(Math.max(0, crossSize()), MeasureSpec.EXACTLY);
        final int slot = itemSize;
        for (int relative = range[0]; relative <= range[1]; relative++) {
            final int index = wrap(currentItem + relative);
            View view;
            // The anchor view is used once, so it is not made twice.
            if (index == anchor && anchorView != null) {
                view = anchorView;
                anchorView = null;
            } else {
                view = adapter.getItem(index, null, this);
            }
            if (view == null) {
                // An empty view stands in where the adapter gives none, so child k still matches
                // position firstRelative + k.
                view = new View(getContext());
            }
            LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = generateDefaultLayoutParams();
            }
            addViewInLayout(view, -1, lp, true);
            // a wrap_content item is measured at its own length, and the longest makes the slots longer
            final boolean wraps = (horizontal ? lp.width : lp.height) == LayoutParams.WRAP_CONTENT;
            final int axisSpec = wraps ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(axisLength(view, slot), MeasureSpec.EXACTLY);
            view.measure(horizontal ? axisSpec : crossSpec, horizontal ? crossSpec : axisSpec);
            // The longest measured item lengthens every slot.
            itemSize = Math.max(itemSize, horizontal ? view.getMeasuredWidth() : view.getMeasuredHeight());
        }
    }

    private void positionItems() {
        final float middle = axisStart() + baseSize() / 2f;
        final int crossStart = horizontal ? getPaddingTop() : getPaddingLeft();
        final int cross = crossSize();
        for (int k = 0; k < getChildCount(); k++) {
            final View child = getChildAt(k);
            final int length = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
            // Each item is centred on its slot. Example: middle 200, itemSize 100, position -2,
            // offset 0, length 80 gives start -40.
            final int start = Math.round(middle + (firstRelative + k) * itemSize + offset - length / 2f);
            if (horizontal) {
                child.layout(start, crossStart, start + length, crossStart + cross);
            } else {
                child.layout(crossStart, start, crossStart + cross, start + length);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Items without layout params are measured at their own length.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    // endregion
}
