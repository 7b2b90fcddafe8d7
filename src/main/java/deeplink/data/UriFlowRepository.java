/*
 * Contract for a shared stream of URIs, plus two suspend calls, clearUris and emitUri, that each
 * complete with Unit.
 */
package deeplink.data;

import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

public interface UriFlowRepository {

    /**
     * Stream of received URIs.
     */
    SharedFlow<Uri> getUriFlow();

    Object clearUris(Continuation<? super Unit> continuation);

    Object emitUri(Uri uri, Continuation<? super Unit> continuation);
}
