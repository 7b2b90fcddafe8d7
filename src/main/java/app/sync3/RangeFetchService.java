/*
 * Suspending fetch of a Marker for the range between from and to.
 */
package app.sync3;

import kotlin.coroutines.Continuation;

import app.component.Marker;

public interface RangeFetchService {
    Object fetchRange(long from, long to, Continuation<? super Marker> continuation);
}
