/*
 * Result item holding a map of values and no id; the map reference is stored as given rather than
 * copied.
 */
package app.result;

import java.util.Map;

public final class MapResult implements ResultItem {
    public final Map<String, Object> values;

    public MapResult(Map<String, ? extends Object> values) {
        this.values = (Map<String, Object>) values;
    }

    @Override
    public final String getId() {
        return null;
    }
}
