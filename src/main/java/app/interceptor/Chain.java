/*
 * One step of an interceptor pipeline: proceed passes a request onward and completes with a
 * RawHttpRequest through the continuation.
 */
package app.interceptor;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import kotlin.coroutines.Continuation;

import app.http.HttpRequest;
import app.http.RawHttpRequest;

public interface Chain {

    Object proceed(HttpRequest request, Continuation<? super RawHttpRequest> continuation) throws IOException, NoSuchAlgorithmException;
}
