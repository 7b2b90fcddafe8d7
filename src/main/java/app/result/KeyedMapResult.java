/*
 * Result item pairing a key, returned as its id, with a map of values; the constructor keeps the
 * caller's map reference, so later changes to that map show here.
 */
package app.result;

import java.util.Map;

public final class KeyedMapResult implements ResultItem {
    public final String key;
    public final Map<String, Object> values;

    public KeyedMapResult(String key, Map<String, ? extends Object> values) {
        this.key = key;
        this.values = (Map<String, Object>) values;
    }

    @Override
    public final String getId() {
        return key;
    }
}
