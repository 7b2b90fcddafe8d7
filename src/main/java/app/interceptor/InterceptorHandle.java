/*
 * Runs an HttpRequest and completes with a RawHttpRequest through the continuation, with a
 * separate dispose call.
 */
package app.interceptor;

import kotlin.coroutines.Continuation;

import app.http.HttpRequest;
import app.http.RawHttpRequest;

public interface InterceptorHandle {

    void dispose();

    Object run(HttpRequest request, Continuation<? super RawHttpRequest> continuation);
}
