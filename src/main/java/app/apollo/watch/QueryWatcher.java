/*
 * Declares watching an Apollo request as a Flow of typed responses, plus dispose for ending the
 * watcher.
 */
package app.apollo.watch;

import com.apollographql.apollo3.api.ApolloRequest;
import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Operation;

import kotlinx.coroutines.flow.Flow;

public interface QueryWatcher {

    <D extends Operation.Data> Flow<ApolloResponse<D>> watch(ApolloRequest<D> request);

    void dispose();
}
