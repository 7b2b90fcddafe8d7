/*
 * Walks a list of interceptors by position: proceed runs the interceptor at index and hands it a
 * new chain one step further on. The last interceptor must finish the request itself, because
 * proceeding past the end throws.
 */
package app.interceptor;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import kotlin.coroutines.Continuation;

import app.http.HttpRequest;
import app.http.RawHttpRequest;

public final class RealInterceptorChain2 implements Chain {

    public final List<Interceptor> interceptors;
    public final int index;

    public RealInterceptorChain2(List<? extends Interceptor> interceptors, int index) {
        // The list reference is shared by every chain built from it, and the cast is unchecked.
        this.interceptors = (List<Interceptor>) interceptors;
        this.index = index;
    }

    @Override
    public Object proceed(HttpRequest request, Continuation<? super RawHttpRequest> continuation) throws IOException, NoSuchAlgorithmException {
        // The chain must not run past the last interceptor
        if (index >= interceptors.size()) {
            throw new IllegalStateException("Check failed.".toString());
        }

        int newIndex = index + 1;
        // With two interceptors, the chain at 0 runs the first one with a chain at 1, whose
        // proceed runs the second with a chain at 2, which throws if proceeded.
        RealInterceptorChain2 nextChain = new RealInterceptorChain2(interceptors, newIndex);

        Interceptor interceptor = interceptors.get(index);

        return interceptor.intercept(request, nextChain, continuation);
    }
}
