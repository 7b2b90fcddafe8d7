/*
 * Holds the Android Context passed to its constructor in a public final field.
 */
package app.feed.presentation;

import android.content.Context;

public final class FeedResources {
    public final Context context;

    public FeedResources(Context context2) {
        this.context = context2;
    }
}
