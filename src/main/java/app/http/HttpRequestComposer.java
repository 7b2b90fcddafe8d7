package app.http;

import com.apollographql.apollo3.api.Operation;

/**
 * Builds an HttpRequest from a typed request whose D is bounded by Operation.Data.
 */
public interface HttpRequestComposer {
    <D extends Operation.Data> HttpRequest toHttpRequest(com.apollographql.apollo3.api.ApolloRequest<D> request);
}
