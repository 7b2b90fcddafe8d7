/*
 * The history list item shown when there are no entries, carrying whether a filter is active. It
 * is a value object whose equality, hash and text form all depend only on that flag.
 */
package app.history;

import app.util2.MiscHelpers;

public final class EmptyViewState implements HistoryItem {

    public final boolean filtering;

    public EmptyViewState(boolean filtering) {
        this.filtering = filtering;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof EmptyViewState)) {
            return false;
        } else {
            EmptyViewState that = (EmptyViewState) o;
            return this.filtering == that.filtering;
        }
    }

    @Override
    public int hashCode() {
        // The hash is 1 when filtering and 0 otherwise, which matches equals comparing only this
        // flag.
        int value = filtering ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public String toString() {
        return MiscHelpers.appendBooleanString(new StringBuilder("EmptyViewState(filtering="), this.filtering, ")");
    }
}
