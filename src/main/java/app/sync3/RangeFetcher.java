/*
 * Suspending range fetch of a Marker, implemented by RangeFetcherDelegate.
 */
package app.sync3;

import kotlin.coroutines.Continuation;

import app.component.Marker;

public interface RangeFetcher {
    Object fetchRange(long from, long to, Continuation<? super Marker> continuation);
}
