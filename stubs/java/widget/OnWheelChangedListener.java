/*
 * Stand-in for android-wheel's OnWheelChangedListener (the copy in package widget), which is not
 * served: told when a wheel's current item changes.
 */
package widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
