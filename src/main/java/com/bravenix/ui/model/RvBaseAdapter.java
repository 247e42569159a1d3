package com.bravenix.ui.model;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenix.ui.util.Diff;

import java.util.ArrayList;
import java.util.List;

/**
 * Base data adapter for RecyclerView.
 */
public abstract class RvBaseAdapter<E>
        extends RecyclerView.Adapter<RvBaseHolder<E>> {
    /**
     * A data set specific comparator for the {@link Diff} util.
     */
    private Diff.Comparator<E> comparator;
    protected List<E> items = new ArrayList<>();
    private OnItemClickListener<E> onItemClickListener;

    /**
     * Tracks attached holders by adapter position. It is created in onAttachedToRecyclerView and
     * set back to null in onDetachedFromRecyclerView, so it exists only while the adapter is
     * attached to a RecyclerView.
     */
    private SparseArray<RvBaseHolder<E>> holders;

    public RvBaseAdapter() {
        // Installs the default comparator, so comparator is never null when setItems diffs.
        this.setDiffComparator(null);
    }

    public RvBaseAdapter(@Nullable final List<E> items) {
        this();

        if (items != null) {
            // Copies the elements into the adapter's own list, so later changes to the caller's
            // list are not seen here.
            this.items.addAll(items);
        }
    }

    public void setDiffComparator(@Nullable final Diff.Comparator<E> comparator) {
        if (comparator != null) {
            this.comparator = comparator;
        }
        else {
            // The fallback matches items by identity and compares content with equals. It gives no
            // payload, so a changed item gets a full rebind.
            this.comparator = new Diff.Comparator<E>() {
                @Override
                public boolean sameItem(E oldItem, E newItem) {
                    return oldItem == newItem;
                }

                @Override
                public boolean sameContent(E oldItem, E newItem) {
                    return oldItem.equals(newItem);
                }

                @Override
                public Object changePayload(E oldItem, E newItem) {
                    return null;
                }
            };
        }
    }

    /**
     * Get items.
     */
    public List<E> getItems() {
        return items;
    }

    /**
     * Get the item at the given position, or null if the position is out of range.
     */
    @Nullable
    public E getItemAt(int pos) {
        return pos >= 0 && pos < items.size()
                ? items.get(pos)
                : null;
    }

    public void setItems(List<E> items) {
        // The old list has to be kept before the swap because the diff compares it with the new
        // one. The new list is stored as given, not copied.
        final List<E> oldItems = this.items;

        this.items = items;

        // Runs after the swap, so getItemCount already reports the new size when the updates are
        // dispatched.
        Diff.between(oldItems, items, comparator).dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * {@inheritDoc}
     * <p>
     * The implementation of this method is final as the {@link #createViewHolder} should be
     * implemented instead.
     */
    @Override
    public final RvBaseHolder<E> onCreateViewHolder(ViewGroup parent, int type) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final RvBaseHolder<E> holder = createViewHolder(inflater, parent, type);

        // The listener is read when a holder is created. Setting it later only reaches holders
        // created after that.
        if (onItemClickListener != null) {
            holder.setItemClickListener(onItemClickListener);
        }

        return holder;
    }

    /** {@inheritDoc} */
    @Override
    public void onBindViewHolder(RvBaseHolder<E> holder, int pos) {}


    /** {@inheritDoc} */
    @Override
    public void onBindViewHolder(RvBaseHolder<E> holder, final int position, final List<Object> payloads) {
        // An out-of-range position gives null, and then the holder is left unbound.
        E item = getItemAt(position);

        if (item != null) {
            // Payload holders get the payload list. Other holders get a full bind and the payloads
            // are ignored.
            if (holder instanceof RvPayloadHolder) {
                ((RvPayloadHolder<E>)holder).performBind(item, payloads);
            }
            else {
                holder.performBind(item);
            }
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * Tracks attached holders by their adapter position.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RvBaseHolder<E> holder) {
        super.onViewAttachedToWindow(holder);
        // A holder attaching at a position that is already tracked replaces the earlier entry.
        holders.put(holder.getAdapterPosition(), holder);
    }

    /** {@inheritDoc} */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A fresh map for each attachment.
        holders = new SparseArray<>();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Also detaches and unbinds all the tracked holders.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        int  i;
        RvBaseHolder<E> holder;

        // Each tracked holder is detached before its views are unbound.
        for (i = 0; i < holders.size(); i++) {
            holder = holders.get(holders.keyAt(i));
            holder.onDetach();
            holder.unbindViews();
        }

        holders.clear();
        holders = null;
    }

    /**
     * <p>Abstract method declaration used by {@link #onCreateViewHolder(ViewGroup, int)} to create a
     * matching RvBaseHolder subclass.
     */
    protected abstract RvBaseHolder<E> createViewHolder(LayoutInflater inflater, ViewGroup parent, int type);

    /**
     * <p>
     * Interface that defines the callback when a single row view is clicked.
     */
    public interface OnItemClickListener<E> {
        /**
         * Called when a single row is clicked.
         *
         * @param holder holder
         * @param item item
         */
        public void onItemClick(RvBaseHolder<E> holder, E item);
    }

    /***
     * Sets the listener called on row click.
     */
    public void setOnItemClickListener(OnItemClickListener<E> listener) {
        onItemClickListener = listener;
    }
}
