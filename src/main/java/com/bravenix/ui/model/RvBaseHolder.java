package com.bravenix.ui.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base view holder of {@link RvBaseAdapter}: inflates its row layout, binds the row's views with
 * ButterKnife, keeps the item it shows and reports row clicks to the adapter's listener.
 */
public abstract class RvBaseHolder<E> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private E item;
    private Unbinder unbinder;
    private RvBaseAdapter.OnItemClickListener<E> itemClickListener;

    public RvBaseHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutRes) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        super(inflater.inflate(layoutRes, parent, false));
        // Binds the holder's annotated fields to the inflated row; unbindViews releases them.
        unbinder = ButterKnife.bind(this, itemView);
    }

    /** Shows the item in the row's views. */
    protected abstract void onBindItem(E item);

    /** Keeps the item and shows it. */
    public void performBind(E item) {
        this.item = item;
        onBindItem(item);
    }

    /** @return the item last bound */
    public E getItem() {
        return item;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    /** Sets the listener told when the row is clicked. */
    public void setItemClickListener(RvBaseAdapter.OnItemClickListener<E> listener) {
        itemClickListener = listener;
        // The holder itself is the click listener, so passing null keeps the handler but makes
        // clicks do nothing.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks before the first bind, or while the item is null, are ignored.
        if (itemClickListener != null && item != null) {
            itemClickListener.onItemClick(this, item);
        }
    }

    /** Called when the adapter is detached from its RecyclerView; release what the row holds. */
    protected void onDetach() {
    }

    /** Clears the ButterKnife bindings. */
    public void unbindViews() {
        unbinder.unbind();
        // Replaced by the empty unbinder, so a second call does nothing instead of throwing.
        unbinder = Unbinder.EMPTY;
    }
}
