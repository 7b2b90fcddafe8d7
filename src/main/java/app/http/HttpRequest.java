/*
 * Holds the method, URL, header list and body of an outgoing request in public final fields set
 * once by the constructor. The header list is stored as passed in, without a copy.
 */
package app.http;

import com.apollographql.apollo3.api.http.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public final class HttpRequest {
    public final HttpMethod httpMethod;
    public final String url;
    public final List<HttpHeader> headers;
    public final RequestBody body;

    public HttpRequest(HttpMethod httpMethod, String url, ArrayList<HttpHeader> headers,
                final RequestBody body) {
        this.httpMethod = httpMethod;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public HttpRequest() {
        throw null;
    }
}
