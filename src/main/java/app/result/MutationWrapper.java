/*
 * Request state that holds an Apollo request for a mutation, typed by the operation's data class
 * D.
 */
package app.result;

public final class MutationWrapper<D extends com.apollographql.apollo3.api.Operation.Data> implements RequestState {
    public final com.apollographql.apollo3.api.ApolloRequest<D> mutation;

    public MutationWrapper(com.apollographql.apollo3.api.ApolloRequest<D> mutation) {
        this.mutation = mutation;
    }
}
