/*
 * A single callback that receives a new proxy string.
 */
package app.listener;

public interface DataListener {

    void onProxyChanged(String proxy);
}
