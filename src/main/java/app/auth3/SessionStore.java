/*
 * Contract for storing a session Bundle and suspending fetch of two credential strings.
 */
package app.auth3;

import android.os.Bundle;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface SessionStore {
    Bundle getSessionBundle();

    Object fetchCredentials(Continuation<? super Pair<String, String>> c);

    void setSessionBundle(Bundle bundle);
}
