package app.http;

import com.apollographql.apollo3.api.j_2;

/**
 * Builds an HttpRequest from a typed request whose D is bounded by j_2.a_2.
 */
public interface HttpRequestComposer {
    <D extends j_2.a_2> HttpRequest toHttpRequest(com.apollographql.apollo3.api.b_2<D> request);
}
