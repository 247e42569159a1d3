package com.bravenix.ui.model;

import java.util.List;

/**
 * Holder that is optimized for ViewHolder payloads.
 */
public abstract class RvPayloadHolder<E> extends RvBaseHolder<E> {
    /**
     * Proxy binding method that is called directly by the {@link RvBaseAdapter} on receiving a
     * payload list.
     */
    public final void performBind(final E item, final List<Object> payloads) {
        // Base binding first, then the payload binding
        performBind(item);
        // An empty payload list means RecyclerView asked for a full bind, not a partial update.
        onBindItem(item, payloads);
    }

    /**
     * Opts out from the default binding methods of {@link RvBaseHolder}.
     */
    @Override
    protected final void onBindItem(final E item) {
        // No implementation needed
    }

    /**
     * Method called for payload bound holder views.
     */
    protected abstract void onBindItem(final E item, final List<Object> payloads);

    protected RvPayloadHolder() {
        super(null, null, 0);
    }
}
