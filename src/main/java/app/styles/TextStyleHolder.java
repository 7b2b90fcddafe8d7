/*
 * Base holding a copy of styled text plus a changed flag that setStyledText resets.
 */
package app.styles;

import android.text.SpannableStringBuilder;

public abstract class TextStyleHolder {
    public boolean changed;
    public SpannableStringBuilder styledText;

    public final void setStyledText(SpannableStringBuilder styledText) {
        this.changed = false;
        this.styledText = new SpannableStringBuilder(styledText);
    }
}
