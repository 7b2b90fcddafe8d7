/*
 * Abstract text holder where getText reads uiValue from the subclass's AccessibilityCharSequence
 * and returns it as a String, or null when uiValue is null.
 */
package app.error3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence;

public abstract class AccessibilityTextHolder {

    public abstract boolean isAccessible();

    @Nullable
    public final String getText() {
        CharSequence uiValue = getAccessibleText().uiValue;

        return uiValue != null ? uiValue.toString() : null;
    }

    @NonNull
    public abstract AccessibilityCharSequence getAccessibleText();
}
