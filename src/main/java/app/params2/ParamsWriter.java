/*
 * Declares the four setters, for body, headers, method and name, whose values ParamsHolder stores.
 */
package app.params2;

import java.util.Map;

public interface ParamsWriter {
    void setBody(String body);

    void setHeaders(Map<String, String> headers);

    void setMethod(String method);

    void name(String name);
}
