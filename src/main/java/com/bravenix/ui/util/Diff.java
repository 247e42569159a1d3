/*
 * Adapts two lists and a caller-supplied comparator to RecyclerView's DiffUtil, so that one call
 * to between returns a DiffResult. The identity, content and payload checks all delegate to the
 * comparator by list index. A null list is treated as empty, so diffing null against a list of
 * three items yields three insertions.
 */
package com.bravenix.ui.util;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;

public final class Diff<E> extends DiffUtil.Callback {

  private final List<E> oldItems;
  private final List<E> newItems;
  private final Comparator<E> comparator;

  private Diff(List<E> oldItems, List<E> newItems, Comparator<E> comparator) {
    this.oldItems = oldItems == null ? Collections.emptyList() : oldItems;
    this.newItems = newItems == null ? Collections.emptyList() : newItems;
    this.comparator = comparator;
  }

  @Override public int getOldListSize() {
    return oldItems.size();
  }

  @Override public int getNewListSize() {
    return newItems.size();
  }

  @Override public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    return comparator.sameItem(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
  }

  @Override public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    return comparator.sameContent(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
  }

  @Override
  public Object getChangePayload(int oldItemPosition, int newItemPosition) {
    return comparator.changePayload(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
  }

  public static <E> DiffUtil.DiffResult between(
      List<E> oldItems, List<E> newItems, Comparator<E> comparator) {
    return DiffUtil.calculateDiff(new Diff<>(oldItems, newItems, comparator));
  }

  /**
   * DiffUtil calls sameContent only for pairs that sameItem accepted, and calls changePayload only
   * for accepted pairs whose content differs.
   */
  public interface Comparator<E> {
    boolean sameItem(E oldItem, E newItem);

    boolean sameContent(E oldItem, E newItem);

    Object changePayload(E oldItem, E newItem);
  }
}
