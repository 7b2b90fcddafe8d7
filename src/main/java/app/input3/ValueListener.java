/*
 * Callback taking a new String value, which TextChangeWatcher calls after each edit.
 */
package app.input3;

public interface ValueListener {
    void onValueChanged2(String value);
}
