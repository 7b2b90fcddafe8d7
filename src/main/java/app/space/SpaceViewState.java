/*
 * Content item that only holds a spacing resource id; equality, hashing and text all come from
 * that one int.
 */
package app.space;

import app.util.TextUtils2;

public final class SpaceViewState implements app.selection.disclaimer.ContentItem {
    public final int spacingRes;

    public SpaceViewState(int spacingRes) {
        this.spacingRes = spacingRes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpaceViewState)) {
            return false;
        }
        SpaceViewState other = (SpaceViewState) o;
        return spacingRes == other.spacingRes;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so equal ids give equal hashes, as equals
        // requires.
        return Integer.hashCode(spacingRes);
    }

    @Override
    public final String toString() {
        return TextUtils2.appendIntString(new StringBuilder("SpaceViewState(spacingRes="), spacingRes, ")");
    }
}
