/*
 * Holds the status code, message, body and headers of an HTTP response in final fields, with
 * value-based equality.
 */
package app.network;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class HttpResponse {
    public final int statusCode;
    public final String message;
    public final String body;
    public final Map<String, List<String>> headers;

    public HttpResponse(int statusCode, String message, String body, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.message = message;
        this.body = body;
        this.headers = headers;
    }

    /**
     * Headers are left out, so two responses that differ only in headers are equal; hashCode uses
     * the same three fields to stay consistent.
     */
    @Override public final boolean equals(/*nullable*/ Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        HttpResponse that = (HttpResponse) o;
        return this.statusCode == that.statusCode
            && Objects.equals(this.message, that.message)
            && Objects.equals(this.body, that.body);
    }

    @Override public final int hashCode() {
        return Objects.hash(statusCode, message, body);
    }
}
