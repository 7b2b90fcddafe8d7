/*
 * Single predicate that decides whether a given deeplink Uri is recognised.
 */
package app.deeplink2;

import android.net.Uri;

public interface DeeplinkMatcher {
    boolean matches(Uri uri);
}
