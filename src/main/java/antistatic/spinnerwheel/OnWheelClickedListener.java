package antistatic.spinnerwheel;

/**
 * Listener told when an item of a wheel is tapped.
 */
public interface OnWheelClickedListener {
    /**
     * Called when an item was tapped.
     *
     * @param wheel     the wheel that was tapped
     * @param itemIndex the index of the tapped item
     */
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
