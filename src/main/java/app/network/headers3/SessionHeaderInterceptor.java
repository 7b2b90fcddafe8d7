package app.network.headers3;

import ec1.g_2;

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
    public Response intercept(Interceptor.a_2 chain) throws IOException {
      Request request = ((g_2) chain).e;
      Headers headers = request.c;
      new LinkedHashMap<>();
      String method = request.b;
      RequestBody body = request.d;
      Map map = request.e;

      // Tags are copied so the rebuilt request does not share a mutable map with the original.
      Map tagsCopy = map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map);

      Headers.a_2 builder = request.c.e();

      // A missing Process-ID header still yields a Session-Id header, set to an empty string.
      String processId = headers.b("Process-ID");

      if (processId == null) {
        processId = "";
      }

      builder.a("Session-Id", processId);
      // A new random id is generated on every pass through this interceptor.
      builder.a("Request-Id", UUID.randomUUID().toString());
      HttpUrl url = request.a;

      if (url != null) {
        Headers newHeaders = builder.d();
        byte[] emptyBytes = ac1.b_2.a;
        return ((g_2) chain).a(new Request(url, method, newHeaders, body, tagsCopy.isEmpty() ? MapsKt.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(tagsCopy))));
      }
      // A request without a URL cannot be rebuilt, so it fails here instead of proceeding.
      throw new IllegalStateException("url == null".toString());
    }
}
