/*
 * Formats a string resource with stored arguments against the given context each time resolve
 * runs.
 */
package app.resource2;

import android.content.Context;

import androidx.annotation.StringRes;

import java.util.Arrays;

public final class FormattedStringResolver implements ContextResolver<String> {

    @StringRes
    public final int formatRes;
    public final Object[] formatArgs;

    public FormattedStringResolver(@StringRes int formatRes, Object... formatArgs) {
        this.formatRes = formatRes;
        this.formatArgs = formatArgs;
    }

    @Override
    public final String resolve(Context context) {
        // getString gets a fresh copy, never the array held in the public formatArgs field; a null
        // array fails here.
        Object[] formatArgs = Arrays.copyOf(this.formatArgs, this.formatArgs.length);
        return context.getString(formatRes, formatArgs);
    }
}
