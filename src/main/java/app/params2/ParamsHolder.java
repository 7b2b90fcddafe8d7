/*
 * Keeps the body, headers, method and name passed through ParamsWriter in public fields, where
 * they can be read later.
 */
package app.params2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ParamsHolder implements ParamsWriter {
    public String body;
    public final LinkedHashMap headers = new LinkedHashMap<>();
    public String method;
    public String name;

    @Override
    public final void setBody(String body) {
        this.body = body;
    }

    @Override
    public final void setHeaders(Map<String, String> headers) {
        // Headers are replaced, not merged: the map is cleared and then refilled, so the same
        // instance is kept. The new contents follow the argument's iteration order. If
        // this.headers itself is passed in, it ends up empty.
        LinkedHashMap map = this.headers;
        map.clear();
        map.putAll(headers);
    }

    @Override
    public final void setMethod(String method) {
        this.method = method;
    }

    @Override
    public final void name(String name) {
        this.name = name;
    }
}
