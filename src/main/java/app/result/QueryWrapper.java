package app.result;

public final class QueryWrapper<D extends com.apollographql.apollo3.api.j_2.a_2> implements RequestState {
    public final com.apollographql.apollo3.api.b_2<D> query;

    public QueryWrapper(com.apollographql.apollo3.api.b_2<D> query) {
        // Holds the given query reference as is, without checking or copying it.
        this.query = query;
    }
}
