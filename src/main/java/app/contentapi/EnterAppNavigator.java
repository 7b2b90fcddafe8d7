/*
 * Opens the enter-app screen, either through an EnterAppProxyFragment or through any Fragment, as
 * suspending calls that each take a quick-open flag.
 */
package app.contentapi;

import androidx.fragment.app.Fragment;

import inv.feature.entrypoint.presentation.EnterAppProxyFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EnterAppNavigator {

    /**
     * This is the Kotlin suspending shape: the Object result is Unit or the suspension marker, and
     * completion is reported through the continuation.
     */
    Object openEnterAppProxy(EnterAppProxyFragment enterAppFragment,
                             boolean quickOpenEnabled,
                             Continuation<? super Unit> continuation);

    Object openEnterApp(Fragment enterAppFragment,
                        boolean quickOpenEnabled,
                        Continuation<? super Unit> continuation);
}
