/*
 * Implements RangeFetcher by passing every call, with its bounds and continuation unchanged, to
 * the injected RangeFetchService. The service's Object result, a Marker or the suspension marker,
 * is returned as is.
 */
package app.sync3;

import kotlin.coroutines.Continuation;

import app.component.Marker;

public final class RangeFetcherDelegate implements RangeFetcher {
    public final RangeFetchService service;

    public RangeFetcherDelegate(RangeFetchService rangeFetchService) {
        this.service = rangeFetchService;
    }

    @Override // app.sync3.RangeFetcher
    public final Object fetchRange(long from, long to, Continuation<? super Marker> continuation) {
        return this.service.fetchRange(from, to, continuation);
    }
}
