/*
 * Returns its stored string unchanged and ignores the context, so plain text fits where a String
 * resolver is expected.
 */
package app.resource2;

import android.content.Context;

public final class LiteralResolver implements ContextResolver<String> {

    public final String value;

    public LiteralResolver(String value) {
        this.value = value;
    }

    @Override
    public final String resolve(Context context) {
        return value;
    }
}
