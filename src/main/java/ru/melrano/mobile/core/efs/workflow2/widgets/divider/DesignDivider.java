/*
 * Divider kinds between design widgets, parsed case-insensitively from their lowercase names.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.divider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum DesignDivider {

    NONE("none"),
    DEFAULT("default"),
    DOTTED("dotted"),
    LINE("line");

    /**
     * The name argument is not stored, so fromString compares against literals instead.
     */
    private DesignDivider(final String name) {}

    @NonNull
    public static DesignDivider fromString(@Nullable String name) {
        if ("default".equalsIgnoreCase(name)) {
            return DesignDivider.DEFAULT;
        }
        if ("none".equalsIgnoreCase(name)) {
            return DesignDivider.NONE;
        }
        if ("line".equalsIgnoreCase(name)) {
            return DesignDivider.LINE;
        }
        if ("dotted".equalsIgnoreCase(name)) {
            return DesignDivider.DOTTED;
        }
        // Null or any other text, such as "dashed", falls back to DEFAULT, not NONE.
        return DesignDivider.DEFAULT;
    }
}
