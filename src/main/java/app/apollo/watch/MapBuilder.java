/*
 * Converts a list of HttpHeader name/value pairs into an OkHttp Headers object, keeping list
 * order.
 */
package app.apollo.watch;

import java.util.Iterator;
import java.util.List;

import app.http.HttpHeader;

import okhttp3.Headers;

public final class MapBuilder {

    public static Headers buildMap(List<HttpHeader> headers) {
        Headers.Builder headersBuilder = new Headers.Builder();

        Iterator<HttpHeader> httpHeaderIterator = headers.iterator();
        while (httpHeaderIterator.hasNext()) {
            HttpHeader header = httpHeaderIterator.next();
            // add keeps repeated names as separate entries rather than replacing earlier ones, and
            // a null list throws at iterator().
            headersBuilder.add(header.getName(),header.getValue());
        }

        return headersBuilder.build();
    }
}
