/*
 * Turns a null ResourceText into an empty PlainText and returns any non-null value unchanged.
 */
package app.ui.scroll;

import app.clicks2.ResourceText;

public final class EmptyFallbacks {

    public static final ResourceText withDefault(ResourceText value) {
        return value == null ? new ResourceText.PlainText("") : value;
    }
}
