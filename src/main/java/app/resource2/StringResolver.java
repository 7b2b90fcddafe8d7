/*
 * Looks up a plain string resource from the passed context on every call, so the text follows that
 * context's locale.
 */
package app.resource2;

import android.content.Context;

import androidx.annotation.StringRes;

public final class StringResolver implements ContextResolver<String> {

    @StringRes
    public final int stringRes;

    public StringResolver(int stringRes) {
        this.stringRes = stringRes;
    }

    @Override
    public final String resolve(Context context) {
        return context.getString(stringRes);
    }
}
