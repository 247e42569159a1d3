package antistatic.spinnerwheel;

/**
 * Listener told when the current item of a wheel changes.
 */
public interface OnWheelChangedListener {
    /**
     * Called when the current item changed.
     *
     * @param wheel    the wheel whose item changed
     * @param oldValue the previous current item
     * @param newValue the new current item
     */
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
