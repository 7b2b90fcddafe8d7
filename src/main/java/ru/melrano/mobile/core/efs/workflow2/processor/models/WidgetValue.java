/*
 * Immutable widget value that holds either one string or a list of strings, never both. Each
 * factory fills one slot and leaves the other null. Passing null to a factory gives a value with
 * neither slot set. The list is copied when stored and on every read, so callers cannot change the
 * stored list. Callers check hasStringValue or hasStringsValue before using the non-null getters,
 * which throw NullPointerException when their slot is empty.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class WidgetValue {

    public static WidgetValue createWidgetValue(String stringValue) {
        return new WidgetValue(stringValue, null);
    }

    public static WidgetValue createWidgetValue(List<String> stringsValue) {
        return new WidgetValue(null, stringsValue);
    }

    private final String mStringValue;
    private final List<String> mStringsValue;

    private WidgetValue(String stringValue, List<String> stringsValue) {
        // Rejects only the case where both slots are set; both null is accepted and gives an empty
        // value.
        if (stringsValue != null && stringValue != null) {
            throw new UnsupportedOperationException("Both values can't be not null");
        }
        mStringValue = stringValue;
        // Copies the list so that later changes to the caller's list do not alter this value or
        // its hash.
        mStringsValue = stringsValue == null ? null : new ArrayList<>(stringsValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WidgetValue that = (WidgetValue) o;
        if (!Objects.equals(mStringValue, that.mStringValue)) {
            return false;
        }
        return Objects.equals(mStringsValue, that.mStringsValue);
    }

    public String getNonNullStringValue() throws NullPointerException {
        return Objects.requireNonNull(mStringValue);
    }

    public List<String> getNonNullStringsValue() throws NullPointerException {
        // Throws NullPointerException when the value holds a single string or nothing; otherwise
        // returns a new copy.
        return new ArrayList<>(Objects.requireNonNull(mStringsValue));
    }

    public String getStringValue() {
        return mStringValue;
    }

    public List<String> getStringsValue() {
        return mStringsValue == null ? null : new ArrayList<>(mStringsValue);
    }

    public boolean hasStringValue() {
        return mStringValue != null;
    }

    public boolean hasStringsValue() {
        return mStringsValue != null;
    }

    @Override
    public int hashCode() {
        // Example: a string-only value "a" gives 97, then 31 * 97 + 0 = 3007, because an absent
        // list adds 0.
        int result = mStringValue != null ? mStringValue.hashCode() : 0;
        result = 31 * result + (mStringsValue != null ? mStringsValue.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WidgetValue{");
        sb.append("mStringValue='").append(mStringValue).append('\'');
        sb.append(", mStringsValue=").append(mStringsValue).append('}');
        return sb.toString();
    }
}
