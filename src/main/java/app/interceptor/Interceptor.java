/*
 * One link of a request pipeline: intercept receives the request and the chain for the remaining
 * links, and completes with a RawHttpRequest through the continuation.
 */
package app.interceptor;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import kotlin.coroutines.Continuation;

import app.http.HttpRequest;
import app.http.RawHttpRequest;

public interface Interceptor {

    void dispose();

    Object intercept(HttpRequest request, Chain chain, Continuation<? super RawHttpRequest> continuation) throws IOException, NoSuchAlgorithmException;
}
