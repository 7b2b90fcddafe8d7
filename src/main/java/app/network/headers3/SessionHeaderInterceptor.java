package app.network.headers3;

import ec1.g_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.MapsKt;

import zb1.o_2;
import zb1.p;
import zb1.q_2;
import zb1.u_2;
import zb1.x_2;
import zb1.y_2;

public final class SessionHeaderInterceptor implements q_2 {
  @Override
    public y_2 intercept(q_2.a_2 chain) throws IOException {
      u_2 request = ((g_2) chain).e;
      o_2 headers = request.c;
      new LinkedHashMap<>();
      String method = request.b;
      x_2 body = request.d;
      Map map = request.e;

      // Tags are copied so the rebuilt request does not share a mutable map with the original.
      Map tagsCopy = map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map);

      o_2.a_2 builder = request.c.e();

      // A missing Process-ID header still yields a Session-Id header, set to an empty string.
      String processId = headers.b("Process-ID");

      if (processId == null) {
        processId = "";
      }

      builder.a("Session-Id", processId);
      // A new random id is generated on every pass through this interceptor.
      builder.a("Request-Id", UUID.randomUUID().toString());
      p url = request.a;

      if (url != null) {
        o_2 newHeaders = builder.d();
        byte[] emptyBytes = ac1.b_2.a;
        return ((g_2) chain).a(new u_2(url, method, newHeaders, body, tagsCopy.isEmpty() ? MapsKt.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(tagsCopy))));
      }
      // A request without a URL cannot be rebuilt, so it fails here instead of proceeding.
      throw new IllegalStateException("url == null".toString());
    }
}
