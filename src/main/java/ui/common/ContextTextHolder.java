/*
 * Pairs an application context with a function that produces text.
 */
package ui.common;

import android.content.Context;

import app.text3.TextSupplier;
import kotlin.jvm.functions.Function0;

public final class ContextTextHolder {
    public final Context appContext;
    public final Function0<CharSequence> textProvider;

    public ContextTextHolder(Context context, TextSupplier textSupplier) {
        this.textProvider = textSupplier;
        // Keeping the application context means the holder does not retain a shorter-lived context
        // such as an Activity.
        this.appContext = context.getApplicationContext();
    }
}
