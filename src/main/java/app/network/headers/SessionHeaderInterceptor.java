/*
 * Rebuilds each outgoing OkHttp request with two extra headers, Session-Id and Request-Id, each
 * holding a freshly generated random UUID, then passes the rebuilt request down the chain. The
 * URL, method and body of the original request are carried over unchanged, and its tags are copied
 * into a new map.
 */
package app.network.headers;


import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Добавляет к каждому запросу заголовки Session-Id и Request-Id со случайными UUID
 */
public final class SessionHeaderInterceptor implements Interceptor {

    @NotNull
    @Override
    public final Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Map<Class<?>, Object> tags = new LinkedHashMap<>();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map<Class<?>, Object> tags2 = request.getTags$okhttp();
        boolean isEmpty = true;
        // An empty tag map yields a fresh empty map, otherwise a mutable copy is made, so the
        // original request's tags are never touched here.
        if (tags2.isEmpty()) {
            tags = new LinkedHashMap();
        } else {
            tags = kotlin.collections.MapsKt.toMutableMap(tags2);
        }
        Headers.Builder headers = request.headers().newBuilder();
        // Headers.Builder.add appends rather than replaces, so a request that already has either
        // header ends up carrying two values; both UUIDs are generated on every call, so
        // Session-Id also differs from request to request.
        headers.add("Session-Id", UUID.randomUUID().toString());
        headers.add("Request-Id", UUID.randomUUID().toString());
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        } else {
            Headers headers2 = headers.build();
            byte[] bytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
            Map map = tags;
            if (!map.isEmpty()) {
                isEmpty = false;
            }
            // Empty tags become the shared empty map; otherwise a copy is wrapped as unmodifiable,
            // so the new Request cannot be altered through the local map.
            if (isEmpty) {
                tags = kotlin.collections.MapsKt.emptyMap();
            } else {
                tags = Collections.unmodifiableMap(new LinkedHashMap(map));
            }
            return chain.proceed(new Request(url, method, headers2, body, tags));
        }

    }
}
