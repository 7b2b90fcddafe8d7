/*
 * Adds two headers to each outgoing OkHttp request before passing it on: a Session-Id copied from
 * the request's Process-ID header and a fresh random Request-Id. The request is rebuilt from its
 * original URL, method, body and tags, and only the header set changes.
 */
package app.network.headers3;


import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.MapsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class SessionHeaderInterceptor implements Interceptor {
  @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      Headers headers = request.headers();
      new LinkedHashMap<>();
      String method = request.method();
      RequestBody body = request.body();
      Map map = request.getTags$okhttp();

      Map tagsCopy = map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map);

      Headers.Builder builder = request.headers().newBuilder();

      String processId = headers.get("Process-ID");

      if (processId == null) {
        // A missing Process-ID header becomes an empty string, so Session-Id is still sent, with
        // an empty value.
        processId = "";
      }

      // Headers.Builder.add appends rather than replaces, so a request that already has either
      // header ends up with two values for it.
      builder.add("Session-Id", processId);
      builder.add("Request-Id", UUID.randomUUID().toString());
      HttpUrl url = request.url();

      if (url != null) {
        Headers newHeaders = builder.build();
        byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        // The tags go into a fresh unmodifiable map, or an empty map when there are none, so the
        // new request does not share the original's tag map.
        return chain.proceed(new Request(url, method, newHeaders, body, tagsCopy.isEmpty() ? MapsKt.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(tagsCopy))));
      }
      throw new IllegalStateException("url == null".toString());
    }
}
