/*
 * A single callback with no arguments, invoked on a change.
 */
package app.listener;

public interface VisibilityListener {

    void onChanged();
}
