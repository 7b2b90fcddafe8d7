/*
 * Static helpers that read typed values from a map of Property objects by key. The getters without
 * a default return null when the key is absent or the Property's typed getter returns null. The
 * overloads with a default delegate to them and substitute the default, which must not be null.
 * getListStringProperty never returns null and yields an empty list when the key is missing, the
 * list is null or reading it throws ClassCastException.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.melrano.mobile.core.efs.workflow2.models.data.Property;

public final class PropertyUtils {

    @Nullable
    public static Boolean getBooleanProperty(Map<String, Property> properties, String key) {
        // A null map throws NullPointerException here, and a key mapped to null is treated like a
        // missing key.
        @Nullable Property property = properties.get(key);
        return property == null ? null : property.getBoolValue();
    }

    @Nullable
    public static Double getDoubleProperty(Map<String, Property> properties, String key) {
        @Nullable Property property = properties.get(key);
        return property == null ? null : property.getDoubleValue();
    }

    @Nullable
    public static Integer getIntegerProperty(Map<String, Property> properties, String key) {
        @Nullable Property property = properties.get(key);
        return property == null ? null : property.getIntValue();
    }

    @Nullable
    public static String getStringProperty(Map<String, Property> properties, String key) {
        @Nullable Property property = properties.get(key);
        return property == null ? null : property.getStrValue();
    }

    public static List<String> getListStringProperty(Map<String, Property> properties, String key) {
        List<String> listStrings = new ArrayList<>();
        Property property = properties.get(key);

        if (property == null) {
            return listStrings;
        }

        try {
            // getListStrValues is called twice, once to test and once to assign; a
            // ClassCastException from either call falls back to the empty list.
            if (property.getListStrValues() != null) {
                listStrings = property.getListStrValues();
            }
        } catch (ClassCastException ex) {
            return listStrings;
        }

        return listStrings;
    }

    @NonNull
    public static Boolean getBooleanProperty(Map<String, Property> properties, String key,
                                             @NonNull Boolean defaultValue) {
        final Boolean booleanProperty = getBooleanProperty(properties, key);
        // requireNonNull makes a null default fail with NullPointerException, but only when the
        // value is missing. An absent key with default true returns true, while a stored false is
        // returned instead of the default.
        return booleanProperty == null ? Objects.requireNonNull(defaultValue) : booleanProperty;
    }

    @NonNull
    public static Double getDoubleProperty(Map<String, Property> properties,
                                           String key,
                                           @NonNull Double defaultValue) {
        final Double doubleProperty = getDoubleProperty(properties, key);
        return doubleProperty == null ? Objects.requireNonNull(defaultValue) : doubleProperty;
    }

    @NonNull
    public static Integer getIntegerProperty(Map<String, Property> properties,
                                             String key,
                                             @NonNull Integer defaultValue) {
        final Integer integerProperty = getIntegerProperty(properties, key);
        // Same fallback as the Boolean overload: a missing key with default 0 gives 0.
        return integerProperty == null ? Objects.requireNonNull(defaultValue) : integerProperty;
    }

    @NonNull
    public static String getStringProperty(Map<String, Property> properties,
                                           String key,
                                           @NonNull String defaultValue) {
        final String stringProperty = getStringProperty(properties, key);
        return stringProperty == null ? Objects.requireNonNull(defaultValue) : stringProperty;
    }

    /**
     * Throws so that even reflective instantiation fails; the class holds only static methods.
     */
    private PropertyUtils() {
        throw new UnsupportedOperationException("Don't create it!");
    }
}
