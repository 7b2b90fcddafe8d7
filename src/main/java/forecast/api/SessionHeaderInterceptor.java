/*
 * OkHttp interceptor that adds tracing headers to each outgoing request and passes the rebuilt
 * request down the chain. Session-Id is the screen info's title, or a fresh random UUID when that
 * is null. Trace-Id and Request-Id are always fresh UUIDs. Request-Time is the current instant in
 * the system time zone. A Business-Operation-Name header is added only when the encoded path ends
 * with one of two forecast-service endpoints.
 */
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

public final class SessionHeaderInterceptor implements Interceptor {

   public final ScreenInfo sessionProvider;

   public SessionHeaderInterceptor(ScreenInfo sessionProvider) {
      this.sessionProvider = sessionProvider;
   }

   @NotNull
   @Override
   public final Response intercept(@NotNull Chain chain) throws IOException {
      // The cast assumes the chain is OkHttp's real chain implementation; any other Chain type
      // throws ClassCastException here.
      RealInterceptorChain chainImpl = (RealInterceptorChain) chain;
      // Starts from a copy of the existing headers, so add appends values instead of replacing
      // same-named headers.
      Headers.Builder headersBuilder = chainImpl.request().headers().newBuilder();
      final String title = this.sessionProvider.getTitle();
      headersBuilder.add("Session-Id", title == null ? UUID.randomUUID().toString() : title);
      headersBuilder.add("Trace-Id", UUID.randomUUID().toString());
      headersBuilder.add("Request-Id", UUID.randomUUID().toString());
      // A formatter is built on each call; the pattern gives millisecond precision followed by a
      // localized offset such as GMT+03:00.
      headersBuilder.add("Request-Time", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS" + " ZZZZ").withZone(ZoneId.systemDefault()).format(Instant.now()).toString());

      Object pathResult;
      // A failure while reading the path is captured as a Kotlin Result failure instead of
      // propagating, and then no operation header is added.
      try {
         Result.Companion companion = Result.Companion;
         pathResult = ((RealInterceptorChain) chain).request().url().encodedPath();
      } catch (Throwable th) {
         Result.Companion companion2 = Result.Companion;
         pathResult = ResultKt.createFailure(th);
      }

      if (!(pathResult instanceof Result.Failure)) {
         String str = (String) pathResult;
         // endsWith matches the endpoint whatever host or path prefix comes before it.
         if (str.endsWith("/api/2.0/forecast-service/v1/consensus-forecast")) {
            headersBuilder.add("Business-Operation-Name", "SHOW_CONSENSUS_FORECAST");
         } else if (str.endsWith("/api/2.0/forecast-service/v1/target-prices-forecast")) {
            headersBuilder.add("Business-Operation-Name", "SHOW_TARGET_PRICES_FORECAST");
         }
      }

      HttpUrl httpUrl = chainImpl.request().url();
      if (httpUrl != null) {
         // The rebuilt request keeps the original's other parts (url, method, body, tags) and
         // takes the new headers.
         return chainImpl.proceed(chainImpl.request().newBuilder().headers(headersBuilder.build()).build());
      }

      // Reached only when the request URL is null, so the request is never sent without one.
      throw new IllegalStateException("url == null".toString());
   }
}
