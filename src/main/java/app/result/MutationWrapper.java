package app.result;

public final class MutationWrapper<D extends com.apollographql.apollo3.api.j_2.a_2> implements RequestState {
    public final com.apollographql.apollo3.api.b_2<D> mutation;

    public MutationWrapper(com.apollographql.apollo3.api.b_2<D> mutation) {
        // Holds the given mutation reference as is, without checking or copying it.
        this.mutation = mutation;
    }
}
