package app.profile;

import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

public interface DeeplinkRepository {

    /**
     * Handles a deeplink
     *
     * @param uri Deeplink uri
     */
    Object handleDeeplink(Uri uri, Continuation<? super Unit> continuation);

    /**
     * @return flow of deeplink uris
     */
    SharedFlow<Uri> observeDeeplinks();

    /**
     * This suspending call completes with Unit, and the implementation decides what being ready
     * means.
     */
    Object awaitReady(Continuation<? super Unit> continuation);
}
