/*
 * Key-value storage contract: a membership test, a read typed by class, and a write that reports
 * success as a boolean.
 */
package app.events4;

public interface KeyValueStorage {
    boolean contains(String str);

    <T> T get(String str, Class<T> cls);

    /**
     * Takes the value first and the key second, the reverse of the other two methods.
     */
    boolean store(Object obj, String str);
}
