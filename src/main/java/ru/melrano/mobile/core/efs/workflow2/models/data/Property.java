/*
 * Pairs a required key with an untyped value and converts that value on read. Each conversion
 * starts from the value's toString: getDoubleValue parses it, getIntValue truncates the parsed
 * double, and getBoolValue tests it for true. getListStrValues only casts a List.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("unused")
public class Property implements Serializable {

    private final String mKey;

    private final Object mValue;

    public Property(String key, Object value) {
        // A null key throws NullPointerException. A null value is allowed, and the getters then
        // return null, except getBoolValue, which returns false.
        mKey = Objects.requireNonNull(key);
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public String getStrValue() {
        return mValue != null ? mValue.toString() : null;
    }

    public Integer getIntValue() {
        // The value "3.9" parses to 3.9 and truncates to 3, and "-3.9" gives -3; a non-numeric
        // value gives null.
        Double aDouble = getDoubleValue();
        return aDouble != null ? aDouble.intValue() : null;
    }

    public Double getDoubleValue() {
        if (mValue != null) {
            try {
                // NumberFormatException is swallowed, so unparseable text returns null instead of
                // throwing.
                return Double.parseDouble(mValue.toString());
            } catch (NumberFormatException ignored) {
                /* ignore */
            }
        }
        return null;
    }

    public Boolean getBoolValue() {
        // Boolean.valueOf returns true only for the text true in any letter case; anything else,
        // including null, gives false.
        return Boolean.valueOf(mValue != null ? mValue.toString() : null);
    }

    public List<String> getListStrValues() {
        // Returns the same list object, not a copy, and null when the value is not a List.
        return mValue instanceof List ? (List<String>) mValue : null;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Property property = (Property) o;

        return mKey.equals(property.mKey) && (mValue != null ? mValue.equals(property.mValue) : property.mValue == null);
    }

    @Override
    public int hashCode() {
        int result = mKey.hashCode();
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Property{");
        sb.append("Key='").append(mKey).append('\'');
        sb.append(", Value=").append(mValue);
        sb.append('}');
        return sb.toString();
    }
}
