/*
 * ContentItem carrying the resource id of the selection disclaimer text, compared by that id
 * alone.
 */
package app.selection.disclaimer;

import app.util.TextUtils2;

import ru.melrano.investor.R;

public final class RegularSelectionDisclaimerViewState implements ContentItem {

    public final int textResId;

    public RegularSelectionDisclaimerViewState() {
        textResId = R.string.analytic_selection_disclaimer;
    }

    /**
     * Every instance gets the same id from the no-argument constructor, so any two instances are
     * equal and share one hash code.
     */
    public final boolean equals(Object other) {
        return this == other || (other instanceof RegularSelectionDisclaimerViewState) && this.textResId == ((RegularSelectionDisclaimerViewState)other).textResId;
    }

    public final int hashCode() {
        return textResId;
    }

    public final String toString() {
        return TextUtils2.appendIntString(new StringBuilder("RegularSelectionDisclaimerViewState(text="), textResId, ")");
    }
}
