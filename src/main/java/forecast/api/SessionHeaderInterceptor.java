package forecast.api;

import app.screen.base.ScreenInfo;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import org.jetbrains.annotations.NotNull;

/**
 * Adds session, trace, request and time headers to every request, plus an operation name for the
 * two forecast endpoints.
 */
public final class SessionHeaderInterceptor implements Interceptor {

   public final ScreenInfo sessionProvider;

   public SessionHeaderInterceptor(ScreenInfo sessionProvider) {
      this.sessionProvider = sessionProvider;
   }

   @NotNull
   @Override
   public final Response intercept(@NotNull Chain chain) throws IOException {
      // Any other Chain implementation throws ClassCastException here.
      RealInterceptorChain chainImpl = (RealInterceptorChain) chain;
      Headers.Builder headersBuilder = chainImpl.e.c.newBuilder();
      final String title = this.sessionProvider.getTitle();
      // Without a title, a random session id is sent and it differs on every request.
      headersBuilder.a("Session-Id", title == null ? UUID.randomUUID().toString() : title);
      // Trace and request ids are new for each request.
      headersBuilder.a("Trace-Id", UUID.randomUUID().toString());
      headersBuilder.a("Request-Id", UUID.randomUUID().toString());
      // Time in the system zone with milliseconds and a zone offset. The formatter is rebuilt on
      // every call.
      headersBuilder.a("Request-Time", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS" + " ZZZZ").withZone(ZoneId.systemDefault()).format(Instant.now()).toString());

      Object pathResult;
      try {
         Result.Companion companion = Result.Companion;
         // Any failure reading the path only skips the operation name header. The other headers
         // still go out.
         pathResult = Result.constructor_impl(((RealInterceptorChain) chain).e.a.b());
      } catch (Throwable th) {
         Result.Companion companion2 = Result.Companion;
         pathResult = Result.constructor_impl(ResultKt.createFailure(th));
      }

      if (Result.isSuccess_impl(pathResult)) {
         String str = (String) pathResult;
         // The consensus endpoint is checked first, so at most one operation name is added.
         if (StringsKt.n(str, "/api/2.0/forecast-service/v1/consensus-forecast")) {
            headersBuilder.a("Business-Operation-Name", "SHOW_CONSENSUS_FORECAST");
         } else if (StringsKt.n(str, "/api/2.0/forecast-service/v1/target-prices-forecast")) {
            headersBuilder.a("Business-Operation-Name", "SHOW_TARGET_PRICES_FORECAST");
         }
      }

      HttpUrl httpUrl = chainImpl.e.a;
      // A request without a URL cannot be rebuilt and fails with IllegalStateException.
      if (httpUrl != null) {
         // Copy the tags into an immutable map, as a rebuilt request does
         Map tags = chainImpl.e.e;
         Map mutableTags = tags.isEmpty() ? new LinkedHashMap<>() : MapsKt.toMutableMap(tags);
         Map immutableTags = mutableTags.isEmpty() ? MapsKt.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(mutableTags));
         // The rebuilt request keeps the original's other parts and takes the new headers.
         return chainImpl.proceed(new Request(httpUrl, chainImpl.e.b, headersBuilder.d(), chainImpl.e.d, immutableTags));
      }

      throw new IllegalStateException("url == null".toString());
   }
}
