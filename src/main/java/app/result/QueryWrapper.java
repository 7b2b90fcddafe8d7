/*
 * Request state that holds an Apollo request for a query, typed by the operation's data class D.
 */
package app.result;

public final class QueryWrapper<D extends com.apollographql.apollo3.api.Operation.Data> implements RequestState {
    public final com.apollographql.apollo3.api.ApolloRequest<D> query;

    public QueryWrapper(com.apollographql.apollo3.api.ApolloRequest<D> query) {
        this.query = query;
    }
}
