/*
 * Lets a span receive the Context it later uses to resolve colors.
 */
package app.ui.spans;

import android.content.Context;

public interface ContextAware {

    void setContext(Context context);
}
