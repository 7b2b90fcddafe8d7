/*
 * Result item identified only by its key string, which getId returns unchanged.
 */
package app.result;

public final class KeyResult implements ResultItem {
    public final String key;

    public KeyResult(String key) {
        this.key = key;
    }

    @Override
    public final String getId() {
        return key;
    }
}
