/*
 * Keeps an optional empty view and this list in opposite visibility: one observer on the current
 * adapter re-checks the item count on change, insert and remove events, and setAdapter and
 * setEmptyView re-check it too.
 */
package com.bravenix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows an empty view in its place while its adapter has no items.
 */
public class Rv extends RecyclerView {

    private View emptyView;

    /**
     * Only these three events are handled; moves and item range changes keep the count the same,
     * so they need no re-check.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public Rv(Context context) {
        super(context);
    }

    public Rv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Rv(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        final Adapter old = getAdapter();
        if (old != null) {
            // Unregistering from the old adapter stops its later changes from toggling this view.
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    /** Sets the view shown instead of this list while the adapter is missing or empty. */
    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Without an empty view, the list's own visibility is left untouched.
        if (emptyView == null) {
            return;
        }
        // A null adapter counts as empty; e.g. 0 items shows the empty view and hides the list,
        // and 3 items do the reverse.
        final boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
