/*
 * Adapter item carrying only the disclaimer string resource id. Every instance gets the same id,
 * so all instances compare equal and hash alike.
 */
package app.invest.disclaimer;

import app.welvelio.state.AdapterItem;

import ru.melrano.investor.R;

public final class WelveLioDisclaimerItem implements AdapterItem {

    public final int textResId;

    public WelveLioDisclaimerItem() {
        textResId = R.string.disclaimer;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof WelveLioDisclaimerItem)) return false;
        final WelveLioDisclaimerItem that = (WelveLioDisclaimerItem) o;
        return textResId == that.textResId;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the id value itself.
        return Integer.hashCode(textResId);
    }

    @Override
    public String toString() {
        return "WelveLioDisclaimerItem(resId="
                + textResId + ')';
    }

}
