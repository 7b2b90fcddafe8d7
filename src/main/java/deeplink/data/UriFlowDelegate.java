/*
 * Adapts a DeeplinkRepository to UriFlowRepository: the URI stream is handed out as it is, and
 * both suspend calls turn their delegate's outcome into Unit.
 */
package deeplink.data;

import android.net.Uri;

import app.profile.DeeplinkRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Forwarding implementation that delegates every call to a {@link DeeplinkRepository}.
 */
public final class UriFlowDelegate implements UriFlowRepository {
    public final DeeplinkRepository source;

    public UriFlowDelegate(DeeplinkRepository source) {
        this.source = source;
    }

    @Override
    public final SharedFlow<Uri> getUriFlow() {
        return source.observeDeeplinks();
    }

    @Override
    public final Object clearUris(Continuation<? super Unit> continuation) {
        // clearUris is served by awaitReady. If that suspends, the marker is returned so the
        // caller stays suspended; otherwise its value is discarded and Unit is returned.
        Object awaitReady = source.awaitReady(continuation);
        return awaitReady == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? awaitReady : Unit.INSTANCE;
    }

    @Override
    public final Object emitUri(Uri uri, Continuation<? super Unit> continuation) {
        // emitUri follows the same pattern around handleDeeplink.
        Object handleDeeplink = source.handleDeeplink(uri, continuation);
        return handleDeeplink == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? handleDeeplink : Unit.INSTANCE;
    }
}
