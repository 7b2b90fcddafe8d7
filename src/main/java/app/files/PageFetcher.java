/*
 * Asynchronous contract: fetches the report details for a path through the continuation.
 */
package app.files;

import kotlin.coroutines.Continuation;

import report2.ReportDetails;

public interface PageFetcher {
    Object fetch(String path, Continuation<? super ReportDetails> c);
}
