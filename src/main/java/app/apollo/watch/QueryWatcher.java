package app.apollo.watch;

import com.apollographql.apollo3.api.b_2;
import com.apollographql.apollo3.api.c_2;
import com.apollographql.apollo3.api.Operation;

import kotlinx.coroutines.flow.Flow;

/**
 * Exposes each watched request as a Flow.
 */
public interface QueryWatcher {

    <D extends Operation.Data> Flow<c_2<D>> watch(b_2<D> request);

    void dispose();
}
